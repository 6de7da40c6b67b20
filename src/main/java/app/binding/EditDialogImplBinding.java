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
   * -1 marks every bit dirty. The constructor's p() sets it to 1 and j() resets it to 0, which is
   * what o() checks.
   */
  public long mDirtyFlags = -1L;

  static {
    // Each number is the view's slot in the lookup array, and the constructor's casts index by it.
    // With the root at slot 0 there are seven slots in all.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.IdRes.tv_name, 1);
    sViewsWithIds.put(R.IdRes.ll_content, 2);
    sViewsWithIds.put(R.IdRes.et_input, 3);
    sViewsWithIds.put(R.IdRes.iv_close, 4);
    sViewsWithIds.put(R.IdRes.tv_cancel, 5);
    sViewsWithIds.put(R.IdRes.tv_ok, 6);
  }

  public EditDialogImplBinding(@NonNull View root,
      @Nullable androidx.databinding.d_2 bindingComponent) {
    // The views are looked up once and handed to the constructor below.
    this(root, bindingComponent, r(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private EditDialogImplBinding(@NonNull View root,
      @Nullable androidx.databinding.d_2 bindingComponent, Object[] bindings) {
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
    root.setTag(R.IdRes.dataBinding, this);
    p();
  }

  @Override
  public final void j() {
    synchronized (this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean o() {
    synchronized (this) {
      if (this.mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean s(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final void p() {
    synchronized (this) {
        mDirtyFlags = 1L;
    }
    u();
  }
}
