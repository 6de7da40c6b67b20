/*
 * Common parent type for the Lottie binding, holding no views or variables and watching no
 * observable fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseLottieBinding extends ViewDataBinding {
    public BaseLottieBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
