/*
 * Binding for a dialog layout that declares no variables and binds nothing. The constructor maps
 * seven view slots, hands five of them to the parent, and schedules one pass, which only clears
 * the pending flag. setVariable accepts any id, and onFieldChange consumes nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.syrevel.tracker.widget.CustomEditView;
import com.phonetracker.location.share.R;

public final class CodeDialogBindingImpl extends InputDialogBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        // With the root at slot 0, these six ids fill slots 1 to 6, which is why mapBindings is
        // asked for 7; slots 1 and 2 are not passed to the parent.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tv_title, 1);
        VIEW_IDS.put(R.id.tv_subtitle, 2);
        VIEW_IDS.put(R.id.tv_nickname, 3);
        VIEW_IDS.put(R.id.et_code, 4);
        VIEW_IDS.put(R.id.tv_cancel, 5);
        VIEW_IDS.put(R.id.tv_ok, 6);
    }
    /**
     * All bits start set, so hasPendingBindings() reports pending work until executeBindings() first runs. The constructor's invalidateAll()
     * replaces this with 0x1.
     */
    public long dirtyFlags = -1;
    public CodeDialogBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }
    private CodeDialogBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] views) {
        // The parent receives slots 4, 0, 5, 3 and 6 in that order, including the root
        // ConstraintLayout from slot 0 as container.
        super(bindingComponent, root, (CustomEditView) views[4], (ConstraintLayout) views[0], (AppCompatTextView) views[5], (AppCompatTextView) views[3], (AppCompatTextView) views[6]);
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1 leaves a nonzero value, so hasPendingBindings() stays true until
                // the next pass.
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
        return false;
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
