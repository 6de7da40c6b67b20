/*
 * Abstract data binding for an icon with title and subtitle text views, whose subclasses receive
 * an ActionViewModel through setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.tracker.viewmodel.ActionViewModel;

public abstract class ImageTextPairBinding extends ViewDataBinding {

  public ActionViewModel viewModel;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView subtitleView;

  public ImageTextPairBinding(Object _bindingComponent, View _root,
      AppCompatImageView iconView, AppCompatTextView titleView, AppCompatTextView subtitleView) {
    // The 0 registers no observable fields, unlike ImageBinding, which takes the same view model
    // type with 1 slot, so nothing inside the view model is watched from this base.
    super(_bindingComponent, _root, 0);
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setViewModel(@Nullable ActionViewModel viewModel);
}
