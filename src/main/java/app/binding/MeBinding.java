/*
 * Abstract data binding for the profile screen, holding its toolbar layout plus listener and view
 * model fields that subclasses set through setListener and setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.tracker.viewmodel.MyViewModel;

import com.syrevel.tracker.ui.me.MyActivity;

public abstract class MeBinding extends ViewDataBinding {

  public MyActivity.MeActivityRef listener;

  public MyViewModel viewModel;

  @NonNull
  public final LinearLayoutCompat toolbar;

  public MeBinding(Object _bindingComponent, View _root,
      LinearLayoutCompat toolbar) {
    // The 6 reserves six observable local field slots, which a subclass can watch through
    // onFieldChange to trigger rebinds.
    super(_bindingComponent, _root, 6);
    this.toolbar = toolbar;
  }

  public abstract void setListener(@Nullable MyActivity.MeActivityRef listener);

  public abstract void setViewModel(@Nullable MyViewModel viewModel);
}
