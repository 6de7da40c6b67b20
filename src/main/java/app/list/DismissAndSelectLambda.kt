/*
 * Closes the adapter's popup and hands the row at owner.currentPosition to the listener's
 * onSelect.
 */
package app.list

import android.view.View

class DismissAndSelectLambda(
    private val owner: FriendsAdapter
) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.popupWindow?.dismiss()
        val item = owner.items[owner.currentPosition]
        owner.friendActionListener?.onSelect(item)
    }
}
