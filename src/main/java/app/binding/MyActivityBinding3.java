/*
 * Abstract base for the screen binding that MyActivityBindingImpl implements. It holds three
 * included child bindings, a scroll container and a banner view, plus the activity and view model
 * that the subclass forwards into the includes. The subclass passes each piece in from its mapped
 * view slots.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.tracker.viewmodel.MyViewModel;
import com.syrevel.tracker.ad.scene.banner.BannerView;
import com.syrevel.tracker.ui.me.MyActivity;

public abstract class MyActivityBinding3 extends ViewDataBinding {
    @NonNull
    public final MeBinding includeAppSetting;
    @NonNull
    public final MyActivityBinding includeMyInfo;
    @NonNull
    public final IncludeWeatherBinding includeWeather;

    @NonNull
    public final NestedScrollView scrollContent;
    @NonNull
    public final BannerView bannerView;
    /**
     * MyActivityBindingImpl reads these in executeBindings(). Its setters also raise a pending bit (0x10 or
     * 0x8), which assigning the field directly does not.
     */
    public MyActivity.MeActivityRef activity;
    public MyViewModel viewModel;
    public MyActivityBinding3(Object _bindingComponent, View _root,
            MeBinding includeAppSetting,
            MyActivityBinding includeMyInfo, IncludeWeatherBinding includeWeather,
            NestedScrollView scrollContent,
            BannerView bannerView) {
        // Three observed local fields; MyActivityBindingImpl.onFieldChange handles ids 0 to 2 for
        // the app-setting, weather and my-info includes.
        super(_bindingComponent, _root, 3);
        this.includeAppSetting = includeAppSetting;
        this.includeMyInfo = includeMyInfo;
        this.includeWeather = includeWeather;

        this.scrollContent = scrollContent;
        this.bannerView = bannerView;
    }
    public abstract void setActivity(@Nullable MyActivity.MeActivityRef activity);
    public abstract void setViewModel(@Nullable MyViewModel viewModel);
}
