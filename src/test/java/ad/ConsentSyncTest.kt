package ad

import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import com.iabtcf.encoder.TCStringEncoder
import com.syrevel.tracker.ad.AdUmpLifecycleObserver
import com.syrevel.tracker.ui.SplashActivity
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.waitFor

/** The IAB TCF consent string, as a consent dialog leaves it, turned into Firebase consent. */
@RunWith(RobolectricTestRunner::class)
class ConsentSyncTest {

    private val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    private val activity = controller.get()
    private val preferences: SharedPreferences = activity.getSharedPreferences("consent", Context.MODE_PRIVATE)
    private val consent = FirebaseAnalytics.getInstance(activity).consent

    @Before
    fun clearConsent() = consent.clear()

    private fun tcString(purpose: Int, vendor: Int): String =
        TCStringEncoder.newBuilder().version(2).addPurposesConsent(purpose).addVendorConsent(vendor).encode()

    private fun sync(tcString: String?) {
        preferences.edit().putString("IABTCF_TCString", tcString).commit()
        val job: Job = ConsentLauncher(activity, preferences).invoke()
        val deadline = System.currentTimeMillis() + 5000
        while (!job.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(job.isCompleted)
    }

    @Test
    fun storageConsentAndGoogleVendorGrantAllFourConsentTypes() {
        sync(tcString(purpose = 1, vendor = 755))

        assertEquals(ConsentType.values().associateWith { ConsentStatus.GRANTED }, consent)
    }

    @Test
    fun withoutGoogleAsVendorEveryTypeIsDenied() {
        sync(tcString(purpose = 1, vendor = 10))

        assertEquals(ConsentType.values().associateWith { ConsentStatus.DENIED }, consent)
    }

    @Test
    fun missingOrUnreadableStringLeavesConsentUnset() {
        sync(null)
        sync("not a consent string")

        assertTrue(consent.isEmpty())
    }

    @Test
    fun aNewConsentStringAfterTheStartSyncsAgain() {
        val defaults = activity.getSharedPreferences(activity.packageName + "_preferences", Context.MODE_PRIVATE)
        defaults.edit().putString("IABTCF_TCString", tcString(purpose = 1, vendor = 755)).commit()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitFor("consent granted at the start") { consent == ConsentType.values().associateWith { ConsentStatus.GRANTED } }

        // The consent form leaves a string without Google's vendor.
        defaults.edit().putString("IABTCF_TCString", tcString(purpose = 1, vendor = 10)).commit()
        waitFor("consent denied") { consent == ConsentType.values().associateWith { ConsentStatus.DENIED } }
    }

    @Test
    fun onlyTheConsentStringKeyTriggersAReread() {
        var reads = 0
        val listener = TcStringChangeListener { reads++ }
        preferences.registerOnSharedPreferenceChangeListener(listener)

        preferences.edit().putString("other", "x").commit()
        preferences.edit().putString("IABTCF_TCString", "a").commit()
        assertEquals(1, reads)

        // The observer stops the rereads when its screen is destroyed.
        activity.lifecycle.addObserver(AdUmpLifecycleObserver(preferences, listener))
        controller.pause().stop().destroy()
        preferences.edit().putString("IABTCF_TCString", "b").commit()
        assertEquals(1, reads)
    }
}
