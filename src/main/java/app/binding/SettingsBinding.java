/*
 * View binding for the settings layout: it holds the root, an icon, six row layouts and a banner
 * view as final fields, and getRoot returns the root. Nothing here inflates or looks up views, so
 * the caller must find each view and pass it in the constructor's order, and the constructor only
 * stores what it receives.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.syrevel.tracker.ad.scene.banner.BannerView;

public final class SettingsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  // views
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayoutCompat rowFive;

  @NonNull
  public final LinearLayoutCompat rowFour;

  @NonNull
  public final LinearLayoutCompat rowOne;

  @NonNull
  public final LinearLayoutCompat rowSix;

  @NonNull
  public final LinearLayoutCompat rowThree;

  @NonNull
  public final LinearLayoutCompat rowTwo;

  @NonNull
  public final BannerView bannerView;

  /**
   * The row parameters come in the order five, four, one, six, three, two rather than in numeric
   * order, so callers must match this list exactly.
   */
  public SettingsBinding(
      @NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView icon, @NonNull LinearLayoutCompat rowFive,
      @NonNull LinearLayoutCompat rowFour, @NonNull LinearLayoutCompat rowOne,
      @NonNull LinearLayoutCompat rowSix, @NonNull LinearLayoutCompat rowThree,
      @NonNull LinearLayoutCompat rowTwo,
      @NonNull BannerView bannerView) {
    this.rootView = rootView;
    this.icon = icon;
    this.rowFive = rowFive;
    this.rowFour = rowFour;
    this.rowOne = rowOne;
    this.rowSix = rowSix;
    this.rowThree = rowThree;
    this.rowTwo = rowTwo;
    this.bannerView = bannerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
