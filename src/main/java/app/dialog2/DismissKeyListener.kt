package app.dialog2

import android.content.DialogInterface
import android.view.KeyEvent

/** Swallows the back key, so the loading dialog stays until it is dismissed by code. */
class DismissKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
