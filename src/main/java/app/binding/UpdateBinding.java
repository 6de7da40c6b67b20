/*
 * Abstract binding for the update screen. It holds a callback, a title, a content string and a
 * visibility flag, exposes a getter for each, and leaves the setters to UpdateStatusBinding, which
 * marks dirty bits and rebinds.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrevel.tracker.ui.me.UpdateActivity;

public abstract class UpdateBinding extends ViewDataBinding {

    // variables
    public UpdateActivity.UpdateCallback mActivity;
    public String mTitle;
    public String mContent;
    /**
     * Boxed so it can be null; UpdateStatusBinding unboxes null as false.
     */
    public Boolean mVisible;

    public UpdateBinding(View _root, Object _bindingComponent) {
        // The root comes first and the component second, the reverse of ViewDataBinding's
        // constructor; no observed-field slots are reserved.
        super(_bindingComponent, _root, 0);
    }
    public abstract void setActivity(@Nullable UpdateActivity.UpdateCallback Activity);

    public abstract void setTitle(@Nullable String Title);

    public abstract void setContent(@Nullable String Content);

    public abstract void setVisible(@Nullable Boolean Visible);

    @Nullable
    public UpdateActivity.UpdateCallback getActivity() {
        return mActivity;
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @Nullable
    public String getContent() {
        return mContent;
    }

    @Nullable
    public Boolean getVisible() {
        return mVisible;
    }
}
