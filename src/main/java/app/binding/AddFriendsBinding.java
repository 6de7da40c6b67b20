/*
 * Abstract data-binding base for the add-friends screen. It holds the screen's views, which a
 * concrete subclass passes in, and four variables: a list adapter, a view model, a click handler
 * and a layout manager. Each variable has an abstract setter, so the subclass can store the value,
 * mark it dirty and schedule a rebind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.list.FriendsAdapter;
import app.tracker.viewmodel.FriendsViewModel;
import com.google.android.material.imageview.ShapeableImageView;
import com.syrevel.tracker.ad.scene.banner.BannerView;
import com.syrevel.tracker.ui.friends.AddFriendsActivity;
import com.syrevel.tracker.widget.CommonTipView;
import com.syrevel.tracker.widget.CustomEditView;

public abstract class AddFriendsBinding extends ViewDataBinding {
  @NonNull
  public final CustomEditView nameEdit;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final CommonTipView tipView;

  @NonNull
  public final View ring;

  @NonNull
  public final BannerView bannerView;

  /**
   * These variables hold the last value given to their setters and stay null until the first call.
   */
  public FriendsAdapter item;

  public FriendsViewModel model;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView hintText;

  public AddFriendsActivity.FriendsActivityRef handler;

  public LinearLayoutManager layoutManager;

  /**
   * Arguments must follow this parameter order, in which bannerView comes before ring, not the
   * order of the fields above.
   */
  public AddFriendsBinding(Object _bindingComponent, View _root,
      CustomEditView nameEdit, ShapeableImageView avatar,
      CommonTipView tipView, AppCompatTextView labelText, AppCompatTextView hintText,
      BannerView bannerView, View ring) {
    // The 1 passed up is the count of observable fields the subclass can watch.
    super(_bindingComponent, _root, 1);
    this.nameEdit = nameEdit;
    this.avatar = avatar;
    this.tipView = tipView;
    this.labelText = labelText;
    this.hintText = hintText;
    this.ring = ring;
    this.bannerView = bannerView;
  }

  public abstract void setItem(@Nullable FriendsAdapter item);

  public abstract void setModel(@Nullable FriendsViewModel model);

  public abstract void setHandler(@Nullable AddFriendsActivity.FriendsActivityRef handler);

  public abstract void setLayoutManager(@Nullable LinearLayoutManager layoutManager);
}
