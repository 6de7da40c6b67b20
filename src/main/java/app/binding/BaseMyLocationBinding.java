/*
 * Parent type for the second my-location screen binding, extended by LocationCodeBinding, holding
 * the banner view passed in already mapped and the handler stored by setHandler.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrevel.tracker.ad.scene.banner.BannerView;
import com.syrevel.tracker.ui.instructions.InstructionsMyLocation2Activity;

public abstract class BaseMyLocationBinding extends ViewDataBinding {
    /**
     * Read by LocationCodeBinding.executeBindings to wire the title click.
     */
    public InstructionsMyLocation2Activity.Listener handler;

    @NonNull
    public final BannerView banner;

    public BaseMyLocationBinding(Object _bindingComponent, View _root, BannerView banner) {
        super(_bindingComponent, _root, 0);
        this.banner = banner;
    }

    public abstract void setHandler(@Nullable InstructionsMyLocation2Activity.Listener handler);
}
