/*
 * Waits three seconds, then suspends until the activity is at least STARTED and dismisses its
 * loading dialogs.
 */
package com.syrevel.tracker.ui.me

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import app.location.permission.dismissLoadingDialogs
import kotlinx.coroutines.delay

class UmpCoroutine(private val activity: MyActivity) {
    suspend operator fun invoke() {
        delay(3000)
        activity.lifecycle.withStateAtLeast(Lifecycle.State.STARTED) {
            activity.dismissLoadingDialogs()
        }
    }
}
