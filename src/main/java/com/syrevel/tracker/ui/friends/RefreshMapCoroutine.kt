/*
 * Suspending extension on FriendsMapActivity that requests an interstitial for the map-refresh
 * placement.
 */
package com.syrevel.tracker.ui.friends

import ad.AdCenter
import placement.AdPlacement

/**
 * 地图刷新时展示广告
 */
suspend fun FriendsMapActivity.refreshMap() {
    AdCenter.showInterstitial(
        this,
        AdPlacement.MAP_REFRESH_INT,
        null
    )
}
