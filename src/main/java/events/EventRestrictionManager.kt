/*
 * Keeps an in-memory list of restricted event parameters and a set of sensitive event names, both
 * rebuilt from a JSON string fetched for the app id. loadRestrictiveEvents must run before
 * getRestrictiveParam can find anything. The lookup then scans a snapshot of the list for a
 * matching event and parameter key. Both methods return early while BelveRa tracks this object.
 * Both silently swallow Exceptions and send any other Throwable to BelveRa.reportCrash.
 */
package events

import com.facebook.internal.i_2
import com.facebook.internal.t_2
import belvera.BelveRa
import sdk.AppIdProvider
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet

object EventRestrictionManager {
    var hasLoaded = false
    val restrictiveEvents: MutableList<RestrictiveEvent> = ArrayList()
    /**
     * Copy-on-write set, so iterating it sees a snapshot even while a reload clears and refills
     * it.
     */
    val sensitiveEventNames: MutableSet<String?> = CopyOnWriteArraySet<String?>()

    class RestrictiveEvent(val eventName: String, restrictiveParams: HashMap<String, String>) {
        var restrictiveParams: Map<String, String> = restrictiveParams
    }

    fun getRestrictiveParam(eventName: String?, paramKey: String?): String? {
        // While BelveRa tracks this object, lookups return null without reading the lists.
        if (BelveRa.isTracked(this)) {
            return null
        }
        try {
            // Iterates a copy, so changes made to restrictiveEvents during the scan do not affect
            // it. The first matching event and key wins.
            for (event: RestrictiveEvent? in ArrayList<RestrictiveEvent?>(restrictiveEvents)) {
                if (event != null && eventName == event.eventName) {
                    for (key in event.restrictiveParams.keys) {
                        if (paramKey == key) {
                            return event.restrictiveParams.get(key)
                        }
                    }
                }
            }
        } catch (e: Exception) {
        } catch (t: Throwable) {
            BelveRa.reportCrash(this, t)
        }
        return null
    }

    fun loadRestrictiveEvents() {
        if (BelveRa.isTracked(this)) {
            return
        }
        try {
            val eventsJsonString: String? =
                i_2.h(AppIdProvider.getAppId(), false)?.l
            // A null or empty payload leaves the previously loaded data untouched. Only a
            // non-empty payload clears and rebuilds it.
            if (eventsJsonString == null || eventsJsonString.isEmpty()) {
                return
            }
            val eventsJson: JSONObject = JSONObject(eventsJsonString)
            restrictiveEvents.clear()
            sensitiveEventNames.clear()
            val keys: MutableIterator<*> = eventsJson.keys()
            while (keys.hasNext()) {
                val eventName: String = keys.next() as String
                // getJSONObject throws when a value is not an object. That exception ends the loop
                // through the Exception catch, and only the events read so far are kept.
                val eventJson: JSONObject? = eventsJson.getJSONObject(eventName)
                if (eventJson != null) {
                    val restrictiveParams: JSONObject? = eventJson.optJSONObject("restrictive_param")
                    val restrictiveEvent: RestrictiveEvent =
                        RestrictiveEvent(eventName, HashMap<String, String>())

                    // An event joins restrictiveEvents only if it has a restrictive_param object,
                    // and the sensitivity check below is separate. For example,
                    // {"a":{"restrictive_param":{}},"b":{"process_event_name":1}} adds a to the
                    // list and b only to sensitiveEventNames.
                    if (restrictiveParams != null) {
                        restrictiveEvent.restrictiveParams = t_2.g(restrictiveParams)
                        restrictiveEvents.add(restrictiveEvent)
                    }

                    if (eventJson.has("process_event_name")) {
                        sensitiveEventNames.add(restrictiveEvent.eventName)
                    }
                }
            }

        } catch (e: Exception) {
        } catch (t: Throwable) {
            BelveRa.reportCrash(this, t)
        }
    }
}
