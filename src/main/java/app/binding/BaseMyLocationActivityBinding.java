/*
 * Parent type for a my-location screen binding, holding the banner view and the handler that
 * subclasses bind through setHandler.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrevel.tracker.ad.scene.banner.BannerView;
import com.syrevel.tracker.ui.instructions.InstructionsMyLocationActivity;

public abstract class BaseMyLocationActivityBinding extends ViewDataBinding {
    /**
     * Written by the subclass setHandler before it marks the binding dirty; null is allowed.
     */
    public InstructionsMyLocationActivity.Listener handler;

    @NonNull
    public final BannerView banner;

    public BaseMyLocationActivityBinding(Object _bindingComponent, View _root, BannerView banner) {
        super(_bindingComponent, _root, 0);
        this.banner = banner;
    }

    public abstract void setHandler(@Nullable InstructionsMyLocationActivity.Listener handler);
}
