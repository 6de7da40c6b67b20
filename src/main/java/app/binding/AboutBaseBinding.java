/*
 * Abstract data-binding base for the about screen: it holds the two text views a concrete binding
 * passes in and the current AboutCallback handler, which the subclass writes in setHandler and
 * callers read back through getHandler.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.syrevel.tracker.ui.me.AboutActivity;

public abstract class AboutBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView versionLabel;

  @NonNull
  public final AppCompatTextView titleText;

  public AboutActivity.AboutCallback mHandler;

  public AboutBaseBinding(Object _bindingComponent, View _root,
      AppCompatTextView versionLabel, AppCompatTextView titleText) {
    // The 0 passed up is the count of observable fields, so this binding watches none.
    super(_bindingComponent, _root, 0);
    this.versionLabel = versionLabel;
    this.titleText = titleText;
  }

  public abstract void setHandler(@Nullable AboutActivity.AboutCallback handler);

  @Nullable
  public AboutActivity.AboutCallback getHandler() {
    return mHandler;
  }
}
