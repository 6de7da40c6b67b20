package app.list

import api.model.FriendItem

/**
 * What a friend row asks of its screen. [onTimeChanged] carries the collect flag (1 collect,
 * 0 not) and the friend's id; the actions without a screen of their own fall back to the others.
 */
interface FriendActionListener {
    fun onSelect(bean: FriendItem)

    fun onRefresh()

    fun onRename(bean: FriendItem, name: String)

    fun onTimeChanged(time: Int, it: Long?)

    fun onAddFriend()

    fun onAddFriends() = onAddFriend()

    fun onCollectChanged(collect: Int, id: Long) = onTimeChanged(collect, id)

    fun onDelete(bean: FriendItem) {}

    fun onActionClick() {}
}
