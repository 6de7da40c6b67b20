/*
 * Maps weather condition code strings to drawable and string resources. getWeatherIcon and
 * getWeatherIconByCode share one code list and return ids from the line_weather_ic_ and
 * weather_ic_ drawable sets respectively. getWeatherDescription returns text read through the
 * Context it is given. None of them holds state, and an unknown code falls back to a default icon
 * or, for descriptions, to the code string itself.
 */
package app.weather

import android.content.Context
import android.text.TextUtils
import com.phonetracker.location.share.R

object WeatherResources {
    /**
     * Returns a line-style drawable id for each known code, and isDarkMode is consulted only for
     * unknown codes: R.drawable.weather in dark mode, line_weather_ic_01 otherwise. Matching is
     * exact and case-sensitive, so "Cloudy" reaches that fallback. Both "cloudy" and
     * "partly_cloudy" map to line_weather_ic_24.
     */
    fun getWeatherIcon(weatherCode: String, isDarkMode: Boolean):  Int {
        return when(weatherCode) {
            "flurries" -> R.drawable.line_weather_ic_20

            "freezing_rain_heavy" -> R.drawable.line_weather_ic_08

            "freezing_rain_light" -> R.drawable.line_weather_ic_06

            "cloudy" -> R.drawable.line_weather_ic_24

            "snow_heavy" -> R.drawable.line_weather_ic_19

            "snow_light" -> R.drawable.line_weather_ic_17

            "tstorm" -> R.drawable.line_weather_ic_16

            "ice_pellets_heavy" -> R.drawable.line_weather_ic_15

            "ice_pellets_light" -> R.drawable.line_weather_ic_13

            "rain_heavy" -> R.drawable.line_weather_ic_05

            "rain_light" -> R.drawable.line_weather_ic_03

            "fog" -> R.drawable.line_weather_ic_22

            "dust" -> R.drawable.line_weather_ic_29

            "rain" -> R.drawable.line_weather_ic_04

            "snow" -> R.drawable.line_weather_ic_18

            "clear" -> R.drawable.line_weather_ic_01

            "fog_light" -> R.drawable.line_weather_ic_21

            "partly_cloudy" -> R.drawable.line_weather_ic_24

            "mostly_clear" -> R.drawable.line_weather_ic_02

            "freezing_rain" -> R.drawable.line_weather_ic_07

            "ice_pellets" -> R.drawable.line_weather_ic_14

            "fierce_wind" -> R.drawable.line_weather_ic_26

            "mostly_cloudy" -> R.drawable.line_weather_ic_25

            "drizzle" -> R.drawable.line_weather_ic_11

            "freezing_drizzle" -> R.drawable.line_weather_ic_12

            else ->
                if (isDarkMode) R.drawable.weather else R.drawable.line_weather_ic_01

        }
    }

    /**
     * Uses the same code table as getWeatherIcon but in the weather_ic_ set and with no dark-mode
     * branch. Any unrecognised code, including an empty string, returns weather_ic_01, the same id
     * as "clear".
     */
    fun getWeatherIconByCode(weatherCode: String): Int {
        // Each code maps to the same number suffix as in getWeatherIcon, such as "tstorm" to 16
        // and "dust" to 29, so an entry added to one table can be mirrored in the other by suffix.
        return when(weatherCode) {
            "flurries" -> R.drawable.weather_ic_20

            "freezing_rain_heavy" -> R.drawable.weather_ic_08

            "freezing_rain_light" -> R.drawable.weather_ic_06

            "cloudy" -> R.drawable.weather_ic_24

            "snow_heavy" -> R.drawable.weather_ic_19

            "snow_light" -> R.drawable.weather_ic_17

            "tstorm" -> R.drawable.weather_ic_16

            "ice_pellets_heavy" -> R.drawable.weather_ic_15

            "ice_pellets_light" -> R.drawable.weather_ic_13

            "rain_heavy" -> R.drawable.weather_ic_05

            "rain_light" -> R.drawable.weather_ic_03

            "fog" -> R.drawable.weather_ic_22

            "dust" -> R.drawable.weather_ic_29

            "rain" -> R.drawable.weather_ic_04

            "snow" -> R.drawable.weather_ic_18

            "clear" -> R.drawable.weather_ic_01

            "fog_light" -> R.drawable.weather_ic_21

            "partly_cloudy" -> R.drawable.weather_ic_24

            "mostly_clear" -> R.drawable.weather_ic_02

            "freezing_rain" -> R.drawable.weather_ic_07

            "ice_pellets" -> R.drawable.weather_ic_14

            "fierce_wind" -> R.drawable.weather_ic_26

            "mostly_cloudy" -> R.drawable.weather_ic_25

            "drizzle" -> R.drawable.weather_ic_11

            "freezing_drizzle" -> R.drawable.weather_ic_12

            else ->
                R.drawable.weather_ic_01
        }
    }

    /**
     * Unlike the icon lookups, this accepts a null code and also recognises "Sand", which shares
     * pt999_weather_type_32 with "dust".
     */
    fun getWeatherDescription(context: Context, weatherCode: String?): String {
        // Null and empty codes both return "NA" here, so the when below always receives a
        // non-empty code.
        if (TextUtils.isEmpty(weatherCode)) return "NA"

        // Strings are resolved from the caller's context, so they follow that context's locale
        // configuration.
        val res = context.resources
        // Unknown codes are returned unchanged, so "hail" comes back as "hail". The match is
        // case-sensitive, so "sand" is also returned as is, while "Sand" gets a localized label.
        return when (weatherCode) {
            "flurries" -> res.getString(R.string.pt999_describe_txt_flurries)

            "freezing_rain_heavy" -> res.getString(R.string.pt999_describe_txt_heavy)

            "freezing_rain_light" -> res.getString(R.string.pt999_describe_txt_light_rain)

            "cloudy" -> res.getString(R.string.pt999_describe_txt_cloudy)

            "snow_heavy" -> res.getString(R.string.pt999_describe_txt_heavy_snow)

            "snow_light" -> res.getString(R.string.pt999_describe_txt_light_snow)

            "tstorm" -> res.getString(R.string.pt999_describe_txt_storm)

            "ice_pellets_heavy" -> res.getString(R.string.pt999_describe_txt_pellets)

            "ice_pellets_light" -> res.getString(R.string.pt999_describe_txt_light_ice)

            "rain_heavy" -> res.getString(R.string.pt999_describe_txt_substantial)

            "rain_light" -> res.getString(R.string.pt999_describe_txt_light)

            "fog" -> res.getString(R.string.pt999_describe_txt_fog)

            "Sand" -> res.getString(R.string.pt999_weather_type_32)

            "dust" -> res.getString(R.string.pt999_weather_type_32)

            "rain" -> res.getString(R.string.pt999_describe_txt_rain)

            "snow" -> res.getString(R.string.pt999_describe_txt_snow)

            "clear" -> res.getString(R.string.pt999_describe_txt_clear)

            "fog_light" -> res.getString(R.string.pt999_describe_txt_light_fog)

            "partly_cloudy" -> res.getString(R.string.pt999_describe_txt_partly)

            "mostly_clear" -> res.getString(R.string.pt999_describe_txt_mostly)

            "freezing_rain" -> res.getString(R.string.pt999_describe_txt_freezing)

            "ice_pellets" -> res.getString(R.string.pt999_describe_txt_ice)

            "fierce_wind" -> res.getString(R.string.pt999_weather_type_31)

            "mostly_cloudy" -> res.getString(R.string.pt999_describe_txt_mostly_cloudy)

            "drizzle" -> res.getString(R.string.pt999_describe_txt_drops)

            "freezing_drizzle" -> res.getString(R.string.pt999_describe_txt_pieces)

            else -> weatherCode?:"NA"
        }
    }
}
