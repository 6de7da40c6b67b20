/*
 * Binds the path-playback screen to a StatsViewModel and a HistoryWayActivity.Listener. The seek
 * bar position, the elapsed and total texts, and the play icon and label come from four LiveData
 * fields. These are registered under local field ids 1 to 4, so onFieldChange sets the dirty bit
 * that matches each one. The setters set 0x20 or 0x40, and invalidateAll sets 0x80, a bit
 * contained in every mask. executeBindings takes and clears the flags under the lock and computes
 * only the values whose bits are set. It writes the views, then runs the nested toolbar and
 * map-function bindings. PlayToggleAction starts or pauses the activity's animator across progress
 * 0 to 2880.
 */
package app.binding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.SeekBarBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.library.baseAdapters.BR
import androidx.lifecycle.LifecycleOwner
import com.syrevel.tracker.ui.HistoryWayActivity
import com.phonetracker.location.share.R
import app.list.ViewUtils
import app.ads.StatsLogger
import app.tracker.viewmodel.StatsViewModel

/**
 * The array holds 11 slots. The superclass gets slot 9 (map-function include), slot 5 (play
 * layout), slot 10 (progress tip) and slot 4 (seek bar). This class keeps slots 0 to 3 and 6 to 8.
 */
class MapControlBinding private constructor(
    view: View,
    bindingComponent: DataBindingComponent?,
    os: Array<Any?>,
) : HistoryWayBinding(
    bindingComponent, view, os[9] as BaseSettingsBinding?, (os[5] as LinearLayoutCompat?)!!, (os[10] as LinearLayoutCompat?)!!, (os[4] as AppCompatSeekBar?)!!
) {
    val checkBox: ToolbarBinding?
    val progressFrame: FrameLayout
    val elapsedSeconds: AppCompatTextView
    val totalSeconds: AppCompatTextView
    val startImg: AppCompatImageView
    val startStatus: AppCompatTextView
    var seekListener: ProgressSeekListener? = null
    var pauseListener: PlayToggleAction? = null
    // 0x1 = map fun binding, 0x2 = progress, 0x4 = elapsed text, 0x8 = total text,
    // 0x10 = isPlay, 0x20 = viewModel, 0x40 = listener, 0x80 = everything
    var mDirtyFlags: Long = -1L

    /**
     * mapBindings fills 11 slots using the companion's include table and id table.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) :
        this(view, bindingComponent, mapBindings(bindingComponent, view, 11, INCLUDED_LAYOUTS, VIEWS_WITH_IDS))

    init {
        // mapFunBinding, which comes from slot 9 through the superclass, is registered as
        // contained so that its changes reach this binding under local field id 0.
        setContainedBinding(mapFunBinding)
        playLayout.setTag(null)
        checkBox = os[8] as ToolbarBinding?
        setContainedBinding(checkBox)
        (os[0] as LinearLayoutCompat).setTag(null)
        progressFrame = os[1] as FrameLayout
        progressFrame.setTag(null)
        elapsedSeconds = os[2] as AppCompatTextView
        elapsedSeconds.setTag(null)
        totalSeconds = os[3] as AppCompatTextView
        totalSeconds.setTag(null)
        startImg = os[6] as AppCompatImageView
        startImg.setTag(null)
        startStatus = os[7] as AppCompatTextView
        startStatus.setTag(null)
        seekBar.setTag(null)
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }
    override fun invalidateAll() {
        synchronized(this) {
            // 128 is 0x80, the full-rebind bit. Every mask tested in executeBindings includes it,
            // so the next pass recomputes everything.
            mDirtyFlags = 128
        }
        // Both nested bindings are invalidated too, and the `!!` throws if the toolbar slot is
        // null.
        checkBox!!.invalidateAll()
        mapFunBinding.invalidateAll()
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
        if (mapFunBinding.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            18 -> setViewModel(variable as StatsViewModel?)
            2 -> setListener(variable as HistoryWayActivity.Listener?)
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId:Int, `object`: Any?, fieldId: Int): Boolean {
        // Local ids 1 to 4 match the updateLiveDataRegistration calls in executeBindings. Unknown
        // ids return false, so no rebind happens.
        when (localFieldId) {
            0 -> return onChangeMapFunBinding(`object`, fieldId)
            1 -> return onChangeViewModelProgress(`object`, fieldId)
            2 -> return onChangeElapsedSeconds(`object`, fieldId)
            3 -> return onChangeTotalSeconds(`object`, fieldId)
            4 -> return onChangeStartImg(`object`, fieldId)
        }
        return false
    }
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        checkBox!!.setLifecycleOwner(lifecycleOwner)
        mapFunBinding.setLifecycleOwner(lifecycleOwner)
    }
    private fun onChangeMapFunBinding(mapFunBinding: Any?, fieldId: Int): Boolean {
        when (fieldId) {
            // Only a whole-object change (BR._all) marks the bit and reports true. A change to any
            // other field id is ignored.
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelProgress(viewModelProgress: Any?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeElapsedSeconds(elapsedSeconds: Any?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeTotalSeconds(other: Any?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeStartImg(startImg: Any?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }
    override fun executeBindings() {
        var dirtyFlags: Long = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        var viewModel = viewModel
        var listener = listener

        var callbackListener: ProgressSeekListener? = null
        var viewModelProgress = 0
        var elapsedSecondsString: String? = null
        var totalSecondsString: String? = null
        var viewModelStartStatusString: String? = null
        var startImgDrawable: Drawable? = null

        // 0xbe is 0x80 | 0x20 | 0x10 | 0x08 | 0x04 | 0x02, which is every bit whose value is read
        // from the view model. The listener bit 0x40 alone skips this block.
        if ((dirtyFlags and 0xbeL) != 0L) {

            // 0xa0 means a full rebind or a new view model. With a null view model the callback
            // stays null, and the seek bar's listener is cleared further down.
            if ((dirtyFlags and 0xa0L) != 0L && viewModel != null) {
                callbackListener = seekListener
                if (callbackListener == null) {
                    callbackListener = ProgressSeekListener()
                    seekListener = callbackListener
                }
                callbackListener.viewModel = viewModel
            }
            if ((dirtyFlags and 0xa2L) != 0L) {
                // Registering again with the current view model's LiveData replaces the previous
                // observation under id 1. A null view model or null value gives progress 0.
                val progress = viewModel?.progress
                updateLiveDataRegistration(1, progress)
                viewModelProgress = progress?.value ?: 0
            }
            if ((dirtyFlags and 0xa4L) != 0L) {
                val elapsedText = viewModel?.elapsedText
                updateLiveDataRegistration(2, elapsedText)
                elapsedSecondsString = elapsedText?.value
            }
            if ((dirtyFlags and 0xa8L) != 0L) {
                val totalText = viewModel?.totalText
                updateLiveDataRegistration(3, totalText)
                totalSecondsString = totalText?.value
            }
            if ((dirtyFlags and 0xb0L) != 0L) {
                // read viewModel.isPlay
                val isPlay = viewModel?.isPlay
                updateLiveDataRegistration(4, isPlay)
                // safeUnbox turns a null isPlay into false. When it is true, the view shows the
                // pause drawable and the stop string. When it is false or null, it shows the start
                // drawable and the start string.
                val startImgR = safeUnbox(isPlay?.value)
                if ((dirtyFlags and 0xb0L) != 0L) {
                    dirtyFlags = if (startImgR) {
                        dirtyFlags or 0x200L or 0x800L
                    } else {
                        dirtyFlags or 0x100L or 0x400L
                    }
                }
                startImgDrawable = AppCompatResources.getDrawable(
                    startImg.context, if (startImgR) R.drawable.pause else R.drawable.start)
                viewModelStartStatusString = startStatus.resources.getString(
                    if (startImgR) R.string.pt999_display_stop else R.string.pt999_display_start)
            }
        }
        var listenerAction: PlayToggleAction? = null
        // 0xc0 is the full-rebind bit or the listener bit. A null listener leaves listenerAction
        // null, so the play layout's click listener is cleared.
        if ((dirtyFlags and 0xc0L) != 0L && listener != null) {
            listenerAction = pauseListener
            if (listenerAction == null) {
                listenerAction = PlayToggleAction()
                pauseListener = listenerAction
            }
            listenerAction.host = listener
        }
        if ((dirtyFlags and 0xc0L) != 0L) {
            // The same listener is passed on to the nested map-function binding.
            this.mapFunBinding.setListener(listener)
            ViewUtils.setOnClickListener(this.playLayout, listenerAction)
        }
        if ((dirtyFlags and 0x80L) != 0L) {
            // Only a full rebind sets showIA to TRUE on the nested map-function binding.
            this.mapFunBinding.setShowIA(java.lang.Boolean.TRUE)
        }
        if ((dirtyFlags and 0xa4L) != 0L) {
            TextViewBindingAdapter.setText(this.elapsedSeconds, elapsedSecondsString)
        }
        if ((dirtyFlags and 0xa8L) != 0L) {
            TextViewBindingAdapter.setText(this.totalSeconds, totalSecondsString)
        }
        if ((dirtyFlags and 0xb0L) != 0L) {
            this.startImg.setImageDrawable(startImgDrawable)
            TextViewBindingAdapter.setText(this.startStatus, viewModelStartStatusString)
        }
        if ((dirtyFlags and 0xa2L) != 0L) {
            // The seek bar is written only when its position differs from the view model's value,
            // so an equal value skips the setProgress call.
            if (viewModelProgress != this.seekBar.progress) {
                this.seekBar.setProgress(viewModelProgress)
            }
        }
        if ((dirtyFlags and 0xa0L) != 0L) {
            // Only the progress-changed callback is installed. The start and stop tracking
            // callbacks are passed as null.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar, null, null, callbackListener, null)
        }
        executeBindingsOn(this.checkBox)
        executeBindingsOn(this.mapFunBinding)
    }
    /**
     * Id 18 matches the view-model case in setVariable.
     */
    override fun setViewModel(viewModel: StatsViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        super.notifyPropertyChanged(18)
        super.requestRebind()
    }
    /**
     * Id 2 matches the listener case in setVariable, and bit 0x40 feeds the 0xc0 checks.
     */
    override fun setListener(listener: HistoryWayActivity.Listener?) {
        this.listener = listener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        super.notifyPropertyChanged(2)
        super.requestRebind()
    }
    class PlayToggleAction : Function0<Any?> {
        var host: HistoryWayActivity.Listener? = null
        override fun invoke(): Any? {
            // host must be set, or the `!!` throws. Every later step reads the view model from the
            // host's `this$0`.
            val activity = host!!.`this$0`
            if (activity.viewModel().isPlay.value == true) {
                // While playing, a click stops playback, pauses the animator and re-enables the
                // seek bar so the user can scrub.
                activity.viewModel().isPlay.setValue(false)
                activity.animator?.pause()
                (activity.binding as HistoryWayBinding).seekBar.isEnabled = true
            } else {
                (activity.binding as HistoryWayBinding).seekBar.isEnabled = false
                activity.viewModel().isPlay.setValue(true)
                // A run that already reached the end value 2880 starts again from 0 instead of
                // animating zero distance.
                if (activity.viewModel().progress.value == 2880) {
                    activity.viewModel().progress.setValue(0)
                }
                activity.animator?.setIntValues(
                    activity.viewModel().progress.value ?: 0, 2880)
                // The time left shrinks with progress. At progress 0 the duration is 30000 ms, and
                // at progress 1000 it is 30000 - 10000 = 20000 ms. A null progress is treated as
                // 0.
                val duration: Long =
                    30000 - 10 * (activity.viewModel().progress.value?.toLong() ?: 0)
                activity.animator?.duration = duration
                activity.animator?.start()
                StatsLogger.logEventWithSubBehavior("path_detail_display")
            }
            return null
        }
    }
    /**
     * Forwards every seek change to the view model. viewModel is assigned in executeBindings
     * before this listener is installed, and the `!!` throws if that never happened.
     */
    class ProgressSeekListener : SeekBarBindingAdapter.OnProgressChanged {
        var viewModel: StatsViewModel? = null

        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            viewModel!!.onProgressChanged(seekBar, progress, fromUser)
        }
    }
    companion object {
        private val INCLUDED_LAYOUTS: ViewDataBinding.IncludedLayouts

        val VIEWS_WITH_IDS: SparseIntArray

        init {
            // The slot count of 11 matches mapBindings. include_toolbar goes into slot 8 under
            // view index 0, and include_map_fun goes into slot 9 under view index 1.
            // ll_cur_progress_tip is mapped to slot 10.
            INCLUDED_LAYOUTS = ViewDataBinding.IncludedLayouts(11)
            INCLUDED_LAYOUTS.setIncludes(
                0, arrayOf<String>("include_toolbar"),
                intArrayOf(8),
                intArrayOf(R.layout.include_toolbar))
            INCLUDED_LAYOUTS.setIncludes(
                1, arrayOf<String>("include_map_fun"),
                intArrayOf(9),
                intArrayOf(R.layout.include_map_fun))
            VIEWS_WITH_IDS = SparseIntArray()
            VIEWS_WITH_IDS.put(R.id.ll_cur_progress_tip, 10)
        }

    }
}
