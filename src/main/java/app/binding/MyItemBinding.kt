/*
 * Drives four views from a MyViewModel and a MeActivityRef handler with Android data binding: a
 * container whose visibility follows isRefreshing, a check box that mirrors isBusy and reports
 * toggles through a listener, and two texts whose clicks call the handler. Setters set a dirty bit
 * and request a rebind. executeBindings swaps the flags out under the lock and applies only the
 * matching updates. The two LiveData fields reach onFieldChange as local fields 0 and 1, and
 * listener objects are created lazily and reused, with only their target replaced.
 */
package app.binding

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.syrevel.tracker.ui.me.MyActivity
import com.phonetracker.location.share.R
import app.tracker.viewmodel.MyViewModel
import app.push.PushManager
import androidx.databinding.adapters.CompoundButtonBindingAdapter as CompoundBindingAdapter
import app.list.ViewUtils

/**
 * Binds four views to a MyViewModel and a MeActivityRef handler. Dirty bits: 0x1
 * model.isBusy, 0x2 model.isRefreshing, 0x4 handler, 0x8 model, 0x10 full rebind. Each view update
 * runs only when one of the bits it reads is set.
 */
class MyItemBinding private constructor(
    view: View,
    bindingComponent: DataBindingComponent?,
    os: Array<Any?>,
) : MyFragmentBinding(view, bindingComponent) {

    /**
     * mapBindings gets 4 slots and no include or id tables, so only the four tagged views fill the
     * array, read by init from slots 0 to 3.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        view,
        bindingComponent,
        ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null),
    )

    /**
     * Created in executeBindings once a model is present; later passes only repoint its value at
     * the current model.
     */
    var _internalCallbackCheckChangeListener0: CheckChangeListener? =
        null
    var _internalCallbackOpenDemoAction1: OpenDemoAction? = null
    var _internalCallbackShowTestDialogAction2: ShowTestDialogAction? =
        null
    /**
     * -1 keeps every bit set until init calls invalidateAll.
     */
    var mDirtyFlags: Long = -1
    val rootLayout: LinearLayoutCompat
    val checkBox: CheckBox
    val testDialogText: TextView

    val demoText: TextView

    override fun executeBindings() {
        var dirtyFlags: Long
        // Taking and zeroing the flags in one locked step lets a setter racing with this pass
        // leave its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val handlerName = handler
        var adsModelIsBusy = false
        var androidViewViewVISIBLEAdsModelIsRefreshingAndroidViewViewGONE = 0
        var handlerPushmanagerpause: CheckChangeListener? = null
        var handlerOpendemo: OpenDemoAction? = null
        var handlerShowtestdialog: ShowTestDialogAction? = null
        val model = this.model
        // 0x14 is handler or full rebind. Example: setHandler(null) sets 0x4, both actions become
        // null, and both texts lose their click listeners.
        if (dirtyFlags and 0x00000014L != 0L) {
            handlerOpendemo = if (handlerName == null) {
                null
            } else {
                if (_internalCallbackOpenDemoAction1 == null) {
                    _internalCallbackOpenDemoAction1 = OpenDemoAction()
                }
                _internalCallbackOpenDemoAction1!!.value = handlerName
                _internalCallbackOpenDemoAction1
            }
            handlerShowtestdialog = if (handlerName == null) {
                null
            } else {
                if (_internalCallbackShowTestDialogAction2 == null) {
                    _internalCallbackShowTestDialogAction2 = ShowTestDialogAction()
                }
                _internalCallbackShowTestDialogAction2!!.value = handlerName
                _internalCallbackShowTestDialogAction2
            }
        }

        // 0x1b groups every bit that reads the model: isBusy, isRefreshing, model and full rebind;
        // a handler-only change (0x4) skips this whole block.
        if (dirtyFlags and 0x0000001bL != 0L) {

            // The check listener depends only on the model object, so it is rebuilt on 0x8 or
            // 0x10, not when a LiveData value changes.
            if (dirtyFlags and 0x00000018L != 0L) {

                // read model == null ? null : _internalCallbackCheckChangeListener0
                handlerPushmanagerpause = if (model == null) {
                    null
                } else {
                    if (_internalCallbackCheckChangeListener0 == null) {
                        _internalCallbackCheckChangeListener0 = CheckChangeListener()
                    }
                    _internalCallbackCheckChangeListener0!!.value = model
                    _internalCallbackCheckChangeListener0
                }
            }
            if (dirtyFlags and 0x00000019L != 0L) {

                // read model.isBusy
                val modelIsBusy = model?.isBusy
                // Registers isBusy as local field 0 so its changes come back through onFieldChange
                // and set bit 0x1.
                updateLiveDataRegistration(0, modelIsBusy)
                // read model.isBusy.getValue()
                val modelIsBusyGet = modelIsBusy?.value
                // read ViewDataBinding.safeUnbox(model.isBusy.getValue())
                adsModelIsBusy = ViewDataBinding.safeUnbox(modelIsBusyGet)

            }
            if (dirtyFlags and 0x0000001aL != 0L) {

                // read model.isRefreshing
                val modelIsRefreshing = model?.isRefreshing
                // isRefreshing is local field 1, matching bit 0x2 in onChangeModelIsRefreshing.
                updateLiveDataRegistration(1, modelIsRefreshing)
                // read model.isRefreshing.getValue()
                val modelIsRefreshingGet = modelIsRefreshing?.value
                // read ViewDataBinding.safeUnbox(model.isRefreshing.getValue())
                val adsModelIsRefreshingGet = ViewDataBinding.safeUnbox(modelIsRefreshingGet)
                if (dirtyFlags and 0x0000001aL != 0L) {
                    // A null model, LiveData or value unboxes to false, so rootLayout is GONE
                    // unless isRefreshing is true.
                    if (adsModelIsRefreshingGet) {
                        dirtyFlags = dirtyFlags or 0x00000040L // 64 MASK
                    } else {
                        dirtyFlags = dirtyFlags or 0x00000020L // 32 MASK
                    }
                }
                // read ViewDataBinding.safeUnbox(model.isRefreshing.getValue()) ? View.VISIBLE : View.GONE
                androidViewViewVISIBLEAdsModelIsRefreshingAndroidViewViewGONE = if (adsModelIsRefreshingGet) android.view.View.VISIBLE else android.view.View.GONE

            }
        }
        if (dirtyFlags and 0x0000001aL != 0L) {
            this.rootLayout.visibility = androidViewViewVISIBLEAdsModelIsRefreshingAndroidViewViewGONE
        }
        // Example: when isBusy emits, only bit 0x1 is set; 0x1 matches 0x19 but not 0x1a, 0x18 or
        // 0x14, so only the check box state is rewritten.
        if (dirtyFlags and 0x00000019L != 0L) {
            CompoundBindingAdapter.setChecked(this.checkBox, adsModelIsBusy)
        }
        if (dirtyFlags and 0x00000018L != 0L) {
            // Within one pass setChecked runs before this line, so a state change made there
            // reaches the listener attached on an earlier pass.
            this.checkBox.setOnCheckedChangeListener(handlerPushmanagerpause)
        }
        if (dirtyFlags and 0x00000014L != 0L) {
            // testDialogText clicks call showTestDialog and demoText clicks call openDemo on the
            // handler.
            ViewUtils.setOnClickListener(this.testDialogText, handlerShowtestdialog)
            ViewUtils.setOnClickListener(this.demoText, handlerOpendemo)
        }
    }
    /**
     * There are no included bindings, so only the own flags decide.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }
    override fun invalidateAll() {
        synchronized(this) {
            // 0x10 is in every mask executeBindings tests (0x14, 0x1b, 0x18, 0x19, 0x1a), so the
            // next pass rewrites all four views.
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }
    /**
     * Local field ids follow the updateLiveDataRegistration calls: 0 is isBusy, 1 is isRefreshing;
     * any other id reports no change.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
        0 -> {
                return onChangeModelIsBusy(`object`, fieldId)
        }
        1 -> {
                return onChangeModelIsRefreshing(`object`, fieldId)
        }
        }
        return false
    }
    /**
     * Only a whole-object change (field id 0) marks bit 0x1 and returns true; other field ids are
     * ignored.
     */
    private fun onChangeModelIsBusy(`object`: Any?, fieldId: Int): Boolean {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x00000001L
            }
            return true
        }
        return false
    }
    /**
     * Same rule as onChangeModelIsBusy, for bit 0x2.
     */
    private fun onChangeModelIsRefreshing(`object`: Any?, fieldId: Int): Boolean {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x00000002L
            }
            return true
        }
        return false
    }
    /**
     * Variable id 2 is the handler and 16 the model; unknown ids return false, and a value of the
     * wrong type fails the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            2 -> setHandler(variable as MyActivity.MeActivityRef?)
            16 -> setModel(variable as MyViewModel?)
            else -> return false
        }
        return true
    }

    /**
     * Records the handler and marks bit 0x4; views change only on the next executeBindings pass.
     */
    override fun setHandler(handler: MyActivity.MeActivityRef?) {
        this.handler = handler
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x00000004L
        }
        notifyPropertyChanged(2)
        requestRebind()
    }
    /**
     * Bit 0x8 reaches the check listener and both LiveData reads through masks 0x18, 0x19 and
     * 0x1a.
     */
    override fun setModel(model: MyViewModel?) {
        this.model = model
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x00000008L
        }
        notifyPropertyChanged(16)
        requestRebind()
    }
    /**
     * invoke requires value, which executeBindings sets before passing the instance to
     * ViewUtils.setOnClickListener; OpenDemoAction below follows the same rule.
     */
    class ShowTestDialogAction : Function0<Any?> {
        var value: MyActivity.MeActivityRef? = null
        override fun invoke(): Any? {
            value!!.showTestDialog()
            return null
        }
    }
    class OpenDemoAction : Function0<Any?> {
        var value: MyActivity.MeActivityRef? = null
        override fun invoke(): Any? {
            value!!.openDemo()
            return null
        }
    }
    /**
     * Attached to checkBox only while a model is bound, because executeBindings passes null when
     * there is none.
     */
    class CheckChangeListener : CompoundButton.OnCheckedChangeListener {
        var value: MyViewModel? = null
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // A model must have been bound before this runs. The checked state itself goes to
            // PushManager.paused.
            value!!
            PushManager.paused = isChecked
        }
    }
    /**
     * Views come from slots 0 to 3. Their tags are cleared, the root is tagged with
     * R.id.dataBinding so this binding can be found from it, and invalidateAll replaces the -1
     * flags with 0x10 to schedule the first full bind.
     */
    init {
        rootLayout = os[0] as LinearLayoutCompat
        rootLayout.setTag(null)
        checkBox = os[1] as CheckBox
        checkBox.setTag(null)
        testDialogText = os[2] as TextView
        testDialogText.setTag(null)
        demoText = os[3] as TextView
        demoText.setTag(null)
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }
}
