/*
 * Turns weather data into display strings: an alert summary, one temperature and a daily min-max
 * range. formatTemperature shows Fahrenheit when isInCountry matches any of five country codes.
 * isInCountry reads the SIM and network country codes from TelephonyManager on first use and
 * caches them in simCountryCode and networkCountryCode.
 */
package app.weather

import android.content.Context
import android.telephony.TelephonyManager
import api.model.DailyForecastResponse
import api.model.WeatherAlert
import app.context.AppContextProvider
import com.phonetracker.location.share.R

object WeatherFormatter {

    var simCountryCode: String? = null
    var networkCountryCode: String? = null

    fun getAlertSummary(alerts : List<WeatherAlert>?): String {
        val alertList = alerts ?: emptyList()
        var summary: String? = ""
        // Null counts as no alerts. One alert shows its title, or an empty string when the title
        // is null, and more alerts show a count, so 3 alerts pass "3" to pt999_alert_more.
        if (alertList.isEmpty()) {
            summary = AppContextProvider.appContext.getString(R.string.pt999_alert_noalert)
        } else if (alertList.size == 1) {
            summary = alertList.firstOrNull()?.title
        } else {
            summary = AppContextProvider.appContext.getString(R.string.pt999_alert_more, alertList.size.toString())
        }
        return summary?:""
    }

    fun formatTemperature(temCelcius: Double): String {
        val isInUS = isInCountry("US") || isInCountry("BS")
                || isInCountry("BZ") || isInCountry("KY")
                || isInCountry("PW")
        return  when (isInUS) {
            true -> {
                // toInt truncates toward zero, so 20.5°C gives 68.9 and shows 68℉.
                val temF = temCelcius * 1.8 + 32
                "${temF.toInt()}\u2109"
            }
            false -> {
                "${temCelcius.toInt()}\u2103"
            }
        }?:"--"
    }

    fun formatTemperatureRange(weatherForecastResponse: DailyForecastResponse?): String {
        val weatherForecast = weatherForecastResponse?.daily?.firstOrNull()
        val temperatureRanges = weatherForecast?.temp
        // The max comes from the second temp entry (the first when there is only one) and the min
        // from the first. For example, 12.6 and 21.9 give "12°-21°".
        val tempMinRangeC = temperatureRanges?.getOrNull(1) ?: temperatureRanges?.firstOrNull()
        val maxCelsius = tempMinRangeC?.max?.value
        val minCelsius = temperatureRanges?.firstOrNull()?.min?.value

        // A missing response, an empty daily or temp list, or a null min or max gives "NA".
        if (maxCelsius == null || minCelsius == null) return "NA"

        return "${minCelsius.toInt()}°-${maxCelsius.toInt()}°"
    }

    fun isInCountry(code: String): Boolean {
        // Telephony is read only while both caches are null, and later calls reuse the stored
        // codes.
        if (simCountryCode == null && networkCountryCode == null) {
            val telMgr = AppContextProvider.appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            simCountryCode = telMgr.simCountryIso
            networkCountryCode = telMgr.networkCountryIso
        }
        // The match is case-insensitive, so "US" matches a lowercase "us".
        return code.equals(simCountryCode, true) || code.equals(networkCountryCode, true)
    }

}
