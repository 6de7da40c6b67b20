/*
 * Applies a name typed in the rename dialog. Empty input is ignored; otherwise the listener is
 * told, the item is renamed in place and the row at currentPosition is redrawn.
 */
package app.list

import api.model.FriendItem

class RenameLambda(
    private val owner: FriendsAdapter,
    private val item: FriendItem
) : (String) -> Unit {
    override fun invoke(name: String) {
        if (name.isNotEmpty()) {
            owner.friendActionListener?.onRename(item, name)
            item.setName(name)
            owner.notifyItemChanged(owner.currentPosition)
        }
    }
}
