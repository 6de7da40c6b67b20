/*
 * Holds LiveData for a weather card and fills it from one coroutine in getWeatherInfo. Callers set
 * offlineMessage and disabledMessage before calling it, because it posts one of them to
 * messageData when location is unavailable or weather is switched off. Otherwise it requests
 * alerts and daily data for AppConfig.latitude and longitude and writes the results into string
 * and drawable fields. The toggles read AppConfig only once, when the view model is built.
 */
package app.tracker.viewmodel

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.tracker.CommonRequest
import app.config2.AppConfig
import app.context.AppContextProvider
import app.maps.MapMr as MapLocator
import app.util2.UserSession
import app.weather.WeatherFormatter
import app.weather.WeatherResources
import kotlinx.coroutines.launch

class MyViewModel : RepositoryViewModel() {
    // view state
    var offlineMessage: String = ""
        set(value) {
            field = value
        }

    var disabledMessage: String = ""
        set(value) {
            field = value
        }


    // ui state
    val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)

    // ui data
    val titleText: MutableLiveData<String> = MutableLiveData<String>()
    val messageData: MutableLiveData<String> = MutableLiveData<String>()

    val isRefreshing: MutableLiveData<Boolean> = MutableLiveData(false)
    val isBusy: MutableLiveData<Boolean> = MutableLiveData(false)

    // ui toggles
    val weatherEnabled: MutableLiveData<Boolean> = MutableLiveData(AppConfig.openWeather)
    val forecastEnabled: MutableLiveData<Boolean> = MutableLiveData(AppConfig.openRealTimeLocation)
    val alertsEnabled: MutableLiveData<Boolean> = MutableLiveData(AppConfig.openFocus)

    val isVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    val cityName: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val isWeatherLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    val dateText: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val temperature: MutableLiveData<String> = MutableLiveData<String>("NA")
    val locationText: MutableLiveData<String> = MutableLiveData<String>("NA")

    val weatherIcon: MutableLiveData<Drawable> = MutableLiveData<Drawable>()
    val weatherDescription: MutableLiveData<String> = MutableLiveData<String>("NA")

    val windText: MutableLiveData<String> = MutableLiveData<String>("NA")

    /**
     * This is true only when AppConfig.adIsUmp is exactly 1; 0, 2 or any other value gives false.
     */
    val isMetric: MutableLiveData<Boolean> = MutableLiveData(AppConfig.adIsUmp == 1)

    // weather switch on the settings card, and whether the weather details are open
    val weatherSwitchOn: MutableLiveData<Boolean> = MutableLiveData(AppConfig.openWeather)
    val weatherDetailShown: MutableLiveData<Boolean> = MutableLiveData(false)

    /** The battery switch of the settings card shows isVisible. */
    val batteryOptimizationIgnored: MutableLiveData<Boolean> get() = isVisible

    // load weather info
    fun getWeatherInfo(withAddress: Boolean) {
        // The work runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            // Location is checked before openWeather, so when both fail only offlineMessage is
            // posted.
            if (!MapLocator.canGetLocation()) {
                messageData.setValue(offlineMessage)
                return@launch
            } else if (!AppConfig.openWeather) {
                messageData.setValue(disabledMessage)
                return@launch
            }
            // ui - loading
            isWeatherLoading.setValue(true)
            // location
            if (withAddress) {
                val addressName = MapLocator.getAddressName(AppConfig.latitude, AppConfig.longitude)
                // The resolved address is written into temperature, and an empty result shows
                // "NA".
                temperature.setValue(if (addressName.isEmpty()) "NA" else addressName)
            }
            // alert
            val alertResponse =
                CommonRequest.getWeatherAlerts(
                    UserSession.userId ?: 0,
                    0,
                    AppConfig.latitude,
                    AppConfig.longitude
                )
            // daily
            val dailyResponse =
                CommonRequest.getWeatherDaily(UserSession.userId ?: 0, 0, AppConfig.latitude, AppConfig.longitude)
            // Only the first daily entry is used; a null response or an empty list leaves
            // weatherCode null.
            val dailyData = dailyResponse?.daily?.firstOrNull()
            val weatherCode = dailyData?.weatherCode?.value
            val description = WeatherResources.getWeatherDescription(AppContextProvider.appContext, weatherCode)
            // A null description becomes an empty string here, not "NA".
            locationText.setValue(description ?: "")
            val icon = ContextCompat.getDrawable(
                AppContextProvider.appContext,
                WeatherResources.getWeatherIcon(weatherCode ?: "", true)
            )
            weatherIcon.setValue(icon)
            val s = WeatherFormatter.formatTemperatureRange(dailyResponse)
            // The formatted temperature range from the whole daily response goes into
            // weatherDescription.
            weatherDescription.setValue(s)
            // The alert summary goes into windText; alerts may be null when the alert request
            // returned nothing.
            windText.setValue(WeatherFormatter.getAlertSummary(alertResponse?.alerts))
        }
    }

}
