/*
 * Abstract binding for the friends-map screen. It keeps seven views (toolbar, map area, bottom
 * sheet, friend list, refresh icon, tip view and banner) and five variables that a subclass stores
 * through the abstract setters. The RecyclerView's adapter, layout manager and divider decoration
 * arrive as variables rather than being created here.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.FriendsAdapter;
import app.tracker.viewmodel.FriendsMapViewModel;
import com.syrevel.tracker.ad.scene.banner.BannerView;
import com.syrevel.tracker.ui.friends.FriendsMapActivity;
import com.syrevel.tracker.widget.CommonTipView;

public abstract class MapBinding extends ViewDataBinding {

    // bound views
    @NonNull
    public final LinearLayoutCompat bottomSheet;
    @NonNull
    public final AppCompatImageView ivRefresh;
    @NonNull
    public final LinearLayoutCompat llToolbar;
    @NonNull
    public final LinearLayoutCompat mapLayout;
    @NonNull
    public final RecyclerView rvFriends;
    @NonNull
    public final BannerView swipeAd;
    @NonNull
    public final CommonTipView tipView;
    // variables
    public FriendsAdapter _mapPresenter;
    /**
     * The variables here use an underscore prefix instead of the m prefix used by the other
     * bindings.
     */
    public FriendsMapActivity.FriendsMapHandler _listener;
    public androidx.recyclerview.widget.DividerItemDecoration _itemDecoration;
    public LinearLayoutManager _layoutManager;
    public FriendsMapViewModel _viewModel;

    /**
     * Subclasses must pass views in this parameter order, which differs from the field order:
     * ivRefresh, tipView, bottomSheet, llToolbar, mapLayout, rvFriends, swipeAd.
     */
    public MapBinding(Object _bindingComponent, View _root
        , AppCompatImageView ivRefresh
        , CommonTipView tipView
        , LinearLayoutCompat bottomSheet
        , LinearLayoutCompat llToolbar
        , LinearLayoutCompat mapLayout
        , RecyclerView rvFriends
        , BannerView swipeAd
        ) {
        // Reserves five observed-field slots, the most of any binding here, so subclass
        // onFieldChange may track up to five observable values.
        super(_bindingComponent, _root, 5);
        // Assignments go by parameter name, so swapping two same-typed arguments, for example
        // bottomSheet and llToolbar, still compiles and binds the wrong views.
        this.ivRefresh = ivRefresh;
        this.tipView = tipView;
        this.bottomSheet = bottomSheet;
        this.llToolbar = llToolbar;
        this.mapLayout = mapLayout;
        this.rvFriends = rvFriends;
        this.swipeAd = swipeAd;
    }
    /**
     * The adapter for rvFriends is passed in as a variable; storing it and rebinding is left to
     * the subclass.
     */
    public abstract void setMapPresenter(@Nullable FriendsAdapter MapPresenter);

    public abstract void setListener(@Nullable FriendsMapActivity.FriendsMapHandler Listener);

    public abstract void setItemDecoration(@Nullable androidx.recyclerview.widget.DividerItemDecoration ItemDecoration);

    public abstract void setLayoutManager(@Nullable LinearLayoutManager LayoutManager);

    public abstract void setViewModel(@Nullable FriendsMapViewModel ViewModel);
}
