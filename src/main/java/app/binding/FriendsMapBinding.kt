/*
 * Connects the friends map screen's views to a FriendsMapViewModel, a
 * FriendsMapActivity.FriendsMapHandler, a FriendsAdapter, a layout manager and an item decoration.
 * It extends MapBinding, which receives several views from the mapped slot array and keeps the
 * variable fields the setters here fill in. Each setter and each of the five LiveData slots only
 * ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes and clears the bits
 * and updates only the matching views, the friends RecyclerView and the included map-function
 * binding. Click handling goes through five small Function0 actions that hold the handler and act
 * on its activity and view model.
 */
package app.binding

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.StatsLogger
import app.list.FriendsAdapter
import app.list.ViewUtils
import app.tracker.viewmodel.FriendsMapViewModel
import app.util.dpToPx
import com.syrevel.tracker.ad.scene.banner.BannerView
import com.syrevel.tracker.ui.friends.AddFriendsActivity
import com.syrevel.tracker.ui.friends.FriendsMapActivity
import com.syrevel.tracker.widget.CommonTipView
import com.phonetracker.location.share.R
import kotlinx.coroutines.launch

/**
 * Slots 12 to 15 come from sViewsWithIds, slot 0 is the root view, and slots 9 and 10 are the
 * other views handed to MapBinding.
 */
class FriendsMapBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) :
    MapBinding(
        bindingComponent,
        view,
        os[9] as AppCompatImageView,
        os[13] as CommonTipView,
        os[14] as LinearLayoutCompat,
        os[12] as LinearLayoutCompat,
        os[0] as LinearLayoutCompat,
        os[10] as RecyclerView,
        os[15] as BannerView
    ) {
    /**
     * All five actions are created on first use and then reused; later passes only replace the
     * handler they hold.
     */
    var mFinishAction: FinishAction? = null
    var mToggleListAction: ToggleListAction? = null
    var mTogglePopupAction: TogglePopupAction? = null
    var mAddFriendAction: AddFriendAction? = null
    var mRefreshAction: RefreshAction? = null

    // Two-way binding: search text view -> viewModel.searchText
    val mSearchWatcher: InverseBindingListener = InverseBindingListener {
        // Reads the search text view and copies it into viewModel.searchText; nothing is copied
        // while no view model is set.
        val text = mboundView3.text.toString()
        val viewModel = _viewModel
        if (viewModel != null) {
            val searchText = viewModel.searchText
            if (searchText != null) {
                searchText.value = text
            }
        }
    }

    /**
     * Bits: 0x1 searchText, 0x2 mapFunChecked, 0x4 listExpanded, 0x8 popupShowing, 0x10
     * mapFunVisible, 0x20 item decoration, 0x40 view model, 0x80 layout manager, 0x100 adapter,
     * 0x200 listener, 0x400 full rebind.
     */
    var mDirtyFlags: Long = -1
    val mboundView1: AppCompatImageView
    val mboundView2: LinearLayoutCompat
    val mboundView3: AppCompatTextView
    val mboundView4: AppCompatImageView
    val mboundView5: AppCompatImageView
    /**
     * Binding of include_map_fun in slot 11; it receives the listener and the map-function values
     * from executeBindings.
     */
    val mapFunBinding: BaseSettingsBinding?
    val mboundView7: LinearLayoutCompat
    val mboundView8: AppCompatImageView

    constructor(
        view: View,
        bindingComponent: DataBindingComponent?
    ) : this(
        bindingComponent, view, ViewDataBinding.mapBindings(
            bindingComponent, view, 16, sIncludes,
            sViewsWithIds
        )
    )

    /**
     * mapBindings has already read the binding tags to locate views, so they are cleared here on
     * every bound view.
     */
    init {
        ivRefresh.setTag(null)
        mapLayout.setTag(null)
        mboundView1 = os[1] as AppCompatImageView
        mboundView1.setTag(null)
        mboundView2 = os[2] as LinearLayoutCompat
        mboundView2.setTag(null)
        mboundView3 = os[3] as AppCompatTextView
        mboundView3.setTag(null)
        mboundView4 = os[4] as AppCompatImageView
        mboundView4.setTag(null)
        mboundView5 = os[5] as AppCompatImageView
        mboundView5.setTag(null)
        (os[6] as LinearLayoutCompat).setTag(null)
        // setContainedBinding ties the include's rebinds to this binding; several later methods
        // dereference it with !!, so the include must be present.
        mapFunBinding = os[11] as BaseSettingsBinding?
        setContainedBinding(mapFunBinding)
        mboundView7 = os[7] as LinearLayoutCompat
        mboundView7.setTag(null)
        mboundView8 = os[8] as AppCompatImageView
        mboundView8.setTag(null)
        rvFriends.setTag(null)
        // Lets the binding be found again from its root view; invalidateAll runs last because it
        // calls into mapFunBinding.
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Marks 0x100, so only the adapter of the friends list is set again on the next pass.
     */
    override fun setMapPresenter(mapPresenter: FriendsAdapter?) {
        _mapPresenter = mapPresenter
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100L
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    /**
     * Marks 0x80, so only the layout manager of the friends list is set again on the next pass.
     */
    override fun setLayoutManager(layoutManager: LinearLayoutManager?) {
        _layoutManager = layoutManager
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        notifyPropertyChanged(8)
        super.requestRebind()
    }

    /**
     * Marks 0x40, which is in every LiveData mask, so all five slots re-register on the new view
     * model's LiveData.
     */
    override fun setViewModel(viewModel: FriendsMapViewModel?) {
        _viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(18)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Flags are copied and cleared under the lock, so changes arriving during the pass set
        // fresh bits and cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val itemDecoration = _itemDecoration
        val viewModel = _viewModel
        val layoutManager = _layoutManager
        val mapPresenter = _mapPresenter
        val handler = _listener
        var viewModelSearchTextGetValue: String? = null
        var viewModelMapFunCheckedGetValue: Boolean? = null
        var listArrowDrawable: Drawable? = null
        var popupArrowDrawable: Drawable? = null
        var viewModelMapFunVisibleGetValue: Boolean? = null
        // 0x45f is full rebind, view model and all five LiveData bits; each inner mask adds one
        // LiveData bit to 0x440.
        if (dirtyFlags and 0x45fL != 0L) {
            if (dirtyFlags and 0x441L != 0L) {
                val searchText = viewModel?.searchText
                updateLiveDataRegistration(0, searchText)
                viewModelSearchTextGetValue = searchText?.value
            }
            if (dirtyFlags and 0x442L != 0L) {
                val mapFunChecked = viewModel?.mapFunChecked
                updateLiveDataRegistration(1, mapFunChecked)
                viewModelMapFunCheckedGetValue = mapFunChecked?.value
            }
            val listFlags = dirtyFlags and 0x444L
            if (listFlags != 0L) {
                val listExpanded = viewModel?.listExpanded
                updateLiveDataRegistration(2, listExpanded)
                // safeUnbox turns a null value into false, so a list state that has never been set
                // draws as collapsed.
                val expanded = ViewDataBinding.safeUnbox(listExpanded?.value)
                if (listFlags != 0L) {
                    dirtyFlags = dirtyFlags or if (expanded) 16384L else 8192L
                }
                // Expanded shows arrow_down, collapsed shows arrow_up; the popup arrow below uses
                // the reverse mapping.
                listArrowDrawable = if (expanded) androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView8.context, R.drawable.arrow_down)
                else androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView8.context, R.drawable.arrow_up)
            }
            val popupFlags = dirtyFlags and 0x448L
            if (popupFlags != 0L) {
                val popupShowing = viewModel?.popupShowing
                updateLiveDataRegistration(3, popupShowing)
                // Example: popupShowing emits true, marking 0x8; 0x8 and 0x448 is not 0, so
                // showing is true and arrow_up is later set on mboundView4.
                val showing = ViewDataBinding.safeUnbox(popupShowing?.value)
                if (popupFlags != 0L) {
                    dirtyFlags = dirtyFlags or if (showing) 4096L else 2048L
                }
                val context: Context = mboundView4.context
                popupArrowDrawable = if (showing) androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.arrow_up)
                else androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.arrow_down)
            }
            // mapFunChecked and mapFunVisible are read as nullable Booleans and passed to the
            // include unchanged, null included.
            if (dirtyFlags and 0x450L != 0L) {
                val mapFunVisible = viewModel?.mapFunVisible
                updateLiveDataRegistration(4, mapFunVisible)
                viewModelMapFunVisibleGetValue = mapFunVisible?.value
            }
        }
        // These are computed once, after the LiveData branches, from the same snapshot; each
        // combines its own variable bit with 0x400.
        val layoutManagerChanged = dirtyFlags and 0x480L != 0L
        val mapPresenterChanged = dirtyFlags and 0x500L != 0L
        // 0x600 means the listener changed or a full rebind is due; with a null handler all
        // actions stay null and null click targets are passed on.
        val handlerFlags = dirtyFlags and 0x600L
        var finishAction: FinishAction? = null
        var toggleListAction: ToggleListAction? = null
        var togglePopupAction: TogglePopupAction? = null
        var addFriendAction: AddFriendAction? = null
        var refreshAction: RefreshAction? = null
        if (handlerFlags != 0L && handler != null) {
            finishAction = mFinishAction ?: FinishAction().also { mFinishAction = it }
            finishAction.value = handler
            toggleListAction = mToggleListAction ?: ToggleListAction().also { mToggleListAction = it }
            toggleListAction.value = handler
            togglePopupAction = mTogglePopupAction ?: TogglePopupAction().also { mTogglePopupAction = it }
            togglePopupAction.value = handler
            addFriendAction = mAddFriendAction ?: AddFriendAction().also { mAddFriendAction = it }
            addFriendAction.value = handler
            refreshAction = mRefreshAction ?: RefreshAction().also { mRefreshAction = it }
            refreshAction.value = handler
        }
        // Clicks are rebound whenever the listener bits are set, so a null handler replaces the
        // old actions with null.
        if (handlerFlags != 0L) {
            ViewUtils.setOnClick(ivRefresh, refreshAction)
            ViewUtils.setOnClick(mboundView1, finishAction)
            ViewUtils.setOnClick(mboundView2, togglePopupAction)
            ViewUtils.setOnClick(mboundView5, addFriendAction)
            // The include gets the same handler directly rather than an action object.
            mapFunBinding!!.setListener(handler)
            ViewUtils.setOnClick(mboundView7, toggleListAction)
        }
        // The text adapter skips text equal to what is shown, so search text coming back from the
        // LiveData does not reset the view.
        if (dirtyFlags and 0x441L != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView3, viewModelSearchTextGetValue)
        }
        // Only done on a full rebind: the search watcher is attached, mboundView5 is marked
        // selected and the include is told to show the map function.
        if (dirtyFlags and 0x400L != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(mboundView3, null, null, null, mSearchWatcher)
            mboundView5.isSelected = true
            mapFunBinding!!.setShowMapFun(true)
        }
        if (dirtyFlags and 0x448L != 0L) {
            mboundView4.setImageDrawable(popupArrowDrawable)
        }
        if (dirtyFlags and 0x442L != 0L) {
            mapFunBinding!!.setMapFunChecked(viewModelMapFunCheckedGetValue)
        }
        if (dirtyFlags and 0x450L != 0L) {
            mapFunBinding!!.setMapFunVisible(viewModelMapFunVisibleGetValue)
        }
        if (dirtyFlags and 0x444L != 0L) {
            mboundView8.setImageDrawable(listArrowDrawable)
        }
        // 0x420 means the decoration changed or a full rebind is due; the current decoration,
        // possibly null, goes to ViewUtils.addItemDecoration.
        if (dirtyFlags and 0x420L != 0L) {
            ViewUtils.addItemDecoration(rvFriends, itemDecoration)
        }
        if (layoutManagerChanged) {
            ViewUtils.setLayoutManager(rvFriends, layoutManager)
        }
        if (mapPresenterChanged) {
            ViewUtils.setAdapter(rvFriends, mapPresenter)
        }
        // Runs the include's pending bindings in this pass, after the values above were pushed
        // into it.
        ViewDataBinding.executeBindingsOn(mapFunBinding)
    }

    /**
     * Pending if this binding has unhandled bits or the include does.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (mapFunBinding!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because every mask in executeBindings includes 0x400, so
            // 0x400 alone makes every branch run.
            mDirtyFlags = 0x400L
        }
        mapFunBinding!!.invalidateAll()
        requestRebind()
    }

    /**
     * Slots 0 to 4 map to searchText, mapFunChecked, listExpanded, popupShowing and mapFunVisible;
     * true asks for a rebind, and unknown slots return false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelSearchText(fieldId)
            }
            1 -> {
                return onChangeViewModelMapFunChecked(fieldId)
            }
            2 -> {
                return onChangeViewModelListExpanded(fieldId)
            }
            3 -> {
                return onChangeViewModelPopupShowing(fieldId)
            }
            4 -> {
                return onChangeViewModelMapFunVisible(fieldId)
            }
        }
        return false
    }

    // fieldId 0 is BR._all
    private fun onChangeViewModelSearchText(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelMapFunChecked(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelListExpanded(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelPopupShowing(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelMapFunVisible(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        mapFunBinding!!.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Ids 2, 4, 6, 8 and 18 map to the five setters; any other id returns false so callers know it
     * was not consumed.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            2 -> setListener(variable as FriendsMapActivity.FriendsMapHandler?)
            4 -> setItemDecoration(variable as androidx.recyclerview.widget.DividerItemDecoration?)
            6 -> setMapPresenter(variable as FriendsAdapter?)
            8 -> setLayoutManager(variable as LinearLayoutManager?)
            18 -> setViewModel(variable as FriendsMapViewModel?)
            else -> return false
        }
        return true
    }

    /**
     * Marks 0x200 so the next pass rebuilds the click actions and passes the handler to the
     * include.
     */
    override fun setListener(listener: FriendsMapActivity.FriendsMapHandler?) {
        _listener = listener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x200L
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    /**
     * Marks 0x20, so the next pass hands the decoration to the friends list.
     */
    override fun setItemDecoration(itemDecoration: androidx.recyclerview.widget.DividerItemDecoration?) {
        _itemDecoration = itemDecoration
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(4)
        super.requestRebind()
    }

    /**
     * Each action's value must be set before invoke, as the !! dereference requires;
     * executeBindings does this before attaching them.
     */
    class FinishAction : Function0<Any?> {
        var value: FriendsMapActivity.FriendsMapHandler? = null

        override fun invoke(): Any? {
            value!!.getActivity().finish()
            return null
        }
    }

    class ToggleListAction : Function0<Any?> {
        var value: FriendsMapActivity.FriendsMapHandler? = null

        override fun invoke(): Any? {
            val activity = value!!.getActivity()
            // A null listExpanded counts as collapsed: it becomes true, the show event is logged
            // and the animator starts. Flipping the LiveData also redraws the list arrow through
            // slot 2.
            val expanded: Boolean = activity.viewModel().listExpanded.value ?: false
            activity.viewModel().listExpanded.value = !expanded
            // When the list was expanded, the same animator is reversed instead of a separate
            // collapse animation being run.
            if (expanded) {
                activity.listAnimator?.reverse()
            } else {
                StatsLogger.logEventWithSubBehavior("map_friendlist_show")
                activity.listAnimator?.start()
            }
            return null
        }
    }

    class TogglePopupAction : Function0<Any?> {
        var value: FriendsMapActivity.FriendsMapHandler? = null

        override fun invoke(): Any? {
            val activity = value!!.getActivity()
            // The flag is flipped first and always. Whether the popup is shown or dismissed is
            // decided by the popup's own isShowing, not by this flag.
            val showing: Boolean = activity.viewModel().popupShowing.value ?: false
            activity.viewModel().popupShowing.value = !showing
            val popup = activity.friendsPopup
            if (popup != null && !popup.isShowing) {
                // Example: with 5 items the popup height is fixed at 160 dp; with 4 or fewer its
                // height is left as it is.
                if (activity.getFriendsAdapter().items.size > 4) {
                    activity.friendsPopup?.height = activity.dpToPx(160)
                }
                // The popup drops down from the toolbar row, reached by casting the activity's
                // binding to MapBinding.
                activity.friendsPopup?.showAsDropDown((activity.binding as MapBinding).llToolbar)
            } else {
                // Reached when the popup is already showing or is null; with a null popup the safe
                // call does nothing.
                activity.friendsPopup?.dismiss()
            }
            return null
        }
    }

    class AddFriendAction : Function0<Any?> {
        var value: FriendsMapActivity.FriendsMapHandler? = null

        override fun invoke(): Any? {
            val handler = value!!
            // The event carries a type of "top" before the add-friends screen is started with the
            // activity as context.
            StatsLogger.logEventWithSubBehavior("map_addbtn_click", Pair("type", "top"))
            val context: Context = handler.getActivity()
            context.startActivity(Intent(context, AddFriendsActivity::class.java))
            return null
        }
    }

    class RefreshAction : Function0<Any?> {
        var value: FriendsMapActivity.FriendsMapHandler? = null

        override fun invoke(): Any? {
            val activity = value!!.getActivity()
            // The location refresh runs in the activity's lifecycleScope, so it is cancelled with
            // the activity. The animator, event log and view model refresh that follow run at once
            // without waiting for it.
            activity.lifecycleScope.launch {
                activity.refreshMyLocation()
            }
            activity.refreshAnimator?.start()
            StatsLogger.logEventWithSubBehavior("map_refresh_click")
            activity.viewModel().refresh()
            return null
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts
        private val sViewsWithIds: SparseIntArray

        init {
            sIncludes =
                ViewDataBinding.IncludedLayouts(16)
            // 16 matches the slot count given to mapBindings; the include inside the layout at
            // slot 6 puts its binding in slot 11.
            sIncludes.setIncludes(
                6, arrayOf("include_map_fun"),
                intArrayOf(11),
                intArrayOf(R.layout.include_map_fun)
            )
            // Ids without bound expressions are mapped to slots 12 to 15, so mapBindings places
            // them where the MapBinding constructor reads them.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.ll_toolbar, 12)
            sViewsWithIds.put(R.id.iv_tip, 13)
            sViewsWithIds.put(R.id.ll_bottom, 14)
            sViewsWithIds.put(R.id.view_banner, 15)
        }
    }
}
