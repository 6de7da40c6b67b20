package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.phonetracker.location.share.R;

public final class TitleTriangleBinding extends BaseAddFriendsBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set (-1). invalidateAll() in the constructor sets it to 1 and executeBindings() clears it, so hasPendingBindings()
   * stays true until executeBindings() runs.
   */
  public long mDirtyFlags = -1L;

  static {
    // Each number is the view's slot in the lookup array, and the constructor's casts index by it:
    // title 1, triangle 2, root 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.iv_triangle, 2);
  }

  public TitleTriangleBinding(@NonNull View root,
      @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
    super(bindingComponent, root);
    // Three slots: the root at 0 plus the two ids mapped above.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
    final AppCompatImageView imageView = (AppCompatImageView) bindings[2];
    final AppCompatTextView textView = (AppCompatTextView) bindings[1];
    ((LinearLayoutCompat) bindings[0]).setTag(null);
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
