/*
 * Closes the popup and asks the listener to flip the collected flag of the row at
 * owner.currentPosition, sending 1 when it is not yet collected and 0 otherwise, with the item's
 * id.
 */
package app.list

import android.view.View

class DismissAndToggleLambda(
    private val owner: FriendsAdapter
) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.popupWindow?.dismiss()
        val item = owner.items[owner.currentPosition]
        owner.friendActionListener?.onCollectChanged(if (!item.isCollected()) 1 else 0, item.getId())
    }
}
