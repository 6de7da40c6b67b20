package app.util2

import kotlinx.coroutines.delay

/** Kills the app process after a short delay. */
suspend fun restartApp() {
    // Suspends 300 ms, then killProcess on our own pid ends this process.
    delay(300)
    android.os.Process.killProcess(android.os.Process.myPid())
}
