package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.phonetracker.location.share.R;

public final class EditDialogImplBinding extends EditDialogBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  /**
   * -1 marks every bit dirty. The constructor's invalidateAll() sets it to 1 and executeBindings() resets it to 0, which is
   * what hasPendingBindings() checks.
   */
  public long mDirtyFlags = -1L;

  static {
    // Each number is the view's slot in the lookup array, and the constructor's casts index by it.
    // With the root at slot 0 there are seven slots in all.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_name, 1);
    sViewsWithIds.put(R.id.ll_content, 2);
    sViewsWithIds.put(R.id.et_input, 3);
    sViewsWithIds.put(R.id.iv_close, 4);
    sViewsWithIds.put(R.id.tv_cancel, 5);
    sViewsWithIds.put(R.id.tv_ok, 6);
  }

  public EditDialogImplBinding(@NonNull View root,
      @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
    // The views are looked up once and handed to the constructor below.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private EditDialogImplBinding(@NonNull View root,
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
    // The base receives only the four controls at slots 3 to 6; the root at slot 0 is handled
    // below.
    super(bindingComponent, root,
        (AppCompatEditText) bindings[3] /* inputField */,
        (AppCompatImageView) bindings[4] /* closeIcon */,
        (AppCompatTextView) bindings[5] /* cancelButton */,
        (AppCompatTextView) bindings[6] /* okButton */);
    final LinearLayoutCompat contentLayout = (LinearLayoutCompat) bindings[2];
    final AppCompatTextView nameView = (AppCompatTextView) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0) {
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
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }
}
