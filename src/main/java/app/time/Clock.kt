package app.time

import analytics.NtpClient
import analytics.NtpTimestamp
import analytics.TaskExecutor
import android.content.Context
import android.os.SystemClock
import app.config2.Hosts
import common.KeyValueStore
import network.NetworkUtils
import java.io.IOException
import java.net.InetAddress
import java.util.concurrent.Future

/**
 * The app's wall clock. Until a server time is known it is the device's clock; once
 * [bootTimeServer] and [bootTimeLocal] hold a server time and the elapsed-realtime reading taken
 * with it, the time runs on from there.
 */
class Clock {
    /** Server wall time of the last sync. */
    @JvmField var lastSyncServerTime = 0L
    /** Elapsed realtime when [bootTimeServer] was taken. */
    @JvmField var bootTimeLocal = 0L
    /** Server wall time taken at [bootTimeLocal]. */
    @JvmField var bootTimeServer = 0L
    @JvmField var state = 0
    @JvmField var offset = 0L
    @JvmField var timeRevised = 0L

    fun millis(): Long = synchronized(this) {
        if (bootTimeServer > 0L) bootTimeServer + (SystemClock.elapsedRealtime() - bootTimeLocal)
        else System.currentTimeMillis()
    }

    /**
     * Asks the NTP server on the host and port named by [Hosts] for the time, off the calling thread. With
     * an answer the clock runs on server time and the sync is kept in the analytics store, where
     * AnalyticsManager.initialize restores it on the next start. Without one, a clock whose
     * restored sync is not valid (state below 3) goes back to device time.
     */
    fun sync(context: Context): Future<*>? {
        val restoredValid = state == 3
        val appContext = context.applicationContext ?: context
        return TaskExecutor.submit { query(appContext, restoredValid) }
    }

    private fun query(context: Context, restoredValid: Boolean) {
        val client = NtpClient()
        client.timeoutMs = NTP_TIMEOUT_MS
        client.port = Hosts.port(123)
        try {
            if (!NetworkUtils.isNetworkAvailable(context)) throw IOException("no network")
            val sample = client.query(InetAddress.getByName(Hosts.host("https://backend.example")))
            val response = sample.response
            val originate = NtpTimestamp.toMillis(response.getTimestamp(24).value)
            val receive = NtpTimestamp.toMillis(response.getTimestamp(32).value)
            val transmit = NtpTimestamp.toMillis(response.getTimestamp(40).value)
            // Half the difference of the two legs, as NTP defines the clock offset.
            val serverOffset = ((receive - originate) + (transmit - sample.time)) / 2
            val elapsed = SystemClock.elapsedRealtime()
            val deviceNow = System.currentTimeMillis()
            val serverNow = deviceNow + serverOffset
            synchronized(this) {
                lastSyncServerTime = serverNow
                bootTimeLocal = elapsed
                bootTimeServer = serverNow
                offset = serverOffset
                timeRevised = serverNow
                state = 3
            }
            KeyValueStore.init(context)
            KeyValueStore.putLong(serverNow, "pl1KSl21")
            KeyValueStore.putLong(serverNow, "gRUDiGdA")
            KeyValueStore.putLong(elapsed, "X2o2Orho")
            KeyValueStore.putLong(deviceNow, "SRDXrNs0")
            KeyValueStore.putLong(elapsed, "VcuvCKRu")
            KeyValueStore.putLong(serverOffset + elapsed, "I0G5aqIS")
            KeyValueStore.putLong(serverNow, "B6kvrcQ9e")
        } catch (e: IOException) {
            if (!restoredValid) {
                synchronized(this) {
                    bootTimeServer = 0L
                    bootTimeLocal = 0L
                }
            }
        } finally {
            client.socket?.close()
        }
    }

    companion object {
        const val NTP_TIMEOUT_MS = 3000

        @JvmField
        val instance = Clock()

        @JvmStatic
        fun now(): Long = instance.millis()

        @JvmStatic
        fun currentTimeMillis(): Long = now()
    }
}
