/*
 * Suspends for 300 ms, then calls PushManager.goingOnPush once.
 */
package com.syrevel.tracker.ui.me

import kotlinx.coroutines.delay
import app.push.PushManager

class RealTimeCoroutine {
    suspend operator fun invoke() {
        delay(300)
        PushManager.goingOnPush()
    }
}
