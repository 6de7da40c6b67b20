/*
 * Binds the set-area screen: LiveData from SetAreaViewModel fill the title, button text, search
 * box and seek bar, and a SetAreaAction supplies the clear and save click handlers. Setters and
 * LiveData callbacks OR bits into dirtyFlags and request a rebind; executeBindings snapshots and
 * clears them, re-registers only the LiveData whose bits are set, then pushes values into views.
 * The toolbar and map-function includes are child bindings whose invalidation, pending state,
 * lifecycle owner and execution are forwarded from here. Edits in the search box flow back to
 * searchText through textWatcher.
 */
package app.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.databinding.adapters.TextViewBindingAdapter as TextBindingAdapters
import app.list.ViewUtils
import api.model.ParamsPositionFocus
import app.tracker.viewmodel.SetAreaViewModel
import com.blankj.utilcode.util.ToastUtils
import com.google.android.gms.maps.model.LatLng
import com.syrevel.tracker.ui.area.SetAreaActivity
import com.syrevel.tracker.widget.AutoSizeHintEditText
import com.phonetracker.location.share.BR
import com.phonetracker.location.share.R

class SetAreaBinding2 private constructor(bindingComponent: DataBindingComponent?, view: View, os: Array<Any?>) :
    SetAreaBinding(bindingComponent, view, os[1] as AutoSizeHintEditText, os[2] as AppCompatImageView, os[6] as AppCompatSeekBar) {

    /**
     * Listener objects are created on first use and reused across rebinds; each pass only updates
     * their activity.
     */
    var clearClick: ClearClick? = null
    var mapClickHandler: SaveClick? = null

    // Pushes edited text back into the view model's search text
    val textWatcher: InverseBindingListener = object : InverseBindingListener {
        // If the view model or its searchText is null, the edited text is dropped.
        override fun onChange() {
            val u = (this@SetAreaBinding2.editText as TextView).text.toString()
            val t1 = this@SetAreaBinding2.viewModel
            if (t1 != null) {
                val searchText = t1.searchText
                if (searchText != null) {
                    searchText.value = u
                }
            }
        }
    }

    /**
     * Bits: 1 titleLive, 2 hintLive, 4 loadingLive, 8 progressLive, 16 searchText, 32 view model,
     * 64 activity, 128 full invalidation. The -1 start is replaced by invalidateAll in init.
     */
    var dirtyFlags: Long = -1

    /**
     * Indices 8 and 9 are filled from the included layouts declared in INCLUDES; later code
     * asserts both are non-null.
     */
    val toolbarBinding: ToolbarBinding? = os[8] as ToolbarBinding?
    val titleText: AppCompatTextView = os[3] as AppCompatTextView
    val mapContainer: FrameLayout = os[4] as FrameLayout
    val saveAreaButton: BaseSettingsBinding? = os[9] as BaseSettingsBinding?
    val saveButton: AppCompatTextView = os[5] as AppCompatTextView
    val searchPanel: LinearLayoutCompat = os[7] as LinearLayoutCompat

    /**
     * 10 is the number of entries mapBindings fills, matching os indices 0 to 9.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, view, mapBindings(bindingComponent, view, 10, INCLUDES, null))

    init {
        editText.tag = null
        ivClear.tag = null
        setContainedBinding(toolbarBinding)
        (os[0] as LinearLayoutCompat).tag = null
        titleText.tag = null
        mapContainer.tag = null
        setContainedBinding(saveAreaButton)
        saveButton.tag = null
        searchPanel.tag = null
        seekBar.tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun executeBindings() {
        val w: Long
        synchronized(this) { w = dirtyFlags; dirtyFlags = 0 }


        var loadingLiveDataBooleanValue: Boolean? = null
        var progressLiveValue = 0
        var searchTextLiveDataText: String? = null
        var hintLiveDataLiveData: String? = null
        var titleLiveDataLiveData: String? = null
        val t = viewModel
        val t1 = activity
        // 191 is every LiveData bit plus 32 and 128, so a new view model or full invalidation
        // re-reads all five LiveData. Each inner mask is one LiveData bit plus 32 and 128, e.g.
        // 161 = 1 + 32 + 128 for titleLive.
        if ((w and 191L) != 0L) {

            if ((w and 161L) != 0L) {
                val liveData = t?.titleLive
                // The id passed here is the localFieldId that onFieldChange later dispatches on; a
                // null liveData removes the previous observer for that id.
                updateLiveDataRegistration(0, liveData)

                if (liveData != null) {
                    // titleLive's value is shown in saveButton further down, while hintLive's goes
                    // to titleText.
                    hintLiveDataLiveData = liveData.value
                }
            }
            if ((w and 162L) != 0L) {
                val liveData = t?.hintLive
                updateLiveDataRegistration(1, liveData)

                if (liveData != null) {
                    titleLiveDataLiveData = liveData.value
                }
            }
            if ((w and 164L) != 0L) {
                val liveData = t?.loadingLive
                updateLiveDataRegistration(2, liveData)

                if (liveData != null) {
                    loadingLiveDataBooleanValue = liveData.value
                }
            }
            if ((w and 168L) != 0L) {
                val liveData = t?.progressLive
                updateLiveDataRegistration(3, liveData)

                val progress: Int? = if (liveData != null) liveData.value else null
                // A missing LiveData or a null value puts the seek bar at 0.
                progressLiveValue = progress ?: 0
            }
            if ((w and 176L) != 0L) {
                val liveData = t?.searchText
                updateLiveDataRegistration(4, liveData)

                if (liveData != null) {
                    searchTextLiveDataText = liveData.value
                }
            }
        }
        // 192 = 64 + 128: listeners are rebuilt when the activity changes or on full invalidation,
        // and stay null if the activity is null.
        val w1 = w and 192L
        var commonListener2: ClearClick? = null
        var saveListener: SaveClick? = null
        if (w1 != 0L && t1 != null) {
            val scanClick = clearClick ?: ClearClick().also { clearClick = it }
            scanClick.activity = t1
            commonListener2 = scanClick

            val saveClick = mapClickHandler ?: SaveClick().also { mapClickHandler = it }
            saveClick.activity = t1
            saveListener = saveClick
        }
        if ((w and 176L) != 0L) {
            // TextViewBindingAdapter.setText skips text equal to what is already shown, so the
            // round trip from textWatcher back into editText does not loop.
            TextBindingAdapters.setText(editText, searchTextLiveDataText)
        }
        if ((w and 128L) != 0L) {
            // Only bit 128 installs the inverse watcher, so it is attached on full invalidation
            // rather than on every search-text change.
            TextBindingAdapters.setTextWatcher(editText, null, null, null, textWatcher)

            saveAreaButton!!.setLoading(false)
        }
        if (w1 != 0L) {
            ViewUtils.setOnClickListener(ivClear, commonListener2)

            // The child binding receives the activity even when it is null.
            saveAreaButton!!.setActivity(t1)
            // The save handler goes on searchPanel, not on saveButton.
            ViewUtils.setOnClickListener(searchPanel, saveListener)
        }
        if ((w and 162L) != 0L) {
            TextBindingAdapters.setText(titleText, titleLiveDataLiveData)
        }
        if ((w and 164L) != 0L) {
            saveAreaButton!!.setShowAll(loadingLiveDataBooleanValue)
        }
        if ((w and 161L) != 0L) {
            TextBindingAdapters.setText(saveButton, hintLiveDataLiveData)
        }
        if ((w and 168L) != 0L) {
            // Comparing first means a rebind with the same value leaves the seek bar untouched.
            if (progressLiveValue != seekBar.progress) {
                seekBar.progress = progressLiveValue
            }
        }
        // Child bindings run after this binding's own views are set; the assertions rely on both
        // includes being present.
        executeBindingsOn(toolbarBinding!!)
        executeBindingsOn(saveAreaButton!!)

    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        // Pending work in either included layout also counts as pending here.
        if (toolbarBinding!!.hasPendingBindings()) {
            return true
        }
        if (saveAreaButton!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assignment, not OR: 128 alone passes every mask in executeBindings, so earlier bits
            // add nothing.
            dirtyFlags = 128
        }
        toolbarBinding!!.invalidateAll()
        saveAreaButton!!.invalidateAll()
        requestRebind()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        toolbarBinding!!.setLifecycleOwner(lifecycleOwner)
        saveAreaButton!!.setLifecycleOwner(lifecycleOwner)
    }

    override fun onFieldChange(localFieldId: Int, localField: Any?, fieldId: Int): Boolean {
        // Ids match the updateLiveDataRegistration calls in executeBindings, 0 for titleLive
        // through 4 for searchText; any other id is ignored.
        when (localFieldId) {
            0 -> return onChangeViewModelTitleLive(localField, fieldId)
            1 -> return onChangeViewModelHintLive(localField, fieldId)
            2 -> return onChangeViewModelLoadingLive(localField, fieldId)
            3 -> return onChangeViewModelProgressLive(localField, fieldId)
            4 -> return onChangeViewModelSearchText(localField, fieldId)
        }
        return false
    }

    private fun onChangeViewModelTitleLive(localField: Any?, fieldId: Int): Boolean {
        // LiveData changes arrive with fieldId BR._all; any other field id is reported as
        // unhandled.
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1
        }
        return true
    }

    private fun onChangeViewModelHintLive(localField: Any?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2
        }
        return true
    }

    private fun onChangeViewModelLoadingLive(localField: Any?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4
        }
        return true
    }

    private fun onChangeViewModelProgressLive(localField: Any?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 8
        }
        return true
    }

    private fun onChangeViewModelSearchText(localField: Any?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 16
        }
        return true
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            // Ids 2 and 18 match the notifyPropertyChanged ids in the setters below; others return
            // false so the caller knows the variable is not used here.
            2 -> setActivity(variable as SetAreaActivity.SetAreaAction?)
            18 -> setViewModel(variable as SetAreaViewModel?)
            else -> return false
        }
        return true
    }

    override fun setActivity(activity: SetAreaActivity.SetAreaAction?) {
        this.activity = activity
        // Storing the field alone does not refresh views; bit 64 and requestRebind schedule
        // executeBindings.
        synchronized(this) {
            dirtyFlags = dirtyFlags or 64
        }
        notifyPropertyChanged(2)
        requestRebind()
    }


    override fun setViewModel(viewModel: SetAreaViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 32
        }
        notifyPropertyChanged(18)
        requestRebind()
    }

    class ClearClick : Function0<Unit?> {
        var activity: SetAreaActivity.SetAreaAction? = null
        override fun invoke(): Unit? {
            val action = this.activity!!
            // Clears the search text through the activity's view model rather than this binding's
            // viewModel field.
            action.activity.viewModel.searchText.value = null
            return null
        }
    }


    class SaveClick : Function0<Unit?> {
        var activity: SetAreaActivity.SetAreaAction? = null
        override fun invoke(): Unit? {
            val theActivity = this.activity!!.activity
            val searchText = theActivity.viewModel.searchText.value
            // Null or empty search text only shows a toast; nothing is saved.
            if (searchText == null || searchText.length == 0) {
                ToastUtils.showShort(R.string.pt999_content_null)
            } else {
                val currentArea = theActivity.editingArea
                // The area id is sent only when editing an existing area; a new area or a missing
                // editingArea sends null.
                val n: Long? = if (!theActivity.isNewArea && currentArea != null) currentArea.id else null
                val latLng: LatLng = theActivity.position
                // Zoom goes in as an Int, so a fractional zoom such as 14.7 is truncated to 14.
                val position = ParamsPositionFocus(
                    n,
                    latLng.latitude,
                    latLng.longitude,
                    theActivity.zoom.toInt(),
                    searchText
                )
                val viewModel = theActivity.viewModel
                // hintLive's value serves as the area name, falling back to an empty string when
                // unset.
                var area = theActivity.viewModel.hintLive.value
                if (area == null) {
                    area = ""
                }
                viewModel.saveArea(position, area)
            }
            return null
        }
    }

    companion object {
        // Layouts included at the toolbar and map-function slots
        private val INCLUDES: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(10)

        init {
            // Index 0 is the root, whose include fills os[8]; index 4 is mapContainer, whose
            // include fills os[9].
            INCLUDES.setIncludes(0, arrayOf("include_toolbar"), intArrayOf(8), intArrayOf(R.layout.include_toolbar))
            INCLUDES.setIncludes(4, arrayOf("include_map_fun"), intArrayOf(9), intArrayOf(R.layout.include_map_fun))
        }
    }

}
