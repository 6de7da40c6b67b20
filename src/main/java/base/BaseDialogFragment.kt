/*
 * Base for view-binding dialogs with a fixed lifecycle. The binding is created in onCreateView and
 * cleared in onDestroyView, so subclasses may use it only in between, for example from initView
 * and initData, which run once the view exists. Every dialog uses CommonDialogStyle and can be
 * cancelled by back press or outside touch. showWithListener stores a listener that is notified
 * from onDismiss.
 */
package base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.phonetracker.location.share.R

abstract class BaseDialogFragment<T : ViewBinding> : DialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: T? = null
    private var onDismissListener: OnDismissListener? = null

    abstract fun createBinding(): T

    abstract fun initView()

    abstract fun initData()

    /**
     * Does nothing when there is no dialog or it is not showing; any exception is swallowed.
     */
    fun dismissSafely() {
        try {
            val dialog = getDialog()
            if (dialog == null || !dialog.isShowing) {
                return
            }
            dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    fun showWithListener(fragmentManager: FragmentManager, onDismiss: OnDismissListener) {
        // Stored before showing, so it is in place for the first dismissal.
        this.onDismissListener = onDismiss
        show(fragmentManager, javaClass.toString())
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must come before onCreateDialog builds the dialog, which this call order
        // guarantees.
        setStyle(STYLE_NORMAL, R.style.CommonDialogStyle)
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        return dialog
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.binding = createBinding()
        return binding?.root
    }

    final override fun onDestroyView() {
        // Cleared before super so the binding does not outlive the destroyed view.
        this.binding = null
        super.onDestroyView()
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the framework's dismiss handling, for both cancellation and code-driven
        // dismissal.
        onDismissListener?.dismiss()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before initData.
        initView()
        initData()
    }

    final override fun show(manager: FragmentManager, str: String?) {
        // Shows the dialog through a back stack record on the given manager; state errors are ignored.
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, str)
            transaction.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
        }
    }
}
