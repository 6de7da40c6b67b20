/*
 * Fills the weather card from MyViewModel LiveData and opens the weather screen when the detail
 * button is tapped. Setters and LiveData callbacks OR bits into dirtyFlags; executeBindings
 * snapshots them, re-registers the LiveData whose masks match, and adds derived bits to its local
 * copy that choose the timeText source and the icon view's visibility. isWeatherLoading drives
 * both: timeText switches between temperature and messageData, and weatherIcon is visible only
 * while it is true. WeatherClick marks the view model as loading before launching WeatherActivity.
 */
package app.binding

import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter as TextBindingAdapters
import app.config2.AppConfig
import app.list.ViewUtils
import app.tracker.viewmodel.MyViewModel
import app.util2.UserSession
import com.syrevel.tracker.ui.me.MyActivity
import com.syrevel.tracker.ui.weather.WeatherActivity
import com.phonetracker.location.share.BR
import com.phonetracker.location.share.R

/**
 * Binds a weather card to MyViewModel LiveData and a MyActivity.MeActivityRef. os holds the 8
 * mapped views, indexed as the casts below expect.
 */
class WeatherBinding private constructor(bindingComponent: DataBindingComponent?, view: View, os: Array<Any?>) :
    IncludeWeatherBinding(bindingComponent, view, os[3] as AppCompatImageView, os[0] as LinearLayoutCompat) {

    var clickHandler: WeatherClick? = null

    /**
     * Bits: 1 weatherDescription, 2 weatherIcon, 4 locationText, 8 windText, 16 temperature, 32
     * isLoading, 64 isWeatherLoading, 128 messageData, 256 activity, 512 view model, 1024 full
     * invalidation. Bits from 2048 up are only set on the local copy inside executeBindings.
     */
    var dirtyFlags: Long = -1

    /**
     * This weatherIcon view is os[1]; the icon drawable itself goes to ivIcon, os[3].
     */
    val weatherIcon: AppCompatImageView = os[1] as AppCompatImageView
    val timeText: AppCompatTextView = os[2] as AppCompatTextView
    val humidityText: AppCompatTextView = os[4] as AppCompatTextView
    val cityText: AppCompatTextView = os[5] as AppCompatTextView
    val windText: AppCompatTextView = os[6] as AppCompatTextView
    val detailButton: AppCompatTextView = os[7] as AppCompatTextView

    constructor(view: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, view, mapBindings(bindingComponent, view, 8, null, null))

    init {
        ivIcon.tag = null
        llContent.tag = null
        weatherIcon.tag = null
        timeText.tag = null
        humidityText.tag = null
        cityText.tag = null
        windText.tag = null
        detailButton.tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun executeBindings() {
        var w: Long
        // Copying and clearing under the lock keeps bits set during this pass for the next rebind.
        synchronized(this) { w = dirtyFlags; dirtyFlags = 0 }

        var temperature: String? = null
        var weatherDrawable: Drawable? = null
        var temperatureUnit: String? = null
        var temperatureText: String? = null
        var textBooleanValue = false
        var text: String? = null
        var isWeatherLoadingBooleanValue = false
        var year: String? = null
        val t = activity
        val t1 = viewModel
        val w1 = w and 1024L
        if (w1 != 0L) {
            w = w or 2048L
        }
        var commonListener2: WeatherClick? = null
        // 1280 = 256 + 1024: the click handler is refreshed only for a new activity or full
        // invalidation, and a null activity leaves it null.
        if ((w and 1280L) != 0L && t != null) {
            val weatherClick = clickHandler ?: WeatherClick().also { clickHandler = it }
            weatherClick.activity = t
            commonListener2 = weatherClick
        }
        var isWeatherLoadingInt1: Int = 0
        // 1791 is 1024 + 512 + the eight LiveData bits, so a new view model or full invalidation
        // reaches every LiveData check; each inner mask is one or more LiveData bits plus 512 and
        // 1024, e.g. 1537 = 1 + 512 + 1024.
        if ((w and 1791L) != 0L) {

            if ((w and 1537L) != 0L) {
                val liveData = t1?.weatherDescription
                updateLiveDataRegistration(0, liveData)

                if (liveData != null) {
                    temperature = liveData.value
                }
            }
            if ((w and 1538L) != 0L) {
                val liveData = t1?.weatherIcon
                updateLiveDataRegistration(1, liveData)

                if (liveData != null) {
                    weatherDrawable = liveData.value
                }
            }
            if ((w and 1540L) != 0L) {
                val liveData = t1?.locationText
                updateLiveDataRegistration(2, liveData)

                if (liveData != null) {
                    temperatureUnit = liveData.value
                }
            }
            if ((w and 1544L) != 0L) {
                val liveData = t1?.windText
                updateLiveDataRegistration(3, liveData)

                if (liveData != null) {
                    temperatureText = liveData.value
                }
            }
            if ((w and 1568L) != 0L) {
                val liveData = t1?.isLoading
                updateLiveDataRegistration(5, liveData)

                // safeUnbox turns a missing LiveData or a null value into false.
                textBooleanValue = safeUnbox(liveData?.value)
            }
            // 1744 = 16 + 64 + 128 + 512 + 1024: timeText depends on isWeatherLoading, temperature
            // and messageData, so a change to any of them re-reads isWeatherLoading.
            if ((w and 1744L) != 0L) {
                val liveData = t1?.isWeatherLoading
                updateLiveDataRegistration(6, liveData)

                isWeatherLoadingBooleanValue = safeUnbox(liveData?.value)
                if ((w and 1600L) != 0L) {
                    w = w or (if (isWeatherLoadingBooleanValue) 16384L else 8192L)
                }
                if ((w and 1744L) != 0L) {
                    // Chooses which text source feeds timeText below
                    w = w or (if (isWeatherLoadingBooleanValue) 65536L else 32768L)
                }
                // 8 is View.GONE and 0 View.VISIBLE: a null or false isWeatherLoading unboxes to
                // false and gives 8, hiding weatherIcon.
                isWeatherLoadingInt1 = (if ((w and 1600L) != 0L && !isWeatherLoadingBooleanValue) 8 else 0)
            }
        }
        // Only the source picked by isWeatherLoading is read and registered in this pass:
        // temperature when true, messageData when false.
        if ((w and 65536L) != 0L) {
            val liveData = t1?.temperature
            updateLiveDataRegistration(4, liveData)

            if (liveData != null) {
                year = liveData.value
            }

        }
        if ((w and 32768L) != 0L) {
            val liveData = t1?.messageData
            updateLiveDataRegistration(7, liveData)

            if (liveData != null) {
                text = liveData.value
            }

        }
        // text is reused for the chosen string; outside mask 1744 timeText is not updated, so the
        // null branch is never shown.
        text = if ((w and 1744L) != 0L) (if (isWeatherLoadingBooleanValue) year else text) else null

        if ((w and 1538L) != 0L) {
            ivIcon.setImageDrawable(weatherDrawable)
        }
        if ((w and 1600L) != 0L) {
            weatherIcon.setVisibility(isWeatherLoadingInt1)
        }
        if ((w and 1744L) != 0L) {
            TextBindingAdapters.setText(timeText, text)
        }
        // locationText goes to humidityText, weatherDescription to cityText and windText to
        // windText.
        if ((w and 1540L) != 0L) {
            TextBindingAdapters.setText(humidityText, temperatureUnit)
        }
        if ((w and 1537L) != 0L) {
            TextBindingAdapters.setText(cityText, temperature)
        }
        if ((w and 1544L) != 0L) {
            TextBindingAdapters.setText(windText, temperatureText)
        }
        if ((w and 1280L) != 0L) {
            ViewUtils.setOnClickListener(detailButton, commonListener2)
        }
        // isLoading drives the selected state of detailButton, so WeatherClick's write to
        // isLoading shows as selected after a rebind when it is the bound view model.
        if ((w and 1568L) != 0L) {
            detailButton.isSelected = textBooleanValue
        }
        // Text color is applied only on full invalidation, reading resource c5 through the
        // button's context.
        if ((w and 1024L) != 0L) {
            detailButton.setTextColor(getColorFromResource(detailButton, R.color.c5))
        }

    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR, since 1024 alone passes every view-model and activity
            // mask in executeBindings.
            dirtyFlags = 1024
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, localField: Any?, fieldId: Int): Boolean {
        // Ids follow the updateLiveDataRegistration calls; 4 is temperature and 7 is messageData,
        // the latter handled by onChangeViewModelAlertsEnabled, which sets bit 128.
        when (localFieldId) {
            0 -> return onChangeViewModelWeatherDescription(localField, fieldId)
            1 -> return onChangeViewModelWeatherIcon(localField, fieldId)
            2 -> return onChangeViewModelLocationText(localField, fieldId)
            3 -> return onChangeViewModelWindText(localField, fieldId)
            4 -> return onChangeViewModelTemperature(localField, fieldId)
            5 -> return onChangeViewModelIsLoading(localField, fieldId)
            6 -> return onChangeViewModelIsWeatherLoading(localField, fieldId)
            7 -> return onChangeViewModelAlertsEnabled(localField, fieldId)
        }
        return false
    }

    private fun onChangeViewModelWeatherDescription(localField: Any?, fieldId: Int): Boolean {
        // LiveData changes arrive with fieldId BR._all; any other id is reported as unhandled.
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1
        }
        return true
    }

    private fun onChangeViewModelWeatherIcon(localField: Any?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2
        }
        return true
    }

    private fun onChangeViewModelLocationText(localField: Any?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4
        }
        return true
    }

    private fun onChangeViewModelWindText(localField: Any?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 8
        }
        return true
    }

    private fun onChangeViewModelTemperature(localField: Any?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 16
        }
        return true
    }

    private fun onChangeViewModelIsLoading(localField: Any?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 32
        }
        return true
    }

    private fun onChangeViewModelIsWeatherLoading(localField: Any?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 64
        }
        return true
    }

    private fun onChangeViewModelAlertsEnabled(localField: Any?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 128
        }
        return true
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Ids 2 and 16 match the notifyPropertyChanged calls in setActivity and setViewModel;
        // other ids return false.
        when (variableId) {
            2 -> setActivity(variable as MyActivity.MeActivityRef?)
            16 -> setViewModel(variable as MyViewModel?)
            else -> return false
        }
        return true
    }

    override fun setActivity(activity: MyActivity.MeActivityRef?) {
        this.activity = activity
        // Bit 256 passes only mask 1280, so a new activity refreshes just the click handler.
        synchronized(this) {
            dirtyFlags = dirtyFlags or 256
        }
        notifyPropertyChanged(2)
        requestRebind()
    }


    override fun setViewModel(viewModel: MyViewModel?) {
        this.viewModel = viewModel
        // Bit 512 passes every LiveData mask, so a new view model re-registers and re-reads its
        // LiveData sources.
        synchronized(this) {
            dirtyFlags = dirtyFlags or 512
        }
        notifyPropertyChanged(16)
        requestRebind()
    }

    class WeatherClick : Function0<Unit?> {
        var activity: MyActivity.MeActivityRef? = null
        override fun invoke(): Unit? {
            // The handler is only installed while an activity is set; the launch uses a userId of
            // 0 when the session has none.
            val action = this.activity!!
            action.activity.viewModel.isLoading.value = true
            val activity1 = action.activity
            val userId = UserSession.userId
            WeatherActivity.start(activity1, userId ?: 0L, 0L, AppConfig.latitude, AppConfig.longitude)
            return null
        }
    }


}
