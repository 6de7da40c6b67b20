/*
 * Logs the stored TCF consent string when the owner is created and unregisters the given listener
 * from the same preferences when it is destroyed.
 */
package com.syrevel.tracker.ad

import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ad.TcStringChangeListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

class AdUmpLifecycleObserver(
    private val preferences: SharedPreferences,
    private val listener: TcStringChangeListener
) : DefaultLifecycleObserver {

    private val tcStringKey = "IABTCF_TCString"

    override fun onCreate(owner: LifecycleOwner) {
        // The block is created and started here
        suspend {
            val tcString = withContext(Dispatchers.IO) {
                // A missing key reads as the default empty string.
                preferences.getString(tcStringKey, "")
            }

            // The empty continuation discards the result and any thrown exception. With no
            // dispatcher in the context, this line runs on the IO thread that finished the read.
            Log.d("GpsLog_Ad", "TCF String: $tcString")
        }.startCoroutine(Continuation(EmptyCoroutineContext) { })
    }

    override fun onDestroy(owner: LifecycleOwner) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
