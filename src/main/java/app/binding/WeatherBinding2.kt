/*
 * Binds a weather screen to an ActionViewModel. An icon view gets a click listener that finishes
 * the top activity reported by ActivityTracker, and the view model is passed on to the included
 * weather-button binding. setViewModel sets bit 1, and invalidateAll sets bit 2. executeBindings
 * clears the flags under the lock, rebinds the click listener and the nested view model when
 * either bit is set, and then runs the nested binding.
 */
package app.binding

import android.app.Activity
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.phonetracker.location.share.R
import app.util2.ActivityTracker
import app.tracker.viewmodel.ActionViewModel

/**
 * Slot 0 is the root and slot 1 the icon. Slots 5 and 6 are the title and content texts, and slot
 * 2 is the included binding.
 */
class WeatherBinding2 private constructor(
    view: View,
    bindingComponent: DataBindingComponent?,
    os: Array<Any?>
) :
    ImageTextPairBinding(
        bindingComponent,
        view,
        os[1] as AppCompatImageView,
        os[5] as AppCompatTextView,
        os[6] as AppCompatTextView
    ) {
    val checkBox: SimpleItemBinding?
    var clickListener: WeatherFinishClickListener? = null
    // 1 = viewModel, 2 = everything
    var mDirtyFlags: Long = -1

    constructor(view: View, bindingComponent: DataBindingComponent?) :
        this(view, bindingComponent, mapBindings(bindingComponent, view, 7, INCLUDED_LAYOUTS, VIEWS_WITH_IDS))

    init {
        iconView.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        // The included weather-button binding is in slot 2. It is registered as contained so that
        // its pending work counts for this binding.
        checkBox = os[2] as SimpleItemBinding?
        setContainedBinding(checkBox)
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 2 is the full-rebind bit, and the 0x3 mask in executeBindings includes it.
            mDirtyFlags = 2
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
            // Id 18 routes to setViewModel. Other ids return false.
            18 -> setViewModel(variable as ActionViewModel?)
            else -> return false
        }
        return true
    }

    override fun setViewModel(viewModel: ActionViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        notifyPropertyChanged(18)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        checkBox!!.setLifecycleOwner(lifecycleOwner)
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var viewModel = viewModel
        var callback29: WeatherFinishClickListener?
        if ((dirtyFlags and 0x3L) != 0L) {
            if (viewModel != null) {
                callback29 = clickListener
                if (callback29 == null) {
                    callback29 = WeatherFinishClickListener()
                    clickListener = callback29
                }
                // The listener object is cached in clickListener and reused, so only its viewModel
                // is replaced on later passes.
                callback29.viewModel = viewModel.let { it }
            } else {
                callback29 = null
            }
        } else {
            callback29 = null
        }
        if ((dirtyFlags and 0x3L) != 0L) {

            iconView.setOnClickListener(callback29)

            // The nested binding gets the same view model, including null.
            this.checkBox!!.setViewModel(viewModel)
        }
        executeBindingsOn(checkBox)
    }

    class WeatherFinishClickListener : View.OnClickListener {
        var viewModel: ActionViewModel? =
            null

        /**
         * Finishes whatever activity ActivityTracker reports as top. Nothing happens when it
         * returns null.
         */
        override fun onClick(view: View?  ) {
            val activity: Activity? = ActivityTracker.getTopActivity()
            activity?.finish()
        }
    }

    companion object {

        /**
         * The slot count of 7 matches mapBindings. include_weather_btn goes into slot 2 under root
         * index 0, and the toolbar, title and the two weather texts are mapped to slots 3 through
         * 6.
         */
        private val INCLUDED_LAYOUTS: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(7)

        private val VIEWS_WITH_IDS: SparseIntArray

        init {
            INCLUDED_LAYOUTS.setIncludes(
                0,
                arrayOf("include_weather_btn"),
                intArrayOf(2),
                intArrayOf(R.layout.include_weather_btn)
            )
            VIEWS_WITH_IDS = SparseIntArray()
            VIEWS_WITH_IDS.put(R.id.ll_toolbar, 3)
            VIEWS_WITH_IDS.put(R.id.tv_title, 4)
            VIEWS_WITH_IDS.put(R.id.tv_weather_title, 5)
            VIEWS_WITH_IDS.put(R.id.tv_weather_content, 6)
        }


    }
}
