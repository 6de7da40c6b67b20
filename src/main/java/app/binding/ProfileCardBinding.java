/*
 * View binding for the activity_full_inset layout: a FrameLayout root holding an avatar image, an
 * info layout, a name text view and a footer FrameLayout. inflate builds the tree without
 * attaching it, optionally adds it to the parent and passes it to bind. bind looks up the four
 * children in order and returns a binding only when every one is found, otherwise it throws an
 * exception naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

import com.phonetracker.location.share.R;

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
   * The constructor takes footerLayout before nameView, which differs from the field order, and
   * bind passes them in this constructor order, so a reorder here must be matched there.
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

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout params are ignored, and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws a NullPointerException at addView, since the
    // null parent is only checked when it is used.
    View root = inflater.inflate(R.layout.activity_full_inset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCardBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    // Lookups run avatar, info, footer, then name; with both the info and name views missing, only
    // ll_info is reported, because the first break ends the search.
    missingId: {
      id = R.id.iv_avatar;
      AppCompatImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayoutCompat infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.fl_footer;
      FrameLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose root is of another type fails here with
      // a ClassCastException.
      return new ProfileCardBinding((FrameLayout) rootView, avatarView, infoLayout, footerLayout, nameView);
    }
    // The numeric id is turned into its resource entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
