package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import app.tracker.viewmodel.MyViewModel;
import com.syrevel.tracker.ui.me.MyActivity;
import com.syrevel.tracker.widget.CircleAvatarView;
import com.phonetracker.location.share.R;

/**
 * Binding of include_my_info, the profile row of the "Me" screen: the root row (container), the
 * avatar and two texts. The model and handler are kept for the screen; no view reads them.
 */
public final class MyActivityBinding2 extends MyActivityBinding {

  /**
   * Bit 0x1 marks a new model, bit 0x2 a new handler and bit 0x4 a rebind from invalidateAll().
   */
  public long mDirtyFlags = -1L;

  public MyActivityBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(root, bindingComponent, mapBindings(bindingComponent, root, 4, null, null));
  }

  private MyActivityBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent,
      Object[] bindings) {
    super(bindingComponent, root, (CircleAvatarView) bindings[1], (LinearLayoutCompat) bindings[0],
        (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
    this.avatar.setTag(null);
    this.container.setTag(null);
    this.nameText.setTag(null);
    this.subtitleText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId == 16) {
      setModel((MyViewModel) variable);
    } else if (variableId == 2) {
      setHandler((MyActivity.MeActivityRef) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public final void setModel(@Nullable MyViewModel model) {
    this.model = model;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(16);
    requestRebind();
  }

  @Override
  public final void setHandler(@Nullable MyActivity.MeActivityRef handler) {
    this.handler = handler;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
