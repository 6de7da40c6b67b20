package com.syrevel.tracker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.syrevel.tracker.ui.MainActivity
import com.syrevel.tracker.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit
import app.ads2.closeButton
import app.config2.AppConfig
import app.config2.Hosts
import java.util.Properties
import server.BackendServer
import server.goOnline
import server.stopAndLeave

/**
 * Starts the stand-in server on this machine and points the app at it, then starts the app as
 * Android does: the manifest's launcher intent, then the screen the splash goes on to, then the
 * screen named by -Dscreen (an activity class; default: the main screen), and with -Dtap=<view id
 * name> taps that view and goes on to the activity it starts. Prints the activity and the texts it
 * shows and writes target/screens/<activity>.png.
 * `mvn -B test -Dtest=StartApp -Dscreen=com.syrevel.tracker.ui.MainActivity [-Dtap=tv_main_friends]`
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    companion object {
        private lateinit var server: BackendServer

        /** Up before the app starts, so its start-up work (the clock sync) reaches it too. */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = BackendServer.start()
            System.setProperty(Hosts.PROPERTY, server.baseUrl)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stopAndLeave()
        }
    }

    @Before
    fun online() {
        server.goOnline()
    }

    @Test
    fun startsFromLauncherAndReachesScreen() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertSame(app, MyApplication.context)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        var activity: Activity = follow(splash)
        assertEquals(MainActivity::class.java, activity.javaClass)

        val screen = System.getProperty("screen").orEmpty()
        if (screen.isNotEmpty() && screen != activity.javaClass.name) {
            activity.startActivity(Intent(activity, Class.forName(screen)))
            activity = follow(activity)
            assertEquals(screen, activity.javaClass.name)
        }
        // -Dtap=<view id name>: taps that view of the screen and goes on to the activity it starts.
        val tap = System.getProperty("tap").orEmpty()
        if (tap.isNotEmpty()) {
            activity.findViewById<View>(activity.resources.getIdentifier(tap, "id", activity.packageName))!!.performClick()
            activity = follow(activity)
        }
        report(activity)

        // A setting written through AppConfig is on disk, where the next start reads it from.
        AppConfig.chosenLanguage = "de"
        AppConfig.store.put("de", "choose_language")
        val saved = Properties().apply { File(app.filesDir, "mmkv/mmkv.default").inputStream().use { load(it) } }
        assertEquals("de", saved.getProperty("choose_language"))
    }

    /**
     * Lets [from] run (the main looper's clock moves on while background work gets real time)
     * until it starts an activity, opens that activity and returns it.
     */
    private fun follow(from: Activity): Activity {
        var next: Intent? = null
        val deadline = System.currentTimeMillis() + 30_000
        while (next == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            // A stand-in full-screen ad (the splash's open ad) is closed as a user would.
            closeButton(from)?.let { println("Ad shown on ${from.javaClass.simpleName}, closed"); it.performClick() }
            next = shadowOf(from).nextStartedActivity
            if (next == null) Thread.sleep(20)
        }
        if (next == null) throw AssertionError("${from.javaClass.name} started no activity")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(next.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(cls, next).setup().visible().get()
        // A few seconds for what the screen loads (server answers come back on other threads).
        repeat(10) {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
            Thread.sleep(100)
        }
        return activity
    }

    private fun report(activity: Activity) {
        val root = activity.window.decorView
        println("Screen: ${activity.javaClass.name}")
        texts(root).forEach { println("  text: $it") }
        val dir = File("target/screens").apply { mkdirs() }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(dir, activity.javaClass.simpleName + ".png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: ${file.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
