/*
 * Binds a layout with a FrameLayout root and ten text views to BaseWeatherBinding. The constructor
 * finds the ten views by id into slots 1 to 10, passes them to the base class, keeps the root as a
 * field and schedules a first pass. The layout has no binding expressions, so the one dirty bit
 * only marks that pass as pending, and executeBindings just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.phonetracker.location.share.R;

public final class WeatherSettingsBinding extends BaseWeatherBinding {
  @Nullable
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    // Each id gets its own slot from 1 to 10; slot 0 is the root FrameLayout.
    VIEW_IDS.put(R.id.tv_area_in, 1);
    VIEW_IDS.put(R.id.tv_area_out, 2);
    VIEW_IDS.put(R.id.tv_electricity, 3);
    VIEW_IDS.put(R.id.tv_heartbeat, 4);
    VIEW_IDS.put(R.id.tv_wake_up, 5);
    VIEW_IDS.put(R.id.tv_weather_alter, 6);
    VIEW_IDS.put(R.id.tv_weather_alter_friend, 7);
    VIEW_IDS.put(R.id.tv_weather, 8);
    VIEW_IDS.put(R.id.tv_weather_friend, 9);
    VIEW_IDS.put(R.id.tv_all_notification, 10);
  }

  // views
  @NonNull
  public final FrameLayout root;

  public WeatherSettingsBinding(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
    // Eleven slots: the root plus the ten ids, with no include table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, VIEW_IDS));
  }

  private WeatherSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base class receives the slots in a different order from the id table: slot 10 first,
    // then 1 to 5, then 8, 6, 7 and 9. A change to the id table must keep this argument order in
    // step with the base constructor.
    super(bindingComponent, root
        , (TextView) bindings[10]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[8]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[9]
    );
    // Inside this constructor the parameter root hides the field, so this.root is the FrameLayout
    // from slot 0 while the later root.setTag acts on the parameter view.
    this.root = (FrameLayout) bindings[0];
    this.root.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // One bit is enough because nothing is bound; it keeps hasPendingBindings true until
      // executeBindings clears it.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // This layout declares no variables, so every id counts as set, as the data-binding
    // compiler writes it for such layouts.
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so this never asks for a rebind.
    return false;
  }

  @Override
  public final void executeBindings() {
    // Nothing is bound, so clearing the flags is the whole pass.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
