/*
 * Abstract data-binding base for the location-sharing screen. It keeps an edit field, a switch and
 * a banner view supplied by a concrete binding. It also holds six variables: a view model, a
 * distance, a click handler, a list adapter, a layout manager and a DividerItemDecoration stored
 * as adapter. The subclass sets each variable through its abstract setter and rebinds from it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.list.LocationShareAdapter;
import app.tracker.viewmodel.LocationShareViewModel;
import com.syrevel.trackef.widget.CustomSwitchCompat;
import com.syrevel.tracker.ad.scene.banner.BannerView;
import com.syrevel.tracker.ui.friends.LocationShareActivity;
import com.syrevel.tracker.widget.CustomEditView;

public abstract class LocationShareBinding extends ViewDataBinding {
  public LocationShareViewModel mModel;

  @NonNull
  public final CustomEditView nameEdit;

  /**
   * Boxed Float, so it can be null, as it is before setDistance is first called.
   */
  public Float distance;

  @NonNull
  public final CustomSwitchCompat shareSwitch;

  public LocationShareActivity.ClickHandler mHandler;

  public LocationShareAdapter mItem;

  @NonNull
  public final BannerView bannerView;

  public LinearLayoutManager layoutManager;

  public androidx.recyclerview.widget.DividerItemDecoration adapter;

  public LocationShareBinding(Object _bindingComponent, View _root,
      CustomEditView nameEdit, CustomSwitchCompat shareSwitch, BannerView bannerView) {
    // Three observable fields are tracked by the subclass.
    super(_bindingComponent, _root, 3);
    this.nameEdit = nameEdit;
    this.shareSwitch = shareSwitch;
    this.bannerView = bannerView;
  }

  public abstract void setModel(@Nullable LocationShareViewModel model);

  public abstract void setDistance(@Nullable Float distance);

  public abstract void setHandler(@Nullable LocationShareActivity.ClickHandler handler);

  public abstract void setItem(@Nullable LocationShareAdapter item);

  public abstract void setLayoutManager(@Nullable LinearLayoutManager layoutManager);

  public abstract void setAdapter(@Nullable androidx.recyclerview.widget.DividerItemDecoration adapter);
}
