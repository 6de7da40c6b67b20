package com.syrevel.tracker.common.work

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import app.notification.NotificationHelper2
import app.push.PushManager
import app.push.PushType
import app.util2.DebugLog

/**
 * Foreground service that keeps location sharing running, shown as the ongoing notification of
 * [PushManager.showForegroundNotification]. The "filter_data" broadcast (notifications switched
 * off in the settings) stops it and removes the ongoing "going on" notification.
 */
class NotificationService : Service() {

    private val stopReceiver = StopReceiver(this)

    override fun onCreate() {
        super.onCreate()
        val filter = IntentFilter(ACTION_STOP)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(stopReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(stopReceiver, filter)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        DebugLog.d("NotificationService: start from " + intent?.getStringExtra(EXTRA_FROM))
        // Every start through startForegroundService must enter the foreground again.
        PushManager.showForegroundNotification(this)
        return START_STICKY
    }

    override fun onDestroy() {
        unregisterReceiver(stopReceiver)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    fun stop() {
        stopForeground(STOP_FOREGROUND_REMOVE)
        NotificationHelper2.notificationManager.cancel(PushType.GOING_ON.channel.notificationId)
        stopSelf()
    }

    private class StopReceiver(private val service: NotificationService) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            service.stop()
        }
    }

    companion object {
        const val ACTION_STOP = "filter_data"
        private const val EXTRA_FROM = "from"

        /** Starts the service in the foreground; [from] names the caller for the log. */
        fun start(context: Context, from: String) {
            val intent = Intent(context, NotificationService::class.java).putExtra(EXTRA_FROM, from)
            // From Android 12 the system refuses a foreground start while the app is in the
            // background; the service then simply does not run.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent)
                } else {
                    context.startService(intent)
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }
}
