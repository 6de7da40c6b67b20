/*
 * Describes a notification channel for the given id: on Android 8.0 and later it returns a silent
 * channel with lights and vibration off and importance set by highPriority, and on older versions
 * null, since channels do not exist there.
 */
package app.push.channel

import android.app.NotificationManager
import android.graphics.Color
import android.os.Build

class NotificationChannelFactory(val channelId: String, private val highPriority: Boolean) {

    @Suppress("DEPRECATION")
    fun createChannel(): android.app.NotificationChannel? {
        val importance = if (highPriority) NotificationManager.IMPORTANCE_HIGH else NotificationManager.IMPORTANCE_DEFAULT

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 通道必须有名字；描述可选
            android.app.NotificationChannel(channelId, "Notification", importance).apply {
                enableLights(false)
                // The color has no effect while lights stay disabled.
                lightColor = Color.RED
                enableVibration(false)
                setSound(null, null) // 静音
                setShowBadge(true)
            }
        } else {
            null
        }
    }
}
