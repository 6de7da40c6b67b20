/*
 * Common parent type for the add-friends binding; the 0 passed up means no observable fields are
 * watched.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseAddFriendsBinding extends ViewDataBinding {
    public BaseAddFriendsBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
