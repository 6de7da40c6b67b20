/*
 * View binding that holds a root LinearLayout and one FrameLayout, with getRoot returning the
 * LinearLayout; it does no binding work of its own.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class SimpleLayoutBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout frameView;

    public SimpleLayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameView) {
        this.rootView = rootView;
        this.frameView = frameView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
