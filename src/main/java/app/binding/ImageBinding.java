/*
 * Abstract data binding for a single image view, whose subclasses take a WeatherAlertAdapter item
 * and an ActionViewModel through setItem and setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.list.WeatherAlertAdapter;
import app.tracker.viewmodel.ActionViewModel;

public abstract class ImageBinding extends ViewDataBinding {

  public WeatherAlertAdapter item;

  public ActionViewModel viewModel;

  @NonNull
  public final AppCompatImageView imageView;

  public ImageBinding(Object _bindingComponent, View _root, AppCompatImageView imageView) {
    // The 1 reserves one observable local field slot, which a subclass can watch through
    // onFieldChange and rebind on change.
    super(_bindingComponent, _root, 1);
    this.imageView = imageView;
  }

  public abstract void setItem(@Nullable WeatherAlertAdapter item);

  public abstract void setViewModel(@Nullable ActionViewModel viewModel);
}
