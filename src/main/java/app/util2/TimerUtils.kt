/*
 * Runs an action repeatedly on one background thread, with a fixed delay in milliseconds between
 * the end of one run and the next.
 */
package app.util2

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class TimerUtils {
    var future: ScheduledFuture<*>? = null
    var stopped = false
    val executor = Executors.newSingleThreadScheduledExecutor()

    fun startExecutor(
        delay: Long,
        interval: Long,
        action: () -> Unit
    ) {
        future = executor.scheduleWithFixedDelay(
            TaskRunner(timer = this, action = action),
            delay,
            interval,
            TimeUnit.MILLISECONDS
        )
    }

    /**
     * cancel(true) may interrupt a running action. After shutdown, this instance cannot schedule
     * again.
     */
    fun stop() {
        future?.cancel(true)
        executor.shutdown()
    }

    private class TaskRunner(
        private val timer: TimerUtils,
        private val action: () -> Unit
    ) : Runnable {

        override fun run() {
            // When stopped is set, each run is skipped without cancelling the schedule.
            if (!timer.stopped) {
                action()
            }
        }
    }
}
