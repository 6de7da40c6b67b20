/*
 * Abstract binding with no view fields that keeps a DemoActivity.DemoListener; getActivity()
 * returns whatever mActivity holds, and the subclass's setActivity is left to store it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrevel.tracker.ui.DemoActivity;

public abstract class DemoActivityBinding extends ViewDataBinding {
    public DemoActivity.DemoListener mActivity;
    public DemoActivityBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }

    public abstract void setActivity(@Nullable DemoActivity.DemoListener activity);

    @Nullable
    public DemoActivity.DemoListener getActivity() {
        return mActivity;
    }
}
