/*
 * Abstract binding for the feedback screen. It holds one edit text plus a view model and a handler
 * variable, which a concrete subclass sets through the two abstract setters.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import app.tracker.viewmodel.FeedBackViewModel;
import com.syrevel.tracker.ui.me.FeedBackActivity;

public abstract class FeedbackBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatEditText et;
    // variables
    public FeedBackViewModel mViewModel;
    public FeedBackActivity.FeedBackHandler mListener;

    public FeedbackBinding(Object _bindingComponent, View _root
        , AppCompatEditText et
        ) {
        // Reserves two observed-field slots, so a subclass can register up to two observable
        // values for change callbacks.
        super(_bindingComponent, _root, 2);
        this.et = et;
    }
    public abstract void setViewModel(@Nullable FeedBackViewModel ViewModel);

    public abstract void setListener(@Nullable FeedBackActivity.FeedBackHandler Listener);
}
