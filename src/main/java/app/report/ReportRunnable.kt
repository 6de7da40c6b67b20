/*
 * Serves as a timer task. Each call stops the timer and returns if CloneDetector.detect is true
 * for the app context. Otherwise it launches an IO coroutine that runs UpdateDataWork, then the
 * location report once ten minutes have passed since the last one, then the push queue once five
 * minutes have passed, and finally AdCenter.scheduleBackground.
 */
package app.report

import ad.AdCenter
import app.config2.AppConfig
import app.context.AppContextProvider
import app.location.permission.CloneDetector
import app.push.PushManager
import app.time.Clock
import app.util2.TimerUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReportRunnable(private val worker: TimerUtils) : () -> Unit {
    override fun invoke() {
        reportLog("report: ")
        if (CloneDetector.detect(AppContextProvider.getAppContext())) {
            worker.stop()
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            val nowTime = Clock.now()
            UpdateDataWork.execute(nowTime)

            val reportLocationInterval = nowTime - AppConfig.lastReportLocationTime
            // An interval of exactly 600000 ms counts as due, because the test is
            // greater-or-equal.
            if (reportLocationInterval >= 10 * 60 * 1000L) {
                LocationReportHandler.handleReportedData(nowTime)
            }
            val sendNotificationLoopInterval = Clock.now() - AppConfig.notificationLastPushLoopTime
            if (sendNotificationLoopInterval >= 5 * 60 * 1000L) {
                // The loop time is stored before the queue starts, so the next run waits another
                // five minutes.
                val s = Clock.now()
                AppConfig.notificationLastPushLoopTime = s
                AppConfig.store.put(s, "notification_last_push_loop_time")
                PushManager.startPushQueue()
            }
            AdCenter.scheduleBackground()
        }
    }
}
