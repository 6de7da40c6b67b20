/*
 * Abstract binding with one linear root container and an ActionViewModel that a subclass binds
 * through setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.tracker.viewmodel.ActionViewModel;

public abstract class SimpleItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayoutCompat llRoot;
    public ActionViewModel viewModel;
    public SimpleItemBinding(Object _bindingComponent, View _root,
            LinearLayoutCompat llRoot) {
        // Zero observed local fields are declared for this layout.
        super(_bindingComponent, _root, 0);
        this.llRoot = llRoot;
    }
    public abstract void setViewModel(@Nullable ActionViewModel viewModel);
}
