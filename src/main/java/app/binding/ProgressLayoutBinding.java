/*
 * View binding for a layout with a top frame, a content area, a bottom frame and a loading bar. It
 * only holds the five views and returns the root LinearLayout from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

public final class ProgressLayoutBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout frameBottom;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final FrameLayout frameTop;

    @NonNull
    public final ProgressBar loadingBar;

    /**
     * The bottom frame comes before the top frame in this parameter list, and both are
     * FrameLayouts, so swapping them still compiles but binds them the wrong way round.
     */
    public ProgressLayoutBinding(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout frameBottom,
            @NonNull LinearLayout contentLayout,
            @NonNull FrameLayout frameTop,
            @NonNull ProgressBar loadingBar) {
        this.rootView = rootView;
        this.frameBottom = frameBottom;
        this.contentLayout = contentLayout;
        this.frameTop = frameTop;
        this.loadingBar = loadingBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
