package base

import android.view.View

/**
 * Set on a dialog's content, so a tap on the content is taken here and does not reach the
 * window's outside-touch handling, which would dismiss the dialog.
 */
class DismissOnClickListener : View.OnClickListener {
    override fun onClick(v: View) {
    }
}
