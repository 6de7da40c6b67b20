package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.phonetracker.location.share.R;

public final class MapTypeLayoutBinding extends MapTypeBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set (-1). invalidateAll() in the constructor sets it to 1 and executeBindings() clears it to 0,
   * which is what hasPendingBindings() checks.
   */
  public long mDirtyFlags = -1L;

  static {
    // These numbers are slots in the lookup array and must match the casts below. Cards are at 1
    // and 4, layouts at 2 and 5, texts at 3 and 6, and the root at 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cv_type1, 1);
    sViewsWithIds.put(R.id.ll_map_type1, 2);
    sViewsWithIds.put(R.id.tv_map_type1, 3);
    sViewsWithIds.put(R.id.cv_type2, 4);
    sViewsWithIds.put(R.id.ll_map_type2, 5);
    sViewsWithIds.put(R.id.tv_map_type2, 6);
  }

  public MapTypeLayoutBinding(@NonNull View root,
      @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
    // The views are looked up once and handed to the constructor below.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private MapTypeLayoutBinding(@NonNull View root,
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
    // mapLayout is slot 0, the root itself, so it is the view whose tag is cleared below.
    super(bindingComponent, root,
        (FrameLayout) bindings[1] /* type1Card */,
        (FrameLayout) bindings[4] /* type2Card */,
        (ConstraintLayout) bindings[0] /* mapLayout */,
        (LinearLayoutCompat) bindings[2] /* type1Layout */,
        (LinearLayoutCompat) bindings[5] /* type2Layout */);
    final AppCompatTextView type1Text = (AppCompatTextView) bindings[3];
    final AppCompatTextView type2Text = (AppCompatTextView) bindings[6];
    this.mapLayout.setTag(null);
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
