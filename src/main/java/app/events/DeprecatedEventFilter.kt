/*
 * Keeps event names flagged deprecated in a settings JSON and strips matching events from a list.
 * loadDeprecatedEvents rebuilds deprecatedEventNames and deprecatedEvents from that JSON's
 * per-event objects. removeDeprecatedEvents reads only deprecatedEventNames, so it removes nothing
 * before a load has run or while enabled is false. Both methods return at once when
 * BelveRa.isTracked reports true.
 */
package app.events

import app.config.AppIdProvider
import com.facebook.appevents.d_2
import com.facebook.internal.i_2
import com.facebook.internal.t_2
import belvera.BelveRa
import org.json.JSONObject

object DeprecatedEventFilter {
    var enabled = false
    /**
     * Filled with the keys not flagged deprecated, each paired with its deprecated_param list, or
     * with an empty list when that array is absent.
     */
    val deprecatedEvents = ArrayList<DeprecatedEvent>()
    val deprecatedEventNames = HashSet<String>()

    fun removeDeprecatedEvents(events: ArrayList<d_2>) {
        // Once BelveRa tracks this class, filtering is skipped and the list is left as passed
        // in.
        if (BelveRa.isTracked(this::class.java)) return
        try {
            if (!enabled) return
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                // Removing through the iterator avoids a ConcurrentModificationException. With
                // names {"a"}, events whose w values are a, b, a leave only the b event.
                if (deprecatedEventNames.contains(event.w)) iterator.remove()
            }
        } catch (t: Throwable) {
            BelveRa.reportCrash(this::class.java, t)
        }
    }

    @Synchronized
    fun loadDeprecatedEvents() {
        if (BelveRa.isTracked(this)) return
        try {
            val appId = AppIdProvider.getApplicationId()
            val settingParams = i_2.h(appId, false) ?: return
            val eventsConfigJson = settingParams.l
            if (eventsConfigJson.isNullOrEmpty()) return
            val events = JSONObject(eventsConfigJson)
            // Clearing waits until the config is present, non-empty and parsed, so a missing or
            // malformed config keeps the previous contents.
            deprecatedEvents.clear()
            deprecatedEventNames.clear()
            val iter = events.keys()
            while (iter.hasNext()) {
                // read event config
                val event = iter.next()
                val eventConfig = events.getJSONObject(event) ?: continue
                // optBoolean reads a missing flag as false, and a flagged key goes only into
                // deprecatedEventNames.
                if (eventConfig.optBoolean("is_deprecated_event")) {
                    deprecatedEventNames.add(event)
                } else {
                    // read deprecated params for event
                    val deprecatedParamsJson = eventConfig.optJSONArray("deprecated_param")
                    val eventObj = DeprecatedEvent(event, arrayListOf())
                    if (deprecatedParamsJson != null)
                        eventObj.deprecatedParams =
                            t_2.e(deprecatedParamsJson)
                    deprecatedEvents.add(eventObj)
                }
            }
        } catch (e: Exception) {
            // settings that fail to parse are ignored
        } catch (t: Throwable) {
            BelveRa.reportCrash(this, t)
        }
    }

    class DeprecatedEvent(val eventName: String, deprecateParams: ArrayList<String>) {
        var deprecatedParams: MutableList<String> = deprecateParams
    }
}
