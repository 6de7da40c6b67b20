/*
 * Binds the add-friends layout, whose root and one child view are located through VIEW_IDS but
 * which carries no variables or expressions. The constructor maps the views, registers itself on
 * the root and calls invalidateAll, which sets the dirty flag and schedules a pass.
 * executeBindings only clears that flag, so hasPendingBindings turns false after the first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.phonetracker.location.share.R;

public final class AddFriendsBinding3 extends BaseAddFriendsBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // Puts the view with this id in slot 1 of the array mapBindings returns; slot 0 is the
        // root.
        VIEW_IDS.put(R.id.ll_add_friends, 1);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 1; any nonzero
     * value means a pass is pending.
     */
    public long mDirtyFlags = -1L;

    public AddFriendsBinding3(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, view);

        Object[] bindings = mapBindings(bindingComponent, view, 2, null, VIEW_IDS);
        final LinearLayoutCompat cl = (LinearLayoutCompat) bindings[1];

        LinearLayoutCompat parent = (LinearLayoutCompat) bindings[0];

        parent.setTag(null);

        // Lets DataBindingUtil.getBinding find this object from the root view.
        view.setTag(R.id.dataBinding, this);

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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {

        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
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
}
