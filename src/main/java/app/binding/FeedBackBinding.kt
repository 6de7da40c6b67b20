/*
 * Connects the feedback screen's views to a FeedBackViewModel and a
 * FeedBackActivity.FeedBackHandler. Setters and LiveData callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits and updates only the
 * views whose bits are set. Content and contact are two-way: LiveData values are written into the
 * two edit texts, and the inverse listeners copy typed text back. The clear and submit icons get
 * small Function0 actions that hold the handler and reach the view model through its activity. The
 * included toolbar binding is kept in step for invalidation, lifecycle owner and pending checks.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.list.ViewUtils
import app.tracker.viewmodel.FeedBackViewModel
import com.blankj.utilcode.util.ToastUtils
import com.syrevel.tracker.ui.me.FeedBackActivity
import com.phonetracker.location.share.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The 2 passed to ViewDataBinding is the number of observable slots, matching the ids 0 (content)
 * and 1 (contact) used by updateLiveDataRegistration and onFieldChange.
 */
class FeedBackBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) :
    // The only binding class of activity_feed_back: FeedbackBinding, which differs from this name
    // only by letter case, stays out of the build so the two class files cannot collide.
    ViewDataBinding(
        bindingComponent,
        view,
        2
    ) {
    val etContent: AppCompatEditText = os[2] as AppCompatEditText
    /**
     * Set through setViewModel or setVariable(18); while null, both watchers drop typed text and
     * executeBindings writes null text.
     */
    var _viewModel: FeedBackViewModel? = null
    var _listener: FeedBackActivity.FeedBackHandler? = null

    /**
     * Both actions are created on first use and then reused, so later passes only swap the handler
     * they hold rather than allocating new click targets.
     */
    var mClearContactAction: ClearContactAction? = null
    var mSubmitAction: SubmitFeedbackAction? = null

    // Two-way binding: content input -> viewModel.content
    val mContentWatcher: InverseBindingListener = InverseBindingListener {
        val text = (etContent as TextView).text.toString()
        val viewModel = _viewModel
        if (viewModel != null) {
            val content = viewModel.content
            if (content != null) {
                content.value = text
            }
        }
    }

    // Two-way binding: contact input -> viewModel.contact
    val mContactWatcher: InverseBindingListener = InverseBindingListener {
        val text = (mboundView3 as TextView).text.toString()
        val viewModel = _viewModel
        if (viewModel != null) {
            val contact = viewModel.contact
            if (contact != null) {
                contact.value = text
            }
        }
    }

    /**
     * Bits: 0x1 content LiveData, 0x2 contact LiveData, 0x4 view model, 0x8 listener, 0x10 full
     * rebind. The starting -1 is replaced with exactly 0x10 by invalidateAll in the init block
     * before any pass runs.
     */
    var mDirtyFlags: Long = -1
    val mToolbarInclude: ToolbarBinding?
    val mboundView3: AppCompatEditText
    val mboundView4: AppCompatImageView
    val mboundView5: AppCompatTextView

    constructor(
        view: View,
        bindingComponent: DataBindingComponent?
    ) :
            this(
                bindingComponent,
                view,
                ViewDataBinding.mapBindings(
                    bindingComponent, view, 8, sIncludes,
                    sViewsWithIds
                )
            )

    init {
        // mapBindings has already read the binding tags to locate views, so they are cleared here
        // on every bound view.
        etContent.setTag(null)
        (os[0] as NestedScrollView).setTag(null)
        (os[1] as LinearLayoutCompat).setTag(null)
        // Slot 6 holds the include_toolbar binding, registered through sIncludes;
        // setContainedBinding ties its rebinds to this one.
        mToolbarInclude = os[6] as ToolbarBinding?
        setContainedBinding(mToolbarInclude)
        mboundView3 = os[3] as AppCompatEditText
        mboundView3.setTag(null)
        mboundView4 = os[4] as AppCompatImageView
        mboundView4.setTag(null)
        mboundView5 = os[5] as AppCompatTextView
        mboundView5.setTag(null)
        // Lets the binding be found again from its root view.
        view.setTag(R.id.dataBinding, this)
        // Must run last, after every view field is assigned, because it calls into the toolbar
        // binding and schedules the first full pass.
        invalidateAll()
    }

    override fun executeBindings() {
        var viewModelContactGetValue: String? = null
        var viewModelContentGetValue: String? = null
        val dirtyFlags: Long
        // Flags are copied and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = _viewModel
        val handler = _listener
        var clearContactAction: ClearContactAction? = null
        // 0x17 covers content, contact, view model and full rebind. Example: only contact changes
        // (0x2); 0x2 and 0x15 is 0, 0x2 and 0x16 is not, so only the contact text is read and
        // rebound.
        if (dirtyFlags and 0x17L != 0L) {
            if (dirtyFlags and 0x15L != 0L) {
                val content = viewModel?.content
                // Moves the slot 0 observer to the current content LiveData, so later emissions
                // reach onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, content)
                viewModelContentGetValue = content?.value
            }
            if (dirtyFlags and 0x16L != 0L) {
                val contact = viewModel?.contact
                updateLiveDataRegistration(1, contact)
                viewModelContactGetValue = contact?.value
            }
        }
        // 0x18 means the listener changed or a full rebind is due; if the handler is null here,
        // both actions stay null and null is passed to ViewUtils.setOnClick.
        val handlerFlags = dirtyFlags and 0x18L
        var submitFeedbackAction: SubmitFeedbackAction? = null
        if (handlerFlags != 0L && handler != null) {
            submitFeedbackAction = mSubmitAction ?: SubmitFeedbackAction().also { mSubmitAction = it }
            submitFeedbackAction.value = handler
            clearContactAction = mClearContactAction ?: ClearContactAction().also { mClearContactAction = it }
            clearContactAction.value = handler
        }
        // The text adapter skips text equal to what is shown, so typed text that returns through
        // the LiveData does not reset the field or its cursor.
        if (dirtyFlags and 0x15L != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(etContent, viewModelContentGetValue)
        }
        // The watchers are attached only on a full rebind (0x10), not each time a value changes.
        if (dirtyFlags and 0x10L != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(etContent, null, null, null, mContentWatcher)
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(mboundView3, null, null, null, mContactWatcher)
        }
        if (dirtyFlags and 0x16L != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView3, viewModelContactGetValue)
        }
        if (handlerFlags != 0L) {
            ViewUtils.setOnClick(mboundView4, clearContactAction)
            ViewUtils.setOnClick(mboundView5, submitFeedbackAction)
        }
        // Runs the toolbar's pending bindings in the same pass.
        ViewDataBinding.executeBindingsOn(mToolbarInclude)
    }

    /**
     * Pending if this binding has unhandled bits or the included toolbar does; the toolbar include
     * must be present, as the !! call requires.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (mToolbarInclude!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because every mask in executeBindings includes 0x10 and so
            // 0x10 alone makes every branch run.
            mDirtyFlags = 0x10L
        }
        // The toolbar is invalidated too, so a full rebind reaches the include as well.
        mToolbarInclude!!.invalidateAll()
        requestRebind()
    }

    /**
     * Returning true tells ViewDataBinding that a rebind is needed; any other slot is ignored.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelContent(fieldId)
            }
            1 -> {
                return onChangeViewModelContact(fieldId)
            }
        }
        return false
    }

    // fieldId 0 is BR._all
    private fun onChangeViewModelContent(fieldId: Int): Boolean {
        // Only fieldId 0 marks content (0x1) dirty; any other id returns false.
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

    private fun onChangeViewModelContact(fieldId: Int): Boolean {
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

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        mToolbarInclude!!.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Id 2 routes to setListener and 18 to setViewModel; any other id returns false so callers
     * know it was not consumed.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            2 -> setListener(variable as FeedBackActivity.FeedBackHandler?)
            18 -> setViewModel(variable as FeedBackViewModel?)
            else -> return false
        }
        return true
    }

    /**
     * Marks 0x8 so the next pass rebuilds both click actions around the new handler.
     */
    fun setListener(listener: FeedBackActivity.FeedBackHandler?) {
        _listener = listener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    /**
     * Marks 0x4, which falls in every LiveData mask, so both slots re-register on the new view
     * model's LiveData and both texts are rebound.
     */
    fun setViewModel(viewModel: FeedBackViewModel?) {
        _viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(18)
        super.requestRebind()
    }

    /**
     * value must be set before invoke, as the !! dereference requires; executeBindings does this
     * before attaching the action.
     */
    class SubmitFeedbackAction : Function0<Any?> {
        var value: FeedBackActivity.FeedBackHandler? = null

        override fun invoke(): Any? {
            val viewModel = value!!.getActivity().getViewModel()
            val content = viewModel.content.value?.trim()
            // Trimming happens first, so content of only spaces counts as empty: "   " trims to ""
            // and the toast shows, while " hi " is sent as "hi".
            if (content.isNullOrEmpty()) {
                ToastUtils.showShort(R.string.pt999_content_null)
            } else {
                // A null contact becomes "", so submitFeedback always receives a non-null contact.
                val contact = viewModel.contact.value?.trim() ?: ""
                // The submit runs on the IO dispatcher inside viewModelScope, so it is cancelled
                // when the view model is cleared.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.submitFeedback(content, contact)
                }
            }
            return null
        }
    }

    class ClearContactAction : Function0<Any?> {
        var value: FeedBackActivity.FeedBackHandler? = null

        override fun invoke(): Any? {
            // Setting the LiveData, not the view, clears the field: the slot 1 observer marks 0x2
            // and the next pass writes "" into the contact edit text.
            value!!.getActivity().getViewModel().contact.value = ""
            return null
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts
        private val sViewsWithIds: SparseIntArray

        init {
            // 8 matches the slot count given to mapBindings; the include inside the layout at slot
            // 1 puts its binding in slot 6.
            sIncludes =
                ViewDataBinding.IncludedLayouts(8)
            sIncludes.setIncludes(
                1, arrayOf("include_toolbar"),
                intArrayOf(6),
                intArrayOf(R.layout.include_toolbar)
            )
            // ll_share is mapped to slot 7 so mapBindings finds it by id; no field here keeps it.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.ll_share, 7)
        }
    }
}
