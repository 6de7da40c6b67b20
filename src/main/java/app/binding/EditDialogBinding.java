/*
 * Abstract data binding for the edit dialog, holding the input field, close icon, and cancel and
 * OK buttons, which EditDialogImplBinding finds through mapBindings and passes up.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class EditDialogBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatEditText inputField;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final AppCompatTextView okButton;

  public EditDialogBinding(Object _bindingComponent, View _root,
      AppCompatEditText inputField, AppCompatImageView closeIcon, AppCompatTextView cancelButton,
      AppCompatTextView okButton) {
    // The 0 registers no observable fields, and EditDialogImplBinding declares no variables, so
    // executeBindings sets nothing on these views and they must be configured outside the binding.
    super(_bindingComponent, _root, 0);
    this.inputField = inputField;
    this.closeIcon = closeIcon;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
  }

}
