/*
 * Abstract data binding for the friend-location instructions screen, holding the banner view and a
 * listener field that FriendLocation2Binding.setListener writes and its executeBindings reads to
 * wire the title click.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrevel.tracker.ad.scene.banner.BannerView;
import com.syrevel.tracker.ui.instructions.InstructionsFriendLocation2Activity;

public abstract class BannerFriendLocation2Binding extends ViewDataBinding {

  public InstructionsFriendLocation2Activity.Listener mListener;

  @NonNull
  public final BannerView bannerView;

  public BannerFriendLocation2Binding(Object _bindingComponent, View _root,
      BannerView bannerView) {
    // The 0 registers no observable local fields, which suits a subclass whose onFieldChange
    // returns false.
    super(_bindingComponent, _root, 0);
    this.bannerView = bannerView;
  }

  public abstract void setListener(@Nullable InstructionsFriendLocation2Activity.Listener listener);
}
