/*
 * Abstract data-binding base for a toolbar layout: it exposes the root LinearLayoutCompat as
 * toolbar and tracks no observable fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat toolbar;

  public ToolbarBinding(Object _bindingComponent, View _root,
      LinearLayoutCompat toolbar) {
    super(_bindingComponent, _root, 0);
    this.toolbar = toolbar;
  }
}
