/*
 * Binds a dialog layout with title, content, cancel and OK text views and no binding expressions.
 * The constructor maps the root and four id-only views into five slots and hands two of them to
 * DialogBaseBinding. The single dirty bit exists only so that hasPendingBindings is true until the
 * first executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.phonetracker.location.share.R;

public final class DialogBinding extends DialogBaseBinding {
  @Nullable
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    // The four ids map to slots 1 to 4; slot 0 is the root ConstraintLayout.
    VIEW_IDS.put(R.id.tv_title, 1);
    VIEW_IDS.put(R.id.tv_content, 2);
    VIEW_IDS.put(R.id.tv_cancel, 3);
    VIEW_IDS.put(R.id.tv_ok, 4);
  }

  public DialogBinding(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
    // Five slots: the root plus the four views above, with no include table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
  }

  private DialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base class receives the views from slots 3 and 4, in that order.
    super(bindingComponent, root
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[4]
    );
    AppCompatTextView contentView = (AppCompatTextView) bindings[2];
    AppCompatTextView titleView = (AppCompatTextView) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Storing the binding on the root under R.id.dataBinding lets it be found again from that
    // view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Setting 0x1 keeps hasPendingBindings true until the next executeBindings.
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
