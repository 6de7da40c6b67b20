/*
 * Parent type for a settings panel binding with four Boolean visibility switches and a
 * SettingsActions handler, each set through an abstract setter. The non-abstract setters are
 * aliases that forward to those setters, so screens that include this panel can use their own
 * variable names. When two aliases reach the same setter, only the last value set counts.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import callbacks.SettingsActions;

public abstract class BaseSettingsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayoutCompat firstSection;

    @NonNull
    public final LinearLayoutCompat secondSection;

    @NonNull
    public final AppCompatTextView title;

    /**
     * Read by SettingsBinding2.executeBindings; when it is null, every click target there gets a
     * null action.
     */
    @Nullable
    public SettingsActions viewModel;

    /**
     * Null counts as false when bound, which hides the matching view.
     */
    @Nullable
    public Boolean showFirstSection;

    @Nullable
    public Boolean showSecondSection;

    @Nullable
    public Boolean showThirdSection;

    @Nullable
    public Boolean showImage;

    public BaseSettingsBinding(Object _bindingComponent, View _root,
            LinearLayoutCompat firstSection, LinearLayoutCompat secondSection,
            AppCompatTextView title) {
        super(_bindingComponent, _root, 0);
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.title = title;
    }

    public abstract void setViewModel(@Nullable SettingsActions viewModel);

    public abstract void setShowFirstSection(@Nullable Boolean showFirstSection);

    public abstract void setShowSecondSection(@Nullable Boolean showSecondSection);

    public abstract void setShowThirdSection(@Nullable Boolean showThirdSection);

    public abstract void setShowImage(@Nullable Boolean showImage);

    /** The including screens name the handler variable listener or activity. */
    public void setListener(@Nullable SettingsActions listener) {
        setViewModel(listener);
    }

    /**
     * Same effect as setListener.
     */
    public void setActivity(@Nullable SettingsActions activity) {
        setViewModel(activity);
    }

    /** The map screens show the map-type section ("map fun", "IA") through these names. */
    public void setShowMapFun(@Nullable Boolean showMapFun) {
        setShowFirstSection(showMapFun);
    }

    public void setShowIA(@Nullable Boolean showIA) {
        setShowFirstSection(showIA);
    }

    /**
     * Controls the second section switch, which SettingsBinding2 applies to llRightTop.
     */
    public void setMapFunVisible(@Nullable Boolean mapFunVisible) {
        setShowSecondSection(mapFunVisible);
    }

    /**
     * Routes to the image switch; in SettingsBinding2 that shows or hides ivCardLeft.
     */
    public void setMapFunChecked(@Nullable Boolean mapFunChecked) {
        setShowImage(mapFunChecked);
    }

    /** The place screen shows the panel title while loading and every section once loaded. */
    public void setLoading(@Nullable Boolean loading) {
        setShowThirdSection(loading);
    }

    /**
     * Sets three of the four switches; the third section, driven by setLoading, is left as it was.
     * Example: setShowAll(false) hides the first section, llRightTop and ivCardLeft in
     * SettingsBinding2.
     */
    public void setShowAll(@Nullable Boolean showAll) {
        setShowFirstSection(showAll);
        setShowSecondSection(showAll);
        setShowImage(showAll);
    }
}
