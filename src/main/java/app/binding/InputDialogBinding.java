/*
 * Abstract data-binding base for an input dialog: it keeps a container layout, an edit field and
 * three text views supplied by a concrete binding, and declares no variables or observable fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.syrevel.tracker.widget.CustomEditView;

public abstract class InputDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CustomEditView nameEdit;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView actionText;

  /**
   * The constructor takes nameEdit before container, unlike the field order, so subclasses must
   * pass arguments in this parameter order.
   */
  public InputDialogBinding(Object _bindingComponent, View _root,
      CustomEditView nameEdit, ConstraintLayout container,
      AppCompatTextView titleText, AppCompatTextView contentText, AppCompatTextView actionText) {
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.nameEdit = nameEdit;
    this.titleText = titleText;
    this.contentText = contentText;
    this.actionText = actionText;
  }
}
