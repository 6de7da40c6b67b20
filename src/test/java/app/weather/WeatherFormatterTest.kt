package app.weather

import androidx.test.core.app.ApplicationProvider
import api.model.DailyForecastResponse
import api.model.WeatherAlert
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WeatherFormatterTest {

    @Test
    fun alertSummaryNamesTheOnlyAlertAndCountsSeveral() {
        val alert = WeatherAlert("1", "Winter Weather Advisory", "Snow", "")
        assertEquals("No weather alerts", WeatherFormatter.getAlertSummary(null))
        assertEquals("Winter Weather Advisory", WeatherFormatter.getAlertSummary(listOf(alert)))
        assertEquals("2 weather alerts", WeatherFormatter.getAlertSummary(listOf(alert, alert)))
    }

    @Test
    fun temperatureRangeTakesTheLowOfTheFirstRangeAndTheHighOfTheSecond() {
        val json = """{"daily":[{"temp":[
            {"min":{"units":"C","value":-3.7},"max":{"units":"C","value":4.0}},
            {"min":{"units":"C","value":0.0},"max":{"units":"C","value":21.9}}]}]}"""
        val forecast = Gson().fromJson(json, DailyForecastResponse::class.java)
        assertEquals("-3°-21°", WeatherFormatter.formatTemperatureRange(forecast))
        val oneRange = """{"daily":[{"temp":[{"min":{"units":"C","value":-1.0},"max":{"units":"C","value":6.0}}]}]}"""
        assertEquals("-1°-6°", WeatherFormatter.formatTemperatureRange(Gson().fromJson(oneRange, DailyForecastResponse::class.java)))
        assertEquals("NA", WeatherFormatter.formatTemperatureRange(null))
    }

    @Test
    fun weatherCodesGetTheirDescriptionAndUnknownCodesStayAsGiven() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        assertEquals("Light snow", WeatherResources.getWeatherDescription(context, "snow_light"))
        assertEquals("hail", WeatherResources.getWeatherDescription(context, "hail"))
        assertEquals("NA", WeatherResources.getWeatherDescription(context, ""))
    }
}
