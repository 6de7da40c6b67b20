package app.push

import android.app.PendingIntent

object PushConstants {
    /** Pending intents of notifications are immutable (required from Android 12). */
    const val FLAG_IMMUTABLE = PendingIntent.FLAG_IMMUTABLE

    const val pendingIntentFlag = FLAG_IMMUTABLE

    /** Id of the ongoing notification of the foreground service. */
    const val notifyId = 10104
}
