package placement

/**
 * Interstitial scenes; [id] is the scene name that the scene throttle, the show records and the
 * analytics events use.
 */
enum class AdPlacement(@JvmField val id: String) {
    MAP_REFRESH_INT("map_refresh_int"),
    SHARE_SHOW_INT("share_show_int"),
    ZONE_SHOW_INT("zone_show_int"),
    USE_OPEN_INT("use_open_int"),
}
