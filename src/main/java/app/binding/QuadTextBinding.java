/*
 * View binding for a FrameLayout root with three text views, returning the root from getRoot; it
 * has no inflate or bind factory, so callers construct it from views they have already found.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class QuadTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final AppCompatTextView actionView;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * The arguments come in the order action, subtitle, title; all three share one type, so a
   * swapped order compiles and silently misassigns views.
   */
  public QuadTextBinding(@NonNull FrameLayout rootLayout, @NonNull AppCompatTextView actionView,
      @NonNull AppCompatTextView subtitleView, @NonNull AppCompatTextView titleView) {
    this.rootLayout = rootLayout;
    this.actionView = actionView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
