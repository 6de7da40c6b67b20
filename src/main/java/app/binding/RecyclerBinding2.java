/*
 * Abstract binding for a layout with a single RecyclerView. The adapter, layout manager and
 * divider decoration are held as variables, and RecyclerViewBinding supplies the view and
 * implements the three setters that mark dirty bits and request a rebind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.FriendListAdapter;

public abstract class RecyclerBinding2 extends ViewDataBinding {

    // bound views
    @NonNull
    public final RecyclerView recyclerView;
    // variables
    public androidx.recyclerview.widget.DividerItemDecoration mItemDecoration;
    public FriendListAdapter mPresenter;
    public LinearLayoutManager mLayoutManager;

    public RecyclerBinding2(Object _bindingComponent, View _root
        , RecyclerView recyclerView
        ) {
        // No observed fields are reserved: the variables are plain references, so only calling a
        // setter schedules a rebind, not changes inside the objects they hold.
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
    }
    public abstract void setItemDecoration(@Nullable androidx.recyclerview.widget.DividerItemDecoration ItemDecoration);

    public abstract void setPresenter(@Nullable FriendListAdapter Presenter);

    public abstract void setLayoutManager(@Nullable LinearLayoutManager LayoutManager);
}
