package app.time

import android.text.format.DateFormat
import app.context.AppContextProvider
import java.text.SimpleDateFormat
import java.util.Locale

/** Hours and minutes of this timestamp, in the device's 12- or 24-hour style, without seconds. */
fun Long.convertTimestampToTimeWithoutDot12Or24(): String {
    val pattern = if (DateFormat.is24HourFormat(AppContextProvider.getAppContext())) "HH:mm" else "h:mm a"
    return SimpleDateFormat(pattern, Locale.ENGLISH).format(this)
}
