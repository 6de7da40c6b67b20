/*
 * Abstract data binding for the instructions screen that exposes the banner view and a listener
 * field, with subclasses storing the listener through setListener.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrevel.tracker.ad.scene.banner.BannerView;
import com.syrevel.tracker.ui.instructions.InstructionsActivity;

public abstract class BannerInstructionsBinding extends ViewDataBinding {

  public InstructionsActivity.Listener listener;

  @NonNull
  public final BannerView bannerView;

  public BannerInstructionsBinding(Object _bindingComponent, View _root,
      BannerView bannerView) {
    // Passing 0 registers no observable local fields, so only setListener can mark this binding
    // for a rebind.
    super(_bindingComponent, _root, 0);
    this.bannerView = bannerView;
  }

  public abstract void setListener(@Nullable InstructionsActivity.Listener listener);
}
