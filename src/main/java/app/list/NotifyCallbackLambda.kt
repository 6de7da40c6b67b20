/*
 * Forwards a click to the listener's onActionClick and does nothing if no listener is set.
 */
package app.list

import android.view.View

class NotifyCallbackLambda(
    private val owner: FriendsAdapter
) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.friendActionListener?.onActionClick()
    }
}
