package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

public final class ProfileCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final AppCompatImageView avatarView;

  @NonNull
  public final LinearLayoutCompat infoLayout;

  @NonNull
  public final AppCompatTextView nameView;

  @NonNull
  public final FrameLayout footerLayout;

  /**
   * Footer comes before name here, unlike the field order. Root and footer are both FrameLayout,
   * so swapping them compiles silently.
   */
  public ProfileCardBinding(@NonNull FrameLayout rootLayout, @NonNull AppCompatImageView avatarView,
      @NonNull LinearLayoutCompat infoLayout, @NonNull FrameLayout footerLayout,
      @NonNull AppCompatTextView nameView) {
    this.rootLayout = rootLayout;
    this.avatarView = avatarView;
    this.infoLayout = infoLayout;
    this.footerLayout = footerLayout;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
