package app.ads2

import analytics.TaskExecutor
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.adinit.AdMediationStart
import app.config.AdConfig2
import app.config.AdGroupList
import app.time.Clock
import androidx.test.core.app.ApplicationProvider
import com.syrevel.tracker.ui.SplashActivity
import com.syrevel.tracker.ui.friends.FriendsMapActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The ad strategy the tests give the app: these groups, as the ad_om_config setting would hold them. */
fun useGroups(vararg groups: AdGroupList.Group) {
    AdMediationStart.start(setting = JsonHolder.gson.toJson(AdGroupList().apply { this.groups = groups.toList() }))
}

fun group(name: String, type: Int, vararg configs: AdConfig2) = AdGroupList.Group().apply {
    this.name = name
    this.type = type
    this.configs = configs.toList()
}

fun entry(unit: String, network: Int, format: Int, price: Double) = AdConfig2().apply {
    unitId = unit
    this.network = network
    this.format = format
    this.price = price
    placement = unit
    loadId = unit.hashCode().toLong()
}

/**
 * The AdMob placements (open 0.5, banner 2.0, [interstitial] and [native] at their prices), then the
 * friends map brought to the front: the app loads the open ad and opens the splash to show it.
 * Returns the map and that splash.
 */
fun mapInFrontWithAdMob(interstitial: Double, native: Double): Pair<FriendsMapActivity, SplashActivity> {
    useGroups(
        group("A002", 5, entry("admob-open-a002", 4, 5, 0.5)), group("B002", 2, entry("admob-interstitial-b002", 4, 2, interstitial)),
        group("C002", 3, entry("admob-native-c002", 4, 3, native)), group("D002", 1, entry("admob-banner-d002", 4, 1, 2.0))
    )
    val map = Robolectric.buildActivity(FriendsMapActivity::class.java).setup().visible().get()
    val back = until("the splash") { shadowOf(map).nextStartedActivity }
    return map to Robolectric.buildActivity(SplashActivity::class.java, back).setup().visible().get()
}

/**
 * The app's clock on server time, as after a sync: it then moves with the main looper's clock. The
 * sync that the app started at its start, before the test put it online, is waited out first: it
 * fails only at its timeout, and failing after this sync it would put the clock back on device time.
 */
fun syncClock() {
    until("the app's own clock sync") { TaskExecutor.executor.takeIf { it.activeCount == 0 && it.queue.isEmpty() } }
    Clock.instance.sync(ApplicationProvider.getApplicationContext<Context>())!!.get()
}

/** The "Close" button of a stand-in full-screen ad laid over [activity], if one is shown. */
fun closeButton(activity: Activity): View? = find(activity.window.decorView) { it is TextView && it.text == "Close" }

fun find(view: View, match: (View) -> Boolean): View? = when {
    match(view) -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
    else -> null
}

/** Lets the main looper's clock and other threads run until [value] gives something; about 20 s at most. */
fun <T> until(what: String, value: () -> T?): T {
    repeat(100) {
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        value()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("timed out waiting for $what")
}
