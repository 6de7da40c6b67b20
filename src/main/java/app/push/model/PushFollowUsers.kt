package app.push.model

import api.model.FriendItem

class PushFollowUsers(val followSharedUserList: List<FriendItem>) {

    /**
     * With no followed users, the list is empty rather than null.
     */
    constructor() : this(emptyList())
}
