/*
 * Abstract binding base holding an icon image and a content container, plus a view model and an
 * activity reference that a concrete subclass binds. The parent screen's binding sets both through
 * the two abstract setters.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.tracker.viewmodel.MyViewModel;
import com.syrevel.tracker.ui.me.MyActivity;

/**
 * Abstract binding for the weather include. The parent's executeBindings() passes it the view model and the
 * activity under separate flags.
 */
public abstract class IncludeWeatherBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivIcon;
    @NonNull
    public final LinearLayoutCompat llContent;
    /**
     * Public so the subclass can read them when it binds.
     */
    public MyViewModel viewModel;
    public MyActivity.MeActivityRef activity;
    public IncludeWeatherBinding(Object _bindingComponent, View _root,
            AppCompatImageView ivIcon, LinearLayoutCompat llContent) {
        // The 8 is the count of local fields a subclass may observe; ViewDataBinding sizes its
        // listener storage from it.
        super(_bindingComponent, _root, 8);
        this.ivIcon = ivIcon;
        this.llContent = llContent;
    }
    public abstract void setViewModel(@Nullable MyViewModel viewModel);
    public abstract void setActivity(@Nullable MyActivity.MeActivityRef activity);
}
