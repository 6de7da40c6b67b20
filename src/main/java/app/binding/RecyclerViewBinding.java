/*
 * Concrete binding for the single-RecyclerView layout. The constructor maps the root into one
 * slot, and each setter stores its variable, sets its own dirty bit and requests a rebind.
 * executeBindings then applies only the parts whose own bit or the full-refresh bit is set, in the
 * order layout manager, adapter, item decoration, and each goes through ViewUtils.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.FriendListAdapter;
import app.list.ViewUtils;
import com.phonetracker.location.share.R;

public final class RecyclerViewBinding extends RecyclerBinding2 {

    public RecyclerViewBinding(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The one-slot array from mapBindings holds the RecyclerView at index 0; no id map is
        // passed, so the slot comes from the view's binding tag.
        super(bindingComponent, root
            , (RecyclerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
            );
        this.recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-refresh bit, above the setter bits 0x1, 0x2 and 0x4, and
                // each mask in executeBindings includes it.
                mDirtyFlags = 8;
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
        if (variableId == 4) {
            setItemDecoration((androidx.recyclerview.widget.DividerItemDecoration) variable);
        } else if (variableId == 1) {
            setPresenter((FriendListAdapter) variable);
        } else if (variableId == 8) {
            setLayoutManager((LinearLayoutManager) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void setItemDecoration(@Nullable androidx.recyclerview.widget.DividerItemDecoration ItemDecoration) {
        this.mItemDecoration = ItemDecoration;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }
    @Override
    public final void setPresenter(@Nullable FriendListAdapter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
    @Override
    public final void setLayoutManager(@Nullable LinearLayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.DividerItemDecoration itemDecoration = mItemDecoration;
        FriendListAdapter presenter = mPresenter;
        LinearLayoutManager layoutManager = mLayoutManager;

        if ((dirtyFlags & 0xcL) != 0) {
            // Passes whatever is stored, including null when no layout manager has been set.
            ViewUtils.setLayoutManager(this.recyclerView, layoutManager);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ViewUtils.setAdapter(this.recyclerView, presenter);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Runs when bit 0x1 or 0x8 is set, for example with flags 0x9 after invalidateAll
            // followed by setItemDecoration.
            ViewUtils.addItemDecoration(this.recyclerView, itemDecoration);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
