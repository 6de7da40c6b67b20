package com.syrevel.tracker.common.work

import ad.AdCenter
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.config2.AppConfig
import app.location.permission.CloneDetector
import app.push.PushManager
import app.report.LocationReportHandler
import app.report.UpdateDataWork
import app.time.Clock

/**
 * Runs every 15 minutes (tag PerioWork) the same job as the 60-second ReportRunnable tick, so the
 * reports and pushes go on while the process sleeps: friends' positions, the own location report
 * every 10 minutes, the push queue every 5 minutes and the ads' background work.
 */
class PeriodicWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // As the timer stops on a detected clone, so does the periodic work.
        if (CloneDetector.detect(applicationContext)) {
            WorkManager.getInstance(applicationContext).cancelAllWorkByTag("PerioWork")
            return Result.success()
        }
        val nowTime = Clock.now()
        UpdateDataWork.execute(nowTime)
        if (nowTime - AppConfig.lastReportLocationTime >= 10 * 60 * 1000L) {
            LocationReportHandler.handleReportedData(nowTime)
        }
        if (Clock.now() - AppConfig.notificationLastPushLoopTime >= 5 * 60 * 1000L) {
            val loopTime = Clock.now()
            AppConfig.notificationLastPushLoopTime = loopTime
            AppConfig.store.put(loopTime, "notification_last_push_loop_time")
            PushManager.startPushQueue()
        }
        AdCenter.scheduleBackground()
        return Result.success()
    }
}
