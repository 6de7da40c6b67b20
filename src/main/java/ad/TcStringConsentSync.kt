/*
 * Reads a consent string from shared preferences off the main thread, decodes it, and sets one
 * derived status for four Firebase Analytics consent types.
 */
package ad

import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import com.iabtcf.decoder.TCString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TcStringConsentSync(
    private val activity: FragmentActivity,
    val preferences: SharedPreferences,
    private val key: String
) {
	
	suspend fun syncConsent() {
		val tcString = withContext(Dispatchers.IO) {
			preferences.getString(key, "")
		}
		// An empty or missing string leaves Firebase consent untouched.
		if (tcString == "") {
			return
		}
		try {
			val adStorageGranted = (TCString
				.decode(tcString)
				.purposesConsent)
				.contains(1)
			val analyticsGranted = (TCString
				.decode(tcString)
				.vendorConsent)
				.contains(755)
			val dataShareGranted = (TCString
				.decode(tcString)
				.vendorLegitimateInterest)
				.contains(755)
			// Granted only when both checks pass; for example, purpose 1 consented but vendor 755
			// absent gives DENIED.
			val status =
				if (adStorageGranted && analyticsGranted)
					ConsentStatus.GRANTED
				else
					ConsentStatus.DENIED
			FirebaseAnalytics.getInstance(activity).setConsent(
				mapOf(
					Pair(ConsentType.AD_STORAGE, status),
					Pair(ConsentType.ANALYTICS_STORAGE, status),
					Pair(ConsentType.AD_USER_DATA, status),
					Pair(ConsentType.AD_PERSONALIZATION, status)
				)
			)
		} catch (e: Exception) {
			// A decode failure is only logged, so no consent is set.
			e.printStackTrace()
		}
	}
}
