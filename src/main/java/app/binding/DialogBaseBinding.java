/*
 * Abstract data-binding base for a dialog that holds two text views a concrete binding passes in;
 * the 0 passed up means it tracks no observable fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView contentText;

  public DialogBaseBinding(Object _bindingComponent, View _root,
      AppCompatTextView titleText, AppCompatTextView contentText) {
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.contentText = contentText;
  }
}
