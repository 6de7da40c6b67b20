package app.events2

import analytics.AppConfig
import analytics.Callback
import analytics.ReportItem
import analytics.RequestBuilder
import analytics.SdkState
import android.content.Context
import android.net.ConnectivityManager
import app.time.Clock
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import app.config2.Hosts
import network.NetworkUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import session.SessionState
import tasks.SendTask
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The analytics SDK's event uploader. Events are kept in the SQLite queue (EventDao over
 * EventDbHelper) and sent in batches of up to five rows, highest priority first, as the signed
 * body RequestBuilder makes, by POST to [uploadUrl]. A failed batch is tried again up to
 * [MAX_RETRIES] times; then the uploader waits until the network comes back
 * (NetworkRecoveryCallback) or the device id is known (SdkInitCallback). Until [start] (run by
 * UploaderStartTask from AnalyticsManager.initialize) events wait in memory. All queue work runs on
 * [executor], one task at a time.
 */
class EventUploader {

    open class Base

    /** Sends a report item's stored events at once and tells the item whether that worked. */
    inner class ReportTask(@JvmField val item: ReportItem) : Runnable {
        @JvmField
        var future: Future<*>? = null

        override fun run() {
            val sent = try {
                executor.submit(Callable { flush(REASON_REPORT).also { clearBuffer() } }).get()
            } catch (e: Exception) {
                false
            }
            item.markSent(sent)
            pendingTasks.remove(item.eventId, future)
        }
    }

    private class Waiting(val element: JsonElement, val priority: Int, val tag: String?)

    @JvmField
    var started = false
    @JvmField
    var context: Context? = null
    @JvmField
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { runnable ->
        Thread(runnable, "event-uploader").apply { isDaemon = true }
    }
    /** True once [start] has opened the queue. */
    @JvmField
    val enabled = AtomicBoolean(false)
    /** Immediate report tasks by report item event id. */
    @JvmField
    val pendingTasks = ConcurrentHashMap<String, Future<*>>()
    /** Set when retries ran out; the next device id hand-over resets and retries. */
    @JvmField
    @Volatile
    var needsReset = false
    /** True while an upload session sends its batches. */
    @JvmField
    val sending = AtomicBoolean(false)
    @JvmField
    @Volatile
    var retryCount = 0
    /** The body of the batch being sent, its row count, bytes sent and length. */
    @JvmField
    var buffer: ByteArray? = null
    @JvmField
    var bufferCount = 0
    @JvmField
    var bufferOffset = 0
    @JvmField
    var bufferLength = 0
    @JvmField
    val state = SdkState()
    @JvmField
    val networkCallback = CallbackHolder()

    private val waiting = mutableListOf<Waiting>()
    private var scheduled: ScheduledFuture<*>? = null
    private val client = OkHttpClient()

    /**
     * Queues the event [statId] (sent as "ypqe", or only the extras' own "wjps" when null) with
     * [extra]; [timestamp] 0 means now.
     */
    fun enqueue(statId: String?, extra: JsonObject, timestamp: Long, isNetworkError: Boolean) {
        val time = if (timestamp > 0L) timestamp else Clock.now()
        executor.execute(EventSendTask(this, isNetworkError, statId, extra, time))
    }

    /** Stores a built event, tells [callback] whether it was kept, and plans an upload. */
    fun sendEvent(event: JsonObject, callback: Callback?) {
        val saved = store(event, PRIORITY_EVENT, null)
        callback?.onResult(saved)
    }

    /**
     * Keeps [element] in the queue (in memory before [start]) and plans an upload unless retries
     * ran out.
     */
    fun store(element: JsonElement, priority: Int, tag: String?): Boolean {
        val saved = synchronized(this) {
            if (!enabled.get()) {
                waiting.add(Waiting(element, priority, tag))
                true
            } else {
                state.dispatcher.saveEvent(element, priority, tag)
            }
        }
        if (retryCount < MAX_RETRIES) {
            scheduleUpload(UPLOAD_DELAY_MS, REASON_EVENT, -1)
        }
        return saved
    }

    /**
     * Opens the queue in [context]'s database, moves the waiting events into it, watches for the
     * network coming back, and sends what is queued.
     */
    fun start(context: Context) {
        synchronized(this) {
            if (enabled.get()) return
            this.context = context
            val dao = state.dispatcher
            dao.context = context
            dao.database = EventDbHelper(context)
            for (event in waiting) {
                dao.saveEvent(event.element, event.priority, event.tag)
            }
            waiting.clear()
            enabled.set(true)
        }
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (manager != null && networkCallback.callback == null) {
            val callback = NetworkRecoveryCallback(System.currentTimeMillis(), context)
            try {
                manager.registerDefaultNetworkCallback(callback)
                networkCallback.callback = callback
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
        }
        scheduleUpload(0, REASON_START, -1)
    }

    /**
     * Starts an upload session after [delayMs] (negative: at once) that sends up to [limit]
     * batches (-1: until the queue is empty). An earlier planned start is kept.
     */
    @Synchronized
    fun scheduleUpload(delayMs: Int, reason: Int, limit: Int) {
        if (!enabled.get()) return
        val delay = delayMs.coerceAtLeast(0).toLong()
        val planned = scheduled
        if (planned != null && !planned.isDone) {
            if (planned.getDelay(TimeUnit.MILLISECONDS) <= delay) return
            planned.cancel(false)
        }
        scheduled = executor.schedule({
            if (sending.compareAndSet(false, true)) {
                RetryCallback(this, SessionState(reason, limit)).onStart()
            }
        }, delay, TimeUnit.MILLISECONDS)
    }

    /**
     * One step of an upload session (SendTask): sends a batch, then goes on with the next one or
     * ends the session. A failed batch ends it and plans a retry while retries are left. The first
     * step ends the session at once when there is no network.
     */
    fun sendBatch(session: SessionState, first: Boolean) {
        val context = this.context
        if (context == null || (first && !NetworkUtils.isNetworkAvailable(context))
            || state.dispatcher.countEvents() == 0
        ) {
            sending.set(false)
            return
        }
        val sent = flush(session.reason)
        clearBuffer()
        if (sent) {
            retryCount = 0
            session.batches++
            RetryCallback(this, session).onResult(true)
        } else {
            sending.set(false)
            retryCount++
            if (retryCount < MAX_RETRIES) {
                scheduleUpload(RETRY_DELAY_MS * retryCount, session.reason, session.limit)
            } else {
                needsReset = true
            }
        }
    }

    /**
     * Sends the next batch of queued rows and deletes them once the host took them. Returns false
     * when nothing is queued or the upload failed. The body stays in [buffer] for the caller to
     * clear.
     */
    fun flush(reason: Int): Boolean {
        val context = this.context ?: return false
        val dao = state.dispatcher
        val rows = dao.loadEvents()
        if (rows.isEmpty()) return false
        val events = JsonArray()
        for (row in rows) {
            val element = try {
                JsonParser.parseString(row.name)
            } catch (e: RuntimeException) {
                continue
            }
            if (element.isJsonArray) events.addAll(element.asJsonArray) else events.add(element)
        }
        val body = RequestBuilder(events, AppConfig.instance.sdkVersion).buildRequest(context).toByteArray()
        buffer = body
        bufferCount = rows.size
        bufferOffset = 0
        bufferLength = body.size
        val request = Request.Builder()
            .url(uploadUrl())
            .post(body.toRequestBody(JSON))
            .build()
        val sent = try {
            client.newCall(request).execute().use { it.isSuccessful }
        } catch (e: IOException) {
            false
        }
        if (sent) {
            bufferOffset = bufferLength
            dao.deleteEvents(ArrayList(rows))
        }
        return sent
    }

    private fun clearBuffer() {
        buffer = null
        bufferCount = 0
        bufferOffset = 0
        bufferLength = 0
    }

    companion object {
        const val MAX_RETRIES = 3
        const val UPLOAD_DELAY_MS = 10_000
        const val RETRY_DELAY_MS = 30_000
        const val PRIORITY_EVENT = 0
        const val REASON_START = 1
        const val REASON_EVENT = 2
        const val REASON_REPORT = 4
        /** Path of the analytics upload on the host named by [Hosts]. */
        const val UPLOAD_PATH = "/events"
        private val JSON = "application/json; charset=utf-8".toMediaType()

        @JvmField
        val instance = EventUploader()

        @JvmStatic
        fun uploadUrl(): String = Hosts.resolve("https://backend.example") + UPLOAD_PATH

        /** Queues an event; see [enqueue]. */
        @JvmStatic
        fun upload(statId: String?, extra: JsonObject, timestamp: Long, isNetworkError: Boolean) =
            instance.enqueue(statId, extra, timestamp, isNetworkError)

        /** Sends what is queued now; see [scheduleUpload]. */
        @JvmStatic
        fun batchReportCommon(delayMs: Int, reason: Int, limit: Int) = instance.scheduleUpload(delayMs, reason, limit)
    }
}
