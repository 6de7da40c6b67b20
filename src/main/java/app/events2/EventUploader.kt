package app.events2

import com.google.gson.JsonObject

/**
 * The app's own event reporting. [upload] turns a statistic and its extras into one event record
 * (`wjps` is the event name, as EventSendTask builds them) and queues it until it is sent.
 */
object EventUploader {
    /** Event records waiting to be sent, oldest first. */
    val pending = mutableListOf<JsonObject>()

    /**
     * Queues the event [statId] with [extra]; a null [statId] keeps the `wjps` the extras carry.
     * [timestamp] 0 means now.
     */
    @Synchronized
    fun upload(statId: String?, extra: JsonObject, timestamp: Long, isNetworkError: Boolean) {
        val event = extra.deepCopy()
        if (statId != null) event.addProperty("wjps", statId)
        if (!event.has("timestamp")) {
            event.addProperty("timestamp", if (timestamp > 0L) timestamp else app.time.Clock.now())
        }
        pending.add(event)
    }
}
