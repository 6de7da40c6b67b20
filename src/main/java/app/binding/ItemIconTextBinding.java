/*
 * Abstract binding holding only an icon image and a text view, with no variables; a subclass fills
 * both in its constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemIconTextBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivIcon;
    @NonNull
    public final AppCompatTextView tvText;
    public ItemIconTextBinding(Object _bindingComponent, View _root,
            AppCompatImageView ivIcon, AppCompatTextView tvText) {
        // Zero observed local fields, matching a layout with no variables.
        super(_bindingComponent, _root, 0);
        this.ivIcon = ivIcon;
        this.tvText = tvText;
    }
}
