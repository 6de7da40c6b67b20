/*
 * Binds a weather screen that has an alert list to an ActionViewModel and a WeatherAlertAdapter.
 * The view model's mode LiveData, registered under local field id 0, shows or hides a layout
 * container. The image view gets a click listener that finishes the top activity. The adapter is
 * set on the RecyclerView. The dirty bits are 1 for mode, 2 for the view model, 4 for the item and
 * 8 for a full rebind. executeBindings tests each group of views against its own mask, then runs
 * the included weather-button binding.
 */
package app.binding

import android.app.Activity
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.baseAdapters.BR
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.phonetracker.location.share.R
import app.list.ViewUtils
import app.list.WeatherAlertAdapter
import app.util2.ActivityTracker
import app.tracker.viewmodel.ActionViewModel

/**
 * Slot 0 is the root and slot 1 the image view given to the superclass. Slot 2 is the
 * RecyclerView, slot 3 the container and slot 4 the included binding.
 */
class WeatherToolbarBinding private constructor(view: View, bindingComponent: DataBindingComponent?, os: Array<Any?>) :
    ImageBinding(bindingComponent, view, (os[1] as AppCompatImageView)) {
    val checkBox: SimpleItemBinding?
    val recyclerView: RecyclerView
    val layoutContainer: LinearLayoutCompat
    var clickListener: WeatherToolbarFinishListener? = null
    // 1 = viewModel.mode, 2 = viewModel, 4 = item, 8 = everything
    var mDirtyFlags: Long = -1

    constructor(view: View, bindingComponent: DataBindingComponent?) :
        this(view, bindingComponent, mapBindings(bindingComponent, view, 7, INCLUDED_LAYOUTS, VIEWS_WITH_IDS))

    init {
        checkBox = os[4] as SimpleItemBinding?
        setContainedBinding(this.checkBox)
        recyclerView = os[2] as RecyclerView
        recyclerView.setTag(null)
        layoutContainer = os[3] as LinearLayoutCompat
        layoutContainer.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        imageView.setTag(null)
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }
    override fun invalidateAll() {
        synchronized(this) {
            // 8 is the full-rebind bit, and every mask in executeBindings includes it.
            mDirtyFlags = 8
        }
        checkBox!!.invalidateAll()
        requestRebind()
    }
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (checkBox!!.hasPendingBindings()) {
            return true
        }
        return false
    }
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            18 -> setViewModel(variable as ActionViewModel?)
            // Id 1 takes the adapter and stores it as item for the RecyclerView.
            1 -> setItem(variable as WeatherAlertAdapter?)
            else -> return false
        }
        return true
    }
    override fun setViewModel(viewModel: ActionViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2
        }
        notifyPropertyChanged(18)
        super.requestRebind()
    }
    override fun setItem(item: WeatherAlertAdapter?) {
        this.item = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // Local id 0 belongs to the viewModel.mode LiveData registered in executeBindings.
            // Other ids report no change.
            0 -> return onChangeViewModelMode(`object`, fieldId)
        }
        return false
    }
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        checkBox!!.setLifecycleOwner(lifecycleOwner)
    }
    private fun onChangeViewModelMode(ViewModelMode: Any?, fieldId: Int): Boolean {
        when (fieldId) {
            // Only a whole-object change sets the mode bit and reports true.
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 1
                }
                return true
            }
        }
        return false
    }
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var viewModelDotModeViewVISIBLEViewGONE = 0
        var viewModel = viewModel
        var item = item
        var callback: WeatherToolbarFinishListener? = null
        // 0xb is 8 | 2 | 1: a full rebind, a new view model or a mode change. An item-only change
        // (bit 4) skips this block.
        if ((dirtyFlags and 0xbL) != 0L) {
            // read viewModel.mode
            val viewModelMode = viewModel?.mode
            updateLiveDataRegistration(0, viewModelMode)
            // safeUnbox turns a null mode into false. When mode is true the container becomes
            // GONE. When it is false it stays 0, which is View.VISIBLE.
            val viewModelDotMode = safeUnbox(viewModelMode?.value)
            if ((dirtyFlags and 0xbL) != 0L) {
                dirtyFlags = if (viewModelDotMode) dirtyFlags or 32L else dirtyFlags or 16L
            }
            if (viewModelDotMode) {
                viewModelDotModeViewVISIBLEViewGONE = View.GONE
            }
            // 0xa is a full rebind or a new view model. A mode-only change leaves the click
            // listener untouched, because the write below uses the same mask.
            if ((dirtyFlags and 0xaL) != 0L && viewModel != null) {
                callback = clickListener
                if (callback == null) {
                    callback = WeatherToolbarFinishListener()
                    clickListener = callback
                }
                // The cached listener is reused, and only its model is replaced.
                callback.model = viewModel
            }
        }
        if ((dirtyFlags and 0xaL) != 0L) {
            this.imageView.setOnClickListener(callback)
            this.checkBox!!.setViewModel(viewModel)
        }
        // 0xc is a full rebind or a new item. A null item is passed as it is to
        // ViewUtils.setAdapter.
        if ((dirtyFlags and 0xcL) != 0L) {
            ViewUtils.setAdapter(this.recyclerView, item)
        }
        if ((dirtyFlags and 0xbL) != 0L) {
            this.layoutContainer.setVisibility(viewModelDotModeViewVISIBLEViewGONE)
        }
        executeBindingsOn(this.checkBox)
    }
    class WeatherToolbarFinishListener: View.OnClickListener {
        var model: ActionViewModel? = null

        /**
         * Finishes the activity that ActivityTracker reports as top. Nothing happens when it
         * returns null.
         */
        override fun onClick(v: View?) {
            val activity: Activity? = ActivityTracker.getTopActivity()
            activity?.finish()
        }
    }
    companion object {
        private val INCLUDED_LAYOUTS: ViewDataBinding.IncludedLayouts

        private val VIEWS_WITH_IDS: SparseIntArray

        init {
            // The slot count of 7 matches mapBindings. include_weather_btn goes into slot 4 under
            // root index 0, and ll_toolbar and tv_title are mapped to slots 5 and 6.
            INCLUDED_LAYOUTS = ViewDataBinding.IncludedLayouts(7)
            INCLUDED_LAYOUTS.setIncludes(
                0, arrayOf("include_weather_btn"), intArrayOf(4), intArrayOf(R.layout.include_weather_btn))
            VIEWS_WITH_IDS = SparseIntArray()
            VIEWS_WITH_IDS.put(R.id.ll_toolbar, 5)
            VIEWS_WITH_IDS.put(R.id.tv_title, 6)

        }
    }
}
