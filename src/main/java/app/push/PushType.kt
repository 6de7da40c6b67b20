package app.push

/**
 * The notification types, declared in the order of their ids 1..10 (the ids the click handler
 * reads from key_push_type_id). BasePush's rules go by ordinal: 6..9 are the four weather types,
 * and 1, 2, 3, 4, 7 and 9 are the types about friends that openFocus switches off.
 *
 * Quiet window and limits per type: pushes are allowed from [quietStartMinutes] to
 * [quietEndMinutes] (minutes of the day), at most once per [intervalMinutes] and at most
 * [dailyLimit] times a day, or [dailyLimitUser] times a day while the screen is off; a type with
 * [userEnabled] false is not pushed while the screen is off. A null value sets no bound.
 */
enum class PushType(
    val id: Int,
    val typeKey: String,
    val userEnabled: Boolean,
    val quietStartMinutes: Int?,
    val quietEndMinutes: Int?,
    val intervalMinutes: Int?,
    val dailyLimit: Int?,
    val dailyLimitUser: Int?,
    // 1: a silent channel, and no ad preloading or push_show event when shown
    val channelImportance: Int = 0
) {
    GOING_ON(1, "going_on", true, null, null, null, null, null, 1),
    ENTER_AREA(2, "arrive_place", true, 480, 1320, 30, 10, 10),
    LEAVE_AREA(3, "leave_place", true, 480, 1320, 30, 10, 10),
    ELECTRICITY(4, "battery_warn", true, 480, 1320, 120, 3, 3),
    HEARTBEAT(5, "offline_warn", true, 480, 1320, 240, 3, 3),
    WAKE_UP(6, "push_wake", false, 480, 1320, null, 2, null),
    WEATHER_ALERT(7, "push_alert", true, 480, 1320, 60, 3, 3),
    WEATHER_ALERT_FRIEND(8, "push_alert_friend", true, 480, 1320, 60, 3, 3),
    WEATHER(9, "push_weather", true, 480, 1320, 240, 2, 1),
    WEATHER_FRIEND(10, "push_weather_friend", true, 480, 1320, 240, 2, 1);

    /** The id, as the click intents carry it. */
    val code: Int get() = id

    /** One channel, one content request code (button codes add 1..4 to it) and one notification id per type. */
    val channel = Channel(id.toString(), id * 1000, 10000 + id)

    class Channel(val channelId: String, val requestCode: Int, val notificationId: Int)
}
