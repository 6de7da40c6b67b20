package ad

import kotlinx.coroutines.delay

suspend fun initializeAdsSuspend() {
    // Background ad scheduling starts only after a 500 ms wait.
    delay(500)

    AdCenter.scheduleBackground()
}
