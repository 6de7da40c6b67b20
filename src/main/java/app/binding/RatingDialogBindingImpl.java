/*
 * Concrete binding for a layout with a close image, two sets of five score images and a commit
 * text. The constructor maps 19 view slots, passes 14 of them to the parent, and schedules one
 * pass. The flag only tracks whether that pass has run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.phonetracker.location.share.R;

/**
 * Binds no variables and wires no clicks. executeBindings() only clears the pending flag.
 */
public final class RatingDialogBindingImpl extends RatingDialogBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        // Eighteen ids fill slots 1 to 18, with the root at slot 0, giving the 19 slots passed to
        // mapBindings.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.iv_close, 1);
        VIEW_IDS.put(R.id.iv_avatar, 2);
        VIEW_IDS.put(R.id.tv_content, 3);
        VIEW_IDS.put(R.id.fl_ratingBar, 4);
        VIEW_IDS.put(R.id.ratingBar, 5);
        VIEW_IDS.put(R.id.iv_score1, 6);
        VIEW_IDS.put(R.id.iv_score2, 7);
        VIEW_IDS.put(R.id.iv_score3, 8);
        VIEW_IDS.put(R.id.iv_score4, 9);
        VIEW_IDS.put(R.id.iv_score5, 10);
        VIEW_IDS.put(R.id.ratingBar1, 11);
        VIEW_IDS.put(R.id.iv_score11, 12);
        VIEW_IDS.put(R.id.iv_score22, 13);
        VIEW_IDS.put(R.id.iv_score33, 14);
        VIEW_IDS.put(R.id.iv_score44, 15);
        VIEW_IDS.put(R.id.iv_score55, 16);
        VIEW_IDS.put(R.id.ll_commit, 17);
        VIEW_IDS.put(R.id.tv_commit, 18);
    }
    /**
     * All bits start set until the constructor's invalidateAll() replaces them with 0x1.
     */
    public long dirtyFlags = -1;
    public RatingDialogBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, VIEW_IDS));
    }
    private RatingDialogBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] views) {
        // Slot 4 becomes flRoot, 1 ivClose, 6 to 10 the first score set, 12 to 16 the second, 11
        // ratingBar1 and 18 tvCommit; slots 2, 3, 5 and 17 are not kept.
        super(bindingComponent, root, (FrameLayout) views[4], (AppCompatImageView) views[1], (AppCompatImageView) views[6], (AppCompatImageView) views[12], (AppCompatImageView) views[7], (AppCompatImageView) views[13], (AppCompatImageView) views[8], (AppCompatImageView) views[14], (AppCompatImageView) views[9], (AppCompatImageView) views[15], (AppCompatImageView) views[10], (AppCompatImageView) views[16], (LinearLayoutCompat) views[11], (AppCompatTextView) views[18]);
        ((ConstraintLayout) views[0]).setTag(null);
        // Storing the binding under R.id.dataBinding lets the library find it again from the root
        // view.
        root.setTag(R.id.dataBinding, this);
        // Sets the flag to 0x1 and schedules the single pass.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
        // No observed fields exist, so nothing is consumed here.
        return false;
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
