/*
 * Abstract data-binding base that holds the same MyViewModel and MeActivityRef variables as the
 * profile screen but no views; its constructor takes the root first and declares two observable
 * fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.tracker.viewmodel.MyViewModel;
import com.syrevel.tracker.ui.me.MyActivity;

public abstract class MyFragmentBinding extends ViewDataBinding {
  public MyViewModel model;

  public MyActivity.MeActivityRef handler;

  public MyFragmentBinding(View _root, Object _bindingComponent) {
    super(_bindingComponent, _root, 2);
  }

  public abstract void setModel(@Nullable MyViewModel model);

  public abstract void setHandler(@Nullable MyActivity.MeActivityRef handler);
}
