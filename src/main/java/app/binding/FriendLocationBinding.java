/*
 * Abstract data binding for the friend-location instructions screen, holding the banner view plus
 * listener and address fields, which subclasses manage through setListener and clearAddress.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrevel.tracker.ad.scene.banner.BannerView;
import com.syrevel.tracker.ui.instructions.InstructionsFriendLocationActivity;

public abstract class FriendLocationBinding extends ViewDataBinding {

  public InstructionsFriendLocationActivity.Listener mListener;

  public String mAddress;

  @NonNull
  public final BannerView bannerView;

  public FriendLocationBinding(Object _bindingComponent, View _root,
      BannerView bannerView) {
    // The 0 registers no observable fields, and mAddress is a plain String, so assigning it
    // directly schedules no rebind.
    super(_bindingComponent, _root, 0);
    this.bannerView = bannerView;
  }

  public abstract void clearAddress();

  public abstract void setListener(@Nullable InstructionsFriendLocationActivity.Listener listener);
}
