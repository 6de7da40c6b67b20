/*
 * Binds the invitation-code input dialog layout. The constructor maps the inflated view tree into
 * a six-slot array, hands four views to DialogInputBinding and schedules a first bind. setActivity
 * or setVariable stores the handler, marks a dirty bit and requests a rebind. executeBindings then
 * reads and clears the bits under the lock and wires the clear icon and the confirm text to two
 * reusable Function0 handlers that act on the InvitationCodeDialog reached through the handler.
 * Each listener object keeps the current handler in its value field, so a new handler replaces
 * only that reference and the listener objects stay the same.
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

import app.dialog2.InvitationCodeDialog;
import app.list.ViewUtils;
import com.syrevel.tracker.widget.CustomEditView;
import com.phonetracker.location.share.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DialogInputActionBinding extends DialogInputBinding {

    /**
     * Maps the ids of views that carry no binding tag to slots in the mapBindings array. Tagged
     * views fill slots 0 to 2, so these take 3 to 5, which puts et_code at index 5.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ll_title, 3);
        viewsWithIds.put(R.id.tv_sub_title, 4);
        viewsWithIds.put(R.id.et_code, 5);
    }
    // listeners
    public DismissClickHandler mActivityDismissAndroidViewViewOnClickListener;
    public ConfirmClickHandler mActivityConfirmAndroidViewViewOnClickListener;

    /**
     * mapBindings is asked for 6 slots, one more than the highest index 5 in viewsWithIds; a
     * smaller size would leave et_code out of range.
     */
    public DialogInputActionBinding(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewsWithIds));
    }

    private DialogInputActionBinding(@NonNull View rootView, @Nullable androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order: et_code from slot 5,
        // iv_clear from 1, root from 0 and tv_confirm from 2.
        super(bindingComponent, rootView
            , (CustomEditView) bindings[5]
            , (AppCompatImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[2]
            );
        final LinearLayoutCompat ll_title = (LinearLayoutCompat) bindings[3];
        final AppCompatTextView tv_sub_title = (AppCompatTextView) bindings[4];
        // Clearing the tags removes the layout's binding markers from the views once they have
        // been mapped.
        this.iv_clear.setTag(null);
        this.root.setTag(null);
        this.tv_confirm.setTag(null);
        // Storing the binding under R.id.dataBinding lets the data binding library find this
        // instance again from the root view.
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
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
        if (variableId == 5) {
            setActivity((InvitationCodeDialog.InvitationCodeHandler) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void setActivity(@Nullable InvitationCodeDialog.InvitationCodeHandler Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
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
        InvitationCodeDialog.InvitationCodeHandler activity = mActivity;
        DismissClickHandler activityDismissAndroidViewViewOnClickListener = null;
        ConfirmClickHandler activityConfirmAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (activity != null) {
                    // Reuses the cached listener when it exists; only its value is replaced.
                    activityDismissAndroidViewViewOnClickListener = (mActivityDismissAndroidViewViewOnClickListener == null) ? (mActivityDismissAndroidViewViewOnClickListener = new DismissClickHandler()) : mActivityDismissAndroidViewViewOnClickListener;
                    activityDismissAndroidViewViewOnClickListener.value = activity;
                    activityConfirmAndroidViewViewOnClickListener = (mActivityConfirmAndroidViewViewOnClickListener == null) ? (mActivityConfirmAndroidViewViewOnClickListener = new ConfirmClickHandler()) : mActivityConfirmAndroidViewViewOnClickListener;
                    activityConfirmAndroidViewViewOnClickListener.value = activity;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewUtils.setOnClickListener(this.iv_clear, activityDismissAndroidViewViewOnClickListener);
            ViewUtils.setOnClickListener(this.tv_confirm, activityConfirmAndroidViewViewOnClickListener);
        }
    }

    /**
     * Dismisses the dialog reached through value.this$0. value is assigned in executeBindings
     * before the listener is handed to ViewUtils.
     */
    public static final class DismissClickHandler implements Function0 {
        public InvitationCodeDialog.InvitationCodeHandler value;

        @Override
        public final Object invoke() {
            value.this$0.dismiss();
            return null;
        }
    }

    public static final class ConfirmClickHandler implements Function0 {
        public InvitationCodeDialog.InvitationCodeHandler value;

        @Override
        public final Object invoke() {
            // The dialog is dismissed after the callback runs. It is also dismissed when inputCode
            // or onConfirm is null, so confirming with no code simply closes it.
            InvitationCodeDialog dialog = value.this$0;
            String inputCode = dialog.inputCode;
            // hand the entered code to the callback, if both are set
            if (inputCode != null) {
                Function1 onConfirm = dialog.onConfirm;
                if (onConfirm != null) {
                    onConfirm.invoke(inputCode);
                }
            }
            dialog.dismiss();
            return null;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
