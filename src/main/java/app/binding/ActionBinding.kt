/*
 * Binds an item layout so that tapping its action text sets the ActionViewModel's showMessage flag
 * to true. setViewModel and invalidateAll record bits in dirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits under the lock and installs or removes the
 * click listener. One ActionClick instance is cached in clickHandler and pointed at the current
 * model on each pass.
 */
package app.binding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import app.tracker.viewmodel.ActionViewModel
import com.phonetracker.location.share.R

class ActionBinding private constructor(bindingComponent: DataBindingComponent?, view: View, os: Array<Any?>) :
    SimpleItemBinding(bindingComponent, view, os[0] as LinearLayoutCompat) {

    var clickHandler: ActionClick? = null

    val actionText: AppCompatTextView = os[1] as AppCompatTextView

    /**
     * Bit 1 marks a new view model and bit 2 a full invalidation; the -1 start value is
     * overwritten by invalidateAll in init.
     */
    var dirtyFlags: Long = -1


    constructor(view: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, null))

    init {
        llRoot.tag = null
        actionText.tag = null

        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun executeBindings() {
        val w: Long
        // Copying and clearing under the lock means a bit set by setViewModel while this pass runs
        // stays set for the next rebind.
        synchronized(this) { w = dirtyFlags; dirtyFlags = 0 }


        val t1 = viewModel
        // Mask 3 accepts either bit; with a null view model the listener passed below is null,
        // which removes any earlier one.
        val w1 = w and 3L
        var commonListener2: ActionClick? = null
        if (w1 != 0L && t1 != null) {
            val actionClick = clickHandler ?: ActionClick().also { clickHandler = it }
            actionClick.viewModel = t1
            commonListener2 = actionClick
        }
        if (w1 != 0L) {
            actionText.setOnClickListener(commonListener2)
        }

    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2
        }
        requestRebind()
    }

    /**
     * No observable fields are registered, so no change can mark this binding dirty here.
     */
    override fun onFieldChange(localFieldId: Int, localField: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            15 -> setViewModel(variable as ActionViewModel?)
            else -> return false
        }
        return true
    }

    override fun setViewModel(viewModel: ActionViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1
        }
        notifyPropertyChanged(15)
        requestRebind()
    }

    class ActionClick : View.OnClickListener {
        var viewModel: ActionViewModel? = null
        override fun onClick(view: View) {
            // The listener is only attached by executeBindings while a view model is set, so the
            // assertion holds for those clicks.
            val model = this.viewModel!!
            model.showMessage.value = true
        }
    }


}
