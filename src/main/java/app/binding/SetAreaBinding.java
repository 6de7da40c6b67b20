/*
 * Abstract binding holding an edit text, a clear image and a seek bar, plus a view model and an
 * action reference that a subclass binds through the two abstract setters.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

import app.tracker.viewmodel.SetAreaViewModel;
import com.syrevel.tracker.ui.area.SetAreaActivity;
import com.syrevel.tracker.widget.AutoSizeHintEditText;

public abstract class SetAreaBinding extends ViewDataBinding {
    @NonNull
    public final AutoSizeHintEditText editText;
    @NonNull
    public final AppCompatImageView ivClear;
    @NonNull
    public final AppCompatSeekBar seekBar;
    /**
     * Public so the subclass can read both when it binds.
     */
    public SetAreaViewModel viewModel;
    public SetAreaActivity.SetAreaAction activity;
    public SetAreaBinding(Object _bindingComponent, View _root,
            AutoSizeHintEditText editText, AppCompatImageView ivClear,
            AppCompatSeekBar seekBar) {
        // Five observed local fields; ViewDataBinding sizes its listener storage to hold them.
        super(_bindingComponent, _root, 5);
        this.editText = editText;
        this.ivClear = ivClear;
        this.seekBar = seekBar;
    }
    public abstract void setViewModel(@Nullable SetAreaViewModel viewModel);
    public abstract void setActivity(@Nullable SetAreaActivity.SetAreaAction activity);
}
