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

/**
 * Base binding for the friends map screen. It holds the map, bottom sheet, list, banner and tip
 * views plus five variables.
 */
public abstract class MapBinding extends ViewDataBinding {

    // bound views
    @NonNull
    public final LinearLayoutCompat bottomSheet;
    @NonNull
    public final AppCompatImageView iv_back;
    @NonNull
    public final LinearLayoutCompat ll_map;
    @NonNull
    public final LinearLayoutCompat rlBottom;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final BannerView swipeAd;
    @NonNull
    public final CommonTipView tipView;
    // variables
    public FriendsAdapter mMapPresenter;
    public FriendsMapActivity.FriendsMapHandler mListener;
    public androidx.recyclerview.widget.DividerItemDecoration mItemDecoration;
    public LinearLayoutManager mLayoutManager;
    public FriendsMapViewModel mViewModel;

    /**
     * Subclasses must pass views in this parameter order, which differs from the field order:
     * iv_back, tipView, bottomSheet, ll_map, rlBottom, rv, swipeAd.
     */
    public MapBinding(Object _bindingComponent, View _root
        , AppCompatImageView iv_back
        , CommonTipView tipView
        , LinearLayoutCompat bottomSheet
        , LinearLayoutCompat ll_map
        , LinearLayoutCompat rlBottom
        , RecyclerView rv
        , BannerView swipeAd
        ) {
        super(_bindingComponent, _root, 5);
        this.iv_back = iv_back;
        this.tipView = tipView;
        this.bottomSheet = bottomSheet;
        this.ll_map = ll_map;
        this.rlBottom = rlBottom;
        this.rv = rv;
        this.swipeAd = swipeAd;
    }
    public abstract void setMapPresenter(@Nullable FriendsAdapter MapPresenter);

    public abstract void setListener(@Nullable FriendsMapActivity.FriendsMapHandler Listener);

    public abstract void setItemDecoration(@Nullable androidx.recyclerview.widget.DividerItemDecoration ItemDecoration);

    public abstract void setLayoutManager(@Nullable LinearLayoutManager LayoutManager);

    public abstract void setViewModel(@Nullable FriendsMapViewModel ViewModel);
}
