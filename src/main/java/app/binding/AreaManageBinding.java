/*
 * Abstract data-binding base for the area management screen: it keeps the banner view and four
 * variables, a DividerItemDecoration stored as adapter, a view model, a click handler and a list
 * adapter stored as mItem, each with an abstract setter for a concrete subclass.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.list.AreaManageAdapter;
import app.tracker.viewmodel.AreaManageViewModel;
import com.syrevel.tracker.ad.scene.banner.BannerView;
import com.syrevel.tracker.ui.area.AreaManageActivity;

public abstract class AreaManageBinding extends ViewDataBinding {
  @NonNull
  public final BannerView bannerView;

  public androidx.recyclerview.widget.DividerItemDecoration adapter;

  public AreaManageViewModel mModel;

  public AreaManageActivity.ClickHandler mHandler;

  public AreaManageAdapter mItem;

  public AreaManageBinding(Object _bindingComponent, View _root,
      BannerView bannerView) {
    // One observable field is tracked by the subclass.
    super(_bindingComponent, _root, 1);
    this.bannerView = bannerView;
  }

  public abstract void setAdapter(@Nullable androidx.recyclerview.widget.DividerItemDecoration adapter);

  public abstract void setModel(@Nullable AreaManageViewModel model);

  public abstract void setHandler(@Nullable AreaManageActivity.ClickHandler handler);

  public abstract void setItem(@Nullable AreaManageAdapter item);
}
