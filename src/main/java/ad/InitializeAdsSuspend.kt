package ad

import app.adinit.AdMediationStart
import kotlinx.coroutines.delay

suspend fun initializeAdsSuspend() {
    // The mediation's placements, SDK config and event tracker; then its loads stop waiting.
    AdMediationStart.start()
    // Background ad scheduling starts only after a 500 ms wait.
    delay(500)

    AdCenter.scheduleBackground()
}
