/*
 * Binds the instructions screen. Two guide text views get click actions, and a toolbar binding is
 * nested inside this one. Calling setListener stores the listener, sets a dirty bit and requests a
 * rebind. executeBindings then takes the flags and clears them under the lock. It reuses or
 * creates the two cached action objects, points them at the listener and attaches them to the
 * views. Last, it runs the toolbar's pending bindings. Each action logs an event and starts one of
 * two instruction activities, using the listener's `this$0` as the Context.
 */
package app.binding

import android.content.Context
import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.syrevel.tracker.ad.scene.banner.BannerView
import com.syrevel.tracker.ui.instructions.InstructionsActivity
import com.syrevel.tracker.ui.instructions.InstructionsFriendLocationActivity
import com.syrevel.tracker.ui.instructions.InstructionsMyLocationActivity
import com.phonetracker.location.share.R
import app.list.ViewUtils
import app.ads.StatsLogger

/**
 * The array comes from mapBindings. Slot 0 is the root layout, slots 1 and 2 are the look and
 * share text views, slot 3 is the toolbar binding and slot 4 is the banner handed to the
 * superclass.
 */
class InstructionsBinding private constructor(
    view: View,
    bindingComponent: DataBindingComponent?,
    os:Array<Any?>
) : BannerInstructionsBinding(
    bindingComponent, view, (os[4] as BannerView?)!!
) {


    val checkBox:ToolbarBinding?
    val shareGuide:AppCompatTextView
    val lookGuide: AppCompatTextView

    var lookListener: LookGuideAction? = null
    var shareListener: ShareGuideAction? = null
    // 1 = listener, 2 = everything
    var mDirtyFlags: Long = -1L

    /**
     * mapBindings walks the view tree into 5 slots, placing views by the include and id tables in
     * the companion.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) :
        this(view, bindingComponent, mapBindings(bindingComponent, view, 5, INCLUDED_LAYOUTS, VIEWS_WITH_IDS))

    init {

        checkBox = os[3] as ToolbarBinding?
        setContainedBinding(checkBox)
        (os[0] as LinearLayoutCompat).setTag(null)
        shareGuide = os[2] as AppCompatTextView
        shareGuide.setTag(null)
        lookGuide = os[1] as AppCompatTextView
        lookGuide.setTag(null)
        // Tagging the root with this binding lets the data binding library find the binding
        // already attached to that view.
        view.setTag(R.id.dataBinding, this)
        // This sets the full-rebind bit, so the first executeBindings wires both guide views even
        // before any listener is set.
        invalidateAll()
    }
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2
        }
        // The `!!` throws if the toolbar slot was left null. Invalidating the nested binding makes
        // it redo its own views as well.
        checkBox!!.invalidateAll()
        requestRebind()
    }
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        // There is pending work if either this binding's flags or the nested toolbar's bindings
        // are dirty.
        if (checkBox!!.hasPendingBindings()) {
            return true
        }
        return false
    }
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            // Id 5 routes to setListener. Any other id returns false, which tells the caller the
            // variable was not taken.
            5 -> setListener(variable as InstructionsActivity.Listener?)
            else -> return false
        }
        return true
    }
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        checkBox!!.setLifecycleOwner(lifecycleOwner)
    }
    override fun executeBindings() {
        var dirtyFlags: Long = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
       var l = listener
        var callbackLookListener: LookGuideAction? = null
        var callbackShareListener: ShareGuideAction? = null

        // Mask 0x3 covers the listener bit and the full-rebind bit. For example, setListener from
        // a clean state leaves flags = 1, and 1 and 3 = 1, which is nonzero, so both actions are
        // rebound.
        if ((dirtyFlags and 0x3L) != 0L) {

           // The action objects live in fields and are reused across passes, so only their host
           // changes. With a null listener both callbacks stay null, and the guide views get null
           // click listeners.
           if (l != null) {
                callbackLookListener = lookListener
               if (callbackLookListener == null) {
                   callbackLookListener = LookGuideAction()
                   lookListener = callbackLookListener
               }
               callbackLookListener.host = l.let { it }
           }

            if (l != null) {
               callbackShareListener = shareListener
               if (callbackShareListener == null) {
                   callbackShareListener = ShareGuideAction()
                   this.shareListener = callbackShareListener
               }
               callbackShareListener.host = l.let { it }
            }
        }

        if ((dirtyFlags and 0x3L) != 0L) {

           ViewUtils.setOnClickListener(lookGuide, callbackLookListener)

           ViewUtils.setOnClickListener(shareGuide, callbackShareListener)
        }
        // The nested toolbar is bound after this binding's own views.
        executeBindingsOn(checkBox)
    }
    override fun setListener(listener: InstructionsActivity.Listener?) {
        this.listener = listener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        // Id 5 matches the id that setVariable accepts for the listener.
        super.notifyPropertyChanged(5)
        super.requestRebind()
    }

    /**
     * invoke needs host to be set first, or the `!!` throws. It logs "use_look_click", then starts
     * InstructionsFriendLocationActivity from the host's `this$0` context.
     */
    class LookGuideAction : Function0<Any?> {
       var host: InstructionsActivity.Listener? = null
        override fun invoke(): Any? {
            val host = host!!
            StatsLogger.logEventWithSubBehavior("use_look_click")
            val context: Context = host.`this$0`
            context.startActivity(Intent(context, InstructionsFriendLocationActivity::class.java))
            return null
        }
    }
    /**
     * This works like LookGuideAction, but it logs "use_share_click" and starts
     * InstructionsMyLocationActivity.
     */
    class ShareGuideAction : Function0<Any?> {
        var host: InstructionsActivity.Listener? = null
        override fun invoke(): Any? {
            val host = host!!
            StatsLogger.logEventWithSubBehavior("use_share_click")
            val context: Context = host.`this$0`
            context.startActivity(Intent(context, InstructionsMyLocationActivity::class.java))

            return null
        }
    }

    companion object {
         private val INCLUDED_LAYOUTS: ViewDataBinding.IncludedLayouts

         val VIEWS_WITH_IDS: SparseIntArray

        init {
            // The slot count of 5 matches mapBindings. The include at root index 0 places
            // include_toolbar into slot 3, and view_banner is mapped to slot 4.
            INCLUDED_LAYOUTS = ViewDataBinding.IncludedLayouts(5)
            INCLUDED_LAYOUTS.setIncludes(
                0, arrayOf<String>("include_toolbar"),
                intArrayOf(3),
                intArrayOf(R.layout.include_toolbar))
            VIEWS_WITH_IDS = SparseIntArray()
            VIEWS_WITH_IDS.put(R.id.view_banner, 4)
        }
    }
}
