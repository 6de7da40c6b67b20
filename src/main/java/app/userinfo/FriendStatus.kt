package app.userinfo

/** What the user has set up, reported as ftype of the userInfo event. */
enum class FriendStatus(val type: Int) {
    /** Someone shares their location with the user. */
    HAS_FRIEND(1),
    /** The user shares the location, but nobody shares back. */
    NO_FRIEND(2),
    /** Nothing shared either way. */
    UNOPEN(3)
}
