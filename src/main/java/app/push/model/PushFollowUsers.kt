/*
 * Wraps the followed users for notification building; the no-argument constructor gives an empty
 * list.
 */
package app.push.model

import api.model.FriendItem

class PushFollowUsers(val followUsers: List<FriendItem>) {

    constructor() : this(emptyList())
}
