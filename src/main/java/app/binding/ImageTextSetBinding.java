/*
 * Abstract data binding for an icon and a title text view, whose subclasses take a WeatherAdapter
 * item and a ToolbarViewModel through setItem and setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.list.WeatherAdapter;
import app.tracker.viewmodel.ToolbarViewModel;

public abstract class ImageTextSetBinding extends ViewDataBinding {

  public ToolbarViewModel viewModel;

  public WeatherAdapter item;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView titleView;

  public ImageTextSetBinding(Object _bindingComponent, View _root,
      AppCompatImageView icon, AppCompatTextView titleView) {
    // One observable local field slot is reserved, so a subclass can watch one value and rebind
    // through onFieldChange when it changes.
    super(_bindingComponent, _root, 1);
    this.icon = icon;
    this.titleView = titleView;
  }

  public abstract void setItem(@Nullable WeatherAdapter item);

  public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);
}
