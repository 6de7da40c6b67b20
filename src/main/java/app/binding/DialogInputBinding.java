/*
 * Abstract base for the invitation-code dialog binding. It holds four views and the handler
 * variable mActivity, and a subclass supplies the views from its mapped array and implements
 * setActivity, whose stored handler the bind step uses to wire the clicks.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dialog2.InvitationCodeDialog;
import com.syrevel.tracker.widget.CustomEditView;

public abstract class DialogInputBinding extends ViewDataBinding {

    // bound views
    @NonNull
    public final CustomEditView et_code;
    @NonNull
    public final AppCompatImageView iv_clear;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatTextView tv_confirm;
    // variables
    public InvitationCodeDialog.InvitationCodeHandler mActivity;

    public DialogInputBinding(Object _bindingComponent, View _root
        , CustomEditView et_code
        , AppCompatImageView iv_clear
        , ConstraintLayout root
        , AppCompatTextView tv_confirm
        ) {
        // Zero observed-field slots are reserved, so no observable object is watched and subclass
        // onFieldChange has no fields to react to.
        super(_bindingComponent, _root, 0);
        this.et_code = et_code;
        this.iv_clear = iv_clear;
        this.root = root;
        this.tv_confirm = tv_confirm;
    }
    /**
     * Implementations store the handler in mActivity, mark a dirty bit and request a rebind.
     */
    public abstract void setActivity(@Nullable InvitationCodeDialog.InvitationCodeHandler Activity);
}
