/*
 * Closes the popup and opens a rename dialog prefilled with the name of the row at
 * owner.currentPosition, with RenameLambda applying the result.
 */
package app.list

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.dialog2.RenameDialog

class ShowRenameDialogLambda(
    private val owner: FriendsAdapter,
    private val context: Context
) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.popupWindow?.dismiss()
        val item = owner.items[owner.currentPosition]
        // Without a FragmentActivity there is no fragment manager, so the click does nothing.
        if (context is FragmentActivity) {
            RenameDialog(
                item.getName(),
                RenameLambda(owner, item)
            ).showDialog((context as FragmentActivity).supportFragmentManager)
        }
    }
}
