/*
 * Abstract data-binding base for the profile screen: it keeps an avatar, a container layout and
 * two text views from a concrete binding, along with the MyViewModel and MeActivityRef handler
 * variables that the subclass writes through setModel and setHandler before rebinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.tracker.viewmodel.MyViewModel;
import com.syrevel.tracker.ui.me.MyActivity;
import com.syrevel.tracker.widget.CircleAvatarView;

public abstract class MyActivityBinding extends ViewDataBinding {
  @NonNull
  public final CircleAvatarView avatar;

  @NonNull
  public final LinearLayoutCompat container;

  public MyViewModel model;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView subtitleText;

  public MyActivity.MeActivityRef handler;

  public MyActivityBinding(Object _bindingComponent, View _root,
      CircleAvatarView avatar, LinearLayoutCompat container, AppCompatTextView nameText,
      AppCompatTextView subtitleText) {
    // One observable field is tracked by the subclass.
    super(_bindingComponent, _root, 1);
    this.avatar = avatar;
    this.container = container;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
  }

  public abstract void setModel(@Nullable MyViewModel model);

  public abstract void setHandler(@Nullable MyActivity.MeActivityRef handler);
}
