/*
 * Sends a named event to one of three sinks: the app's EventUploader, AppsFlyer or Firebase
 * Analytics. Each method first asks EventFilter and drops the event if its name is listed there.
 */
package app.ads

import android.os.Bundle
import app.context.AppContextProvider
import app.events2.EventUploader
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonObject

object StatsLogger {
    /**
     * 以默认sub_behavior_id形式记录事件
     * sub_behavior_id value格式为：key1=value1,key2=value2
     * 注意：如果 value 中包含逗号，需要先进行处理
     */
    @JvmStatic
    fun logEventWithSubBehavior(statId: String, vararg kv: Pair<String, String>) {
        if (EventFilter.isEventAllowed(statId)) {
            return
        }

        val extra = JsonObject()
        var value = ""
        // Pairs are joined in order, e.g. (a,1),(b,2) gives "a=1,b=2,". The trailing comma is cut
        // below, and passing no pairs leaves an empty string.
        for (tmp in kv) {
            value = "${value}${tmp.first}=${tmp.second},"
        }
        if (value.endsWith(",")) {
            value = value.substring(0, value.length - 1)
        }
        extra.addProperty("sub_behavior_id", value)
        EventUploader.upload(statId, extra, 0L, false)
    }

    @JvmStatic
    fun logEventToAppsFlyer(statId: String, vararg kv: Pair<String, Any>) {
        if (EventFilter.isEventAllowed(statId)) {
            return
        }

        val params: MutableMap<String, Any?> = HashMap()
        for (tmp in kv) {
            // A repeated key keeps its last value.
            params[tmp.first] = tmp.second
        }
        AppsFlyerLib.getInstance().logEvent(AppContextProvider.getAppContext(), statId, params)
    }
    @JvmStatic
    fun logEventToFirebase(statId: String, vararg kv: Pair<String, Any>) {
        if (EventFilter.isEventAllowed(statId)) {
            return
        }
        val bundle = Bundle()
        for((key, value) in kv) {
            // Values of any other type, such as Boolean, are silently left out of the bundle.
            when(value) {
                is String -> bundle.putString(key, value)
                is Double -> bundle.putDouble(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Float -> bundle.putFloat(key, value)
            }
        }
        // The analytics instance is obtained from the application context on every call.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(AppContextProvider.getAppContext())
        firebaseAnalytics.logEvent(statId, bundle)
    }
}
