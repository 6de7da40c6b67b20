package app.ads2

import ad.middleware.Middleware
import android.app.Activity
import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.phonetracker.location.share.R
import com.syrevel.tracker.ui.me.FullInsetActivity
import com.syrevel.tracker.ui.me.SoundActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import server.BackendServer
import server.online
import server.waitFor
import java.util.concurrent.TimeUnit

/**
 * The ad scenes when the native unit pays most: the full-screen native ad on the open-ad screen
 * and on the inset screen. A class of its own, since the ads a test loads stay cached in the
 * process and would win the other scene tests' shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class NativeAdScreensTest {
    private val server = BackendServer.start()

    @get:Rule
    val online = server.online()

    @Test
    fun aNativeAdThatPaysMostShowsWholeOnTheOpenAdScreenAndOnTheInsetScreen() {
        // The native ad pays most. In front, the app loads the open ad and opens the splash to show it.
        val (map, splash) = mapInFrontWithAdMob(interstitial = 0.5, native = 9.0)
        val sound = until("the open-ad screen") { shadowOf(splash).nextStartedActivity }
        assertEquals(SoundActivity::class.java.name, sound.component!!.className)
        val openAd = Robolectric.buildActivity(SoundActivity::class.java, sound).setup().visible().get()
        showsWhole(openAd).performClick()
        assertTrue(openAd.isFinishing)

        syncClock()
        // A minute on, past the cooldown, a refresh shows the loaded interstitial and loads the next
        // native ad; a minute after that, the next refresh shows the native ad.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        map.binding.ivRefresh.performClick()
        until("the refresh interstitial") { closeButton(map) }.performClick()
        until("the next native ad") { Middleware.hasNativeAd("").takeIf { it } }
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        // The refresh button takes one click in 500 ms.
        Thread.sleep(600)
        map.binding.ivRefresh.performClick()
        val inset = until("the inset screen") { shadowOf(map).nextStartedActivity }
        assertEquals(FullInsetActivity::class.java.name, inset.component!!.className)
        val insetScreen = Robolectric.buildActivity(FullInsetActivity::class.java, inset).setup().visible().get()
        val close = showsWhole(insetScreen)
        // Back is held while the countdown runs; once it has ended, back closes the screen.
        back(insetScreen)
        assertFalse(insetScreen.isFinishing)
        waitFor("the countdown's end", seconds = 8) { close.isEnabled }
        back(insetScreen)
        assertTrue(insetScreen.isFinishing)
    }

    private fun back(screen: Activity) {
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) screen.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
    }

    /** Asserts that [screen]'s native ad lies whole on the screen at its width, clear of the close row; returns that row. */
    private fun showsWhole(screen: Activity): View {
        val footer = screen.findViewById<ViewGroup>(R.id.fl_footer)
        until("the native ad's button") { footer.findViewById<TextView>(R.id.ad_btn)?.text?.takeIf { it.isNotEmpty() } }
        ShadowLooper.idleMainLooper()
        val window = Rect(0, 0, screen.window.decorView.width, screen.window.decorView.height)
        assertEquals(window.width(), (footer.findViewById<View>(R.id.ad_media).parent as View).width)
        for (id in listOf(R.id.ad_media, R.id.ad_title, R.id.ad_desc, R.id.ad_btn)) {
            val view = footer.findViewById<View>(id)
            val seen = Rect()
            assertTrue(screen.resources.getResourceEntryName(id), view.height > 0 && view.getGlobalVisibleRect(seen) &&
                seen.width() == view.width && seen.height() == view.height && window.contains(seen))
        }
        val row = screen.findViewById<View>(R.id.ll_info)
        val rowRect = Rect().also { row.getGlobalVisibleRect(it) }
        val footerRect = Rect().also { footer.getGlobalVisibleRect(it) }
        assertFalse("the close row lies under the ad", Rect.intersects(rowRect, footerRect))
        return row
    }
}
