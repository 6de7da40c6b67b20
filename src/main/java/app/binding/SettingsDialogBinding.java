/*
 * Binds a settings dialog layout that has no variables. The constructor maps seven slots, hands
 * the close and confirm views to ItemIconTextBinding, tags the root and schedules one bind.
 * executeBindings only clears the dirty flag, since there is nothing to push to the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.syrevel.trackef.widget.CustomSwitchCompat;
import com.phonetracker.location.share.R;

public final class SettingsDialogBinding extends ItemIconTextBinding {

    /**
     * Six untagged views are mapped by id into slots 1 to 6, leaving slot 0 for the tagged root
     * ConstraintLayout, which is why mapBindings is called with size 7.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_title, 1);
        viewsWithIds.put(R.id.tv_close, 2);
        viewsWithIds.put(R.id.tv_sub_title, 3);
        viewsWithIds.put(R.id.ll_content, 4);
        viewsWithIds.put(R.id.sc_button, 5);
        viewsWithIds.put(R.id.tv_confirm, 6);
    }

    public SettingsDialogBinding(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewsWithIds));
    }

    private SettingsDialogBinding(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        // The parent receives tv_close from slot 2, cast as an image view, and tv_confirm from
        // slot 6; these are the only two views passed on.
        super(bindingComponent, root
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[6]
            );
        final LinearLayoutCompat ll_content = (LinearLayoutCompat) bindings[4];
        final CustomSwitchCompat sc_button = (CustomSwitchCompat) bindings[5];
        final AppCompatTextView tv_sub_title = (AppCompatTextView) bindings[3];
        final AppCompatTextView tv_title = (AppCompatTextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // With no variables, the single bit 1 only marks a pending first bind, and
                // hasPendingBindings reports it until executeBindings clears it.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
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
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
