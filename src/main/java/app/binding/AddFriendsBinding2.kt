/*
 * Wires the add-friends screen layout to its view model, list adapter, layout manager and activity
 * handler using Android data binding. Each setter stores its variable, ORs one bit into
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those flags under the
 * lock and updates only the views whose bits are set. The empty-state LiveData is observed as
 * local field 0, so its changes arrive through onFieldChange and mark their own bit. The included
 * toolbar binding is a contained binding that is rebound, invalidated and given the lifecycle
 * owner together with this one.
 */
package app.binding

import android.view.View
import android.util.SparseIntArray
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.syrevel.tracker.ad.scene.banner.BannerView
import com.syrevel.tracker.ui.friends.AddFriendsActivity
import com.syrevel.tracker.widget.CommonTipView
import com.syrevel.tracker.widget.CustomEditView
import com.phonetracker.location.share.R
import app.list.FriendsAdapter
import app.list.ViewUtils
import app.tracker.viewmodel.FriendsViewModel

/**
 * Receives the 15-slot view array from mapBindings; the superclass takes the views at indices 12,
 * 9, 13, 2, 1, 14 and 10 in that order, and init picks up slots 0, 3 and 4.
 */
class AddFriendsBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    os: Array<Any?>,
) : AddFriendsBinding(bindingComponent, view, os[12] as CustomEditView,os[9] as ShapeableImageView,os[13] as CommonTipView,os[2] as AppCompatTextView,os[1] as AppCompatTextView,os[14] as com.syrevel.tracker.ad.scene.banner.BannerView,os[10] as View
) {
    /**
     * mapBindings walks the inflated view tree and fills 15 slots, using sIncludes for the
     * included toolbar and sViewsWithIds for views found by id.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds),
    )

    companion object {
        // The root at slot 0 holds one included layout, include_toolbar, whose binding lands in
        // slot 4.
        private val sIncludes: ViewDataBinding.IncludedLayouts? = ViewDataBinding.IncludedLayouts(15).apply {
            setIncludes(0, arrayOf("include_toolbar"), intArrayOf(4),
            intArrayOf(R.layout.include_toolbar))
        }
        // Maps view ids to fixed slots 5 to 14; the casts in the constructor header depend on
        // these indices, so changing one here means changing the matching cast.
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.tv_title, 5)
            put(R.id.tv_subtitle, 6)
            put(R.id.ll_code, 7)
            put(R.id.ll_qr, 8)
            put(R.id.iv_qr, 9)
            put(R.id.view_line, 10)
            put(R.id.tv_code, 11)
            put(R.id.custom_edit_view, 12)
            put(R.id.iv_tip, 13)
            put(R.id.view_banner, 14)
        }
    }

    /**
     * Created on first use in executeBindings and reused afterwards; only its value field is
     * repointed when the handler changes.
     */
    var _internalCallbackQrClickAction0: QrClickAction? = null
    var _internalCallbackShareClickAction1: ShareClickAction? = null
    /**
     * Bit 0x1 is the emptyState LiveData, 0x2 model, 0x4 layoutManager, 0x8 item, 0x10 handler and
     * 0x20 full rebind; -1 keeps every bit set until init calls invalidateAll.
     */
    var mDirtyFlags: Long = -1
    val includeToolbar: ToolbarBinding?
    val recyclerView: androidx.recyclerview.widget.RecyclerView



    override fun executeBindings() {
        var dirtyFlags: Long
        // Copying and zeroing the flags in one locked step means a setter running during this pass
        // leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var androidViewViewGONERemoteNameItemEmptyStateValueAndroidViewViewVISIBLE = 0

        val layoutManager = this.layoutManager
        val item = this.item
        val handlerName = handler
        val model = this.model
        var handlerShareactivity: ShareClickAction? = null
        var handlerQrclick: QrClickAction? = null
        // Mask 0x23 covers an emptyState change, a new model and a full rebind. Example: setModel
        // alone leaves dirtyFlags at 0x2, and 0x2 and 0x23 is nonzero, so emptyState is read
        // again.
        if (dirtyFlags and 0x00000023L != 0L) {


                // read model.emptyState
                val emptyState = model?.emptyState
                // Registers the LiveData as local field 0 so its changes come back through
                // onFieldChange and set bit 0x1.
                updateLiveDataRegistration(0, emptyState)
                // read model.emptyState.getValue()
                val emptyStateValue = emptyState?.value
                // read ViewDataBinding.safeUnbox(model.emptyState.getValue())
                val emptyState2: Boolean = ViewDataBinding.safeUnbox(emptyStateValue)
            if (dirtyFlags and 0x00000023L != 0L) {
                // A null model, LiveData or value unboxes to false, so the list stays VISIBLE;
                // only a true emptyState hides it with GONE.
                if (emptyState2) {
                    dirtyFlags = dirtyFlags or 0x00000080L // 128 MASK
                } else {
                    dirtyFlags = dirtyFlags or 0x00000040L // 64 MASK
                }
            }
                // read ViewDataBinding.safeUnbox(model.emptyState.getValue()) ? View.GONE : View.VISIBLE
                androidViewViewGONERemoteNameItemEmptyStateValueAndroidViewViewVISIBLE = if (emptyState2) android.view.View.GONE else android.view.View.VISIBLE

        }
        // Mask 0x30 covers handler changes and full rebinds.
        if (dirtyFlags and 0x00000030L != 0L) {

                // read handler == null ? null : _internalCallbackShareClickAction1
                handlerShareactivity = if (handlerName == null) {
                    // With no handler both click callbacks are null, so both views lose their
                    // listeners.
                    null
                } else {
                    // The callback object survives across passes and is only repointed at the
                    // current handler, so the views keep the same listener instance.
                    if (_internalCallbackShareClickAction1 == null) {
                        _internalCallbackShareClickAction1 = ShareClickAction()
                    }
                    _internalCallbackShareClickAction1!!.value = handlerName
                    _internalCallbackShareClickAction1
                }
                // read handler == null ? null : _internalCallbackQrClickAction0
                handlerQrclick = if (handlerName == null) {
                    null
                } else {
                    if (_internalCallbackQrClickAction0 == null) {
                        _internalCallbackQrClickAction0 = QrClickAction()
                    }
                    _internalCallbackQrClickAction0!!.value = handlerName
                    _internalCallbackQrClickAction0
                }

        }
        if (dirtyFlags and 0x00000023L != 0L) {
            this.recyclerView.visibility =androidViewViewGONERemoteNameItemEmptyStateValueAndroidViewViewVISIBLE
        }
        // Example: setLayoutManager sets 0x4, which among the view updates matches only this mask
        // (0x24), so the adapter and listeners are left alone.
        if (dirtyFlags and 0x00000024L != 0L) {
            ViewUtils.setLayoutManager(this.recyclerView, layoutManager)
        }
        if (dirtyFlags and 0x00000028L != 0L) {
            ViewUtils.setAdapter(this.recyclerView, item)
        }
        if (dirtyFlags and 0x00000030L != 0L) {
            // hintText clicks reach the handler's qrClick and labelText clicks its shareClick,
            // through the two callback classes below.
            ViewUtils.setOnClickListener(this.hintText, handlerQrclick)
            ViewUtils.setOnClickListener(this.labelText, handlerShareactivity)
        }
        // Runs the toolbar's pending bindings on every pass, whatever the flags.
        ViewDataBinding.executeBindingsOn(includeToolbar)
    }
    /**
     * Reports pending work while any own bit is set or the included toolbar has its own.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        // includeToolbar is treated as non-null here and in invalidateAll and setLifecycleOwner;
        // init fills it from slot 4.
        if (includeToolbar!!.hasPendingBindings()) {
            return true
        }
        return false
    }
    override fun invalidateAll() {
        synchronized(this) {
            // Sets only the full-rebind bit 0x20, which every mask in executeBindings includes
            // (0x23, 0x24, 0x28, 0x30), so the next pass refreshes every view.
            mDirtyFlags = 0x20L
        }
        includeToolbar!!.invalidateAll()
        requestRebind()
    }
    /**
     * Only local field 0, the emptyState LiveData, is registered; any other id reports no change.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
        0 -> {
                return onChangeModelEmptyState(`object`, fieldId)
        }
        }
        return false
    }
    /**
     * Marks bit 0x1 only for a whole-object change (field id 0) and returns true so the change
     * counts; other field ids are ignored.
     */
    private fun onChangeModelEmptyState(`object`: Any?, fieldId: Int): Boolean {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x00000001L
            }
            return true
        }
        return false
    }
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        includeToolbar!!.setLifecycleOwner(lifecycleOwner)
    }
    /**
     * Maps variable ids 2, 6, 8 and 18 to their typed setters; a value of the wrong type for a
     * known id fails the cast, and an unknown id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            2 -> setHandler(variable as AddFriendsActivity.FriendsActivityRef?)
            6 -> setItem(variable as FriendsAdapter?)
            8 -> setLayoutManager(variable as LinearLayoutManager?)
            18 -> setModel(variable as FriendsViewModel?)
            else -> return false
        }
        return true
    }

    /**
     * Each setter sets its own bit, notifies observers of that variable id and schedules a rebind
     * instead of touching views directly.
     */
    override fun setHandler(handler: AddFriendsActivity.FriendsActivityRef?) {
        this.handler = handler
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x00000010L
        }
        notifyPropertyChanged(2)
        requestRebind()
    }
    override fun setItem(item: FriendsAdapter?) {
        this.item = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x00000008L
        }
        notifyPropertyChanged(6)
        requestRebind()
    }



    override fun setLayoutManager(layoutManager: LinearLayoutManager?) {
        this.layoutManager = layoutManager
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x00000004L
        }
        notifyPropertyChanged(8)
        requestRebind()
    }
    override fun setModel(model: FriendsViewModel?) {
        this.model = model
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x00000002L
        }
        notifyPropertyChanged(18)
        requestRebind()
    }
    /**
     * invoke requires value, which executeBindings always sets before handing the instance to a
     * view.
     */
    class QrClickAction : Function0<Any?> {
        var value: AddFriendsActivity.FriendsActivityRef? = null
        override fun invoke(): Any? {
            value!!.qrClick()
            return null
        }
    }
    class ShareClickAction : Function0<Any?> {
        var value: AddFriendsActivity.FriendsActivityRef? = null
        override fun invoke(): Any? {
            value!!.shareClick()
            return null
        }
    }
    /**
     * Runs after the superclass constructor. Clearing the tags removes the markers mapBindings
     * used, and tagging the root with R.id.dataBinding lets this binding be found from its view.
     * invalidateAll then replaces the -1 flags with 0x20 and schedules the first bind.
     */
    init {
        this.includeToolbar = os[4] as ToolbarBinding?
        setContainedBinding(this.includeToolbar)
        (os[0] as LinearLayoutCompat).setTag(null)
        this.recyclerView = os[3] as androidx.recyclerview.widget.RecyclerView
        this.recyclerView.setTag(null)
        this.hintText.setTag(null)
        this.labelText.setTag(null)
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }
}
