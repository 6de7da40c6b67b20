package ad

import android.content.Context
import android.telephony.TelephonyManager
import android.text.TextUtils
import app.util2.DeviceUtils
import java.util.Locale

object EeaRegionChecker {
	
	// Region codes for which consent is required
	private val EEA_REGION_CODES = listOf(
		"AT", "BE", "BG", "CY", "CZ", "HR", "DK", "EE", "FI", "FR", "DE",
		"GR", "HU", "IE", "IT", "LV", "RO", "LT", "LU", "MT", "NL", "PL",
		"PT", "SK", "SI", "ES", "SE", "GB", "CH", "NO", "IS", "LI"
	)
	
	@JvmStatic
	fun isInEea(context: Context): Boolean {
		// Use the cached country code once it has been resolved
		val countryCode = if (DeviceUtils.cachedAppName.isNotEmpty())
			DeviceUtils.cachedAppName
		else {
			val telephonyManager =
				context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
			// Try SIM card country code first
			var simCountryCode = telephonyManager.simCountryIso
			
			// Fallback order is SIM, default locale, resources locale, then network.
			if (TextUtils.isEmpty(simCountryCode)) {
				// Try system locale country
				simCountryCode = Locale.getDefault().country
			}
			
			if (TextUtils.isEmpty(simCountryCode)) {
				// Try resources locale country
				val localeList =
					context.applicationContext.resources.configuration.locales
				if (localeList.size() > 0) {
					simCountryCode = localeList[0].country
				}
			}
			
			if (TextUtils.isEmpty(simCountryCode)) {
				// Try network country code as last resort
				simCountryCode = telephonyManager.networkCountryIso
				if (TextUtils.isEmpty(simCountryCode)) {
					simCountryCode = ""
				}
			}
			// An empty result is cached too, but the isNotEmpty check means the next call looks it
			// up again.
			DeviceUtils.cachedAppName = simCountryCode
			simCountryCode
		}
		// Case is ignored, so a lowercase ISO code such as "gb" matches, and an empty code never
		// matches.
		return EEA_REGION_CODES.any { it.uppercase() == countryCode.uppercase() }
	}
}
