/*
 * Abstract data-binding base that holds a check image, a title text and a separator view, plus a
 * public activity reference that a concrete subclass turns into click actions when it binds. The
 * subclass constructor hands in the three views, and these fields never change afterward.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.syrevel.tracker.ui.me.AuthorityManageActivity;

public abstract class AuthorityItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivCheck;
    @NonNull
    public final AppCompatTextView tvTitle;
    @NonNull
    public final View viewLine;
    /**
     * The subclass reads this in executeBindings(). Set it through setActivity so the 0x2 bit is raised and the
     * click action is retargeted.
     */
    public AuthorityManageActivity.ManageActivityRef activity;
    public AuthorityItemBinding(Object _bindingComponent, View _root,
            AppCompatImageView ivCheck, AppCompatTextView tvTitle, View viewLine) {
        // Zero tells ViewDataBinding that this layout observes no local fields.
        super(_bindingComponent, _root, 0);
        this.ivCheck = ivCheck;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }
    public abstract void setActivity(@Nullable AuthorityManageActivity.ManageActivityRef activity);

    public abstract void setUnusedVariable();
}
