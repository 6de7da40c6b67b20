/*
 * Base for data-binding dialogs. onCreateView inflates layoutId, passes the binding to bindView,
 * calls initView, and then sets a click listener on the root. onViewCreated sizes the window to
 * the screen width minus twice horizontalMargin and applies gravity and bottom padding, so those
 * fields must be set before the view is created. show and dismiss use the state-loss variants and
 * swallow their exceptions, so calls made after state saving don't crash.
 */
package base

import screen.ScreenUtils
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.databinding.DataBindingUtil
import app.dialog2.AppScoreDialog
import app.listeners.TouchDispatcher

abstract class BaseBindingDialog<T : ViewDataBinding> : DialogFragment() {
    /**
     * The three layout fields are read only in onViewCreated; changes made after that have no
     * effect.
     */
    var bottomPadding: Int = 0
    var gravity = Gravity.CENTER
    var horizontalMargin: Int = 0

    /**
     * Returns early when there is no dialog or it is hidden, so repeated calls are harmless; any
     * other exception is only printed.
     */
    override fun dismiss() {
        try {
            val dialog = getDialog()
            if (dialog == null || !dialog.isShowing) {
                return
            }
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    abstract val layoutId: Int

    abstract fun initView()

    fun showDialog(fragmentManager: FragmentManager) {
        // The tag is the class's toString, so dialogs of the same class share one tag.
        show(fragmentManager, javaClass.toString())
    }

    open fun canDismissOnTouchOutside(): Boolean {
        // True for every dialog except AppScoreDialog.
        return this !is AppScoreDialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Colour 0 is fully transparent, so only the layout's own background is visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        return dialog
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val activity = requireActivity()
        // Inflated with a null parent and no attach, because the fragment attaches the returned
        // root itself.
        val inflate = DataBindingUtil.inflate<T>(
            activity.layoutInflater,
            layoutId,
            null,
            false
        )
        bindView(activity, inflate as T)
        initView()
        // Set after initView, so this replaces any click listener initView placed on the root.
        inflate.root.setOnClickListener(DismissOnClickListener())
        return inflate.root
    }

    abstract fun bindView(activity: FragmentActivity, binding: T)

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.apply {
            // Example: a 1080 px wide screen with a horizontalMargin of 40 gives a window 1000 px
            // wide; height follows the content.
            setLayout(ScreenUtils.screenWidth() - horizontalMargin * 2, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(gravity)
            decorView.setOnTouchListener(TouchDispatcher(this@BaseBindingDialog, 1))
            decorView.setPadding(0, 0, 0, bottomPadding)
        }
    }

    /**
     * commitAllowingStateLoss lets this run after state is saved; an IllegalStateException means
     * the dialog is simply not shown.
     */
    final override fun show(manager: FragmentManager, str: String?) {
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, str)
            transaction.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
