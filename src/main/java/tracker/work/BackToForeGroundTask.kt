/*
 * Runs when the app returns to the foreground, at most once per 15000 of Clock time. It records
 * the run time in memory and in the store, then reports location. It asks for a position only when
 * the local shared list has entries.
 */
package tracker.work

import app.time.Clock
import api.tracker.CommonRequest
import app.config2.AppConfig
import app.report.ReportUtils
import app.util2.CallerLogger
import com.syrevel.tracker.db.RoomMr

object BackToForeGroundTask {

    suspend fun wakeUpFriends() {
        CallerLogger.log("BackToForeGroundTask:==========  ==============")

        val now = Clock.now()
        val lastWakeUpFriendsTime = AppConfig.lastWakeUpFriendsTime
        // Example: a last run at 100000 and now at 110000 gives 10000 < 15000, so the call returns
        // and leaves the timestamp as it was.
        if (now - lastWakeUpFriendsTime < 15000) {
            CallerLogger.log("BackToForeGroundTask: 15s")
            return
        }
        AppConfig.lastWakeUpFriendsTime = now
        // The time is saved before the later steps, so a failing report or query still throttles
        // the next call.
        AppConfig.store.put(now, "com_last_wake_up_friends_time")

        ReportUtils.reportLocation()

        val dao = RoomMr.instance.sharedListDao()
        val config = dao.getAll()
        // A null or empty list ends the run here, so CommonRequest is not called.
        if (config.isNullOrEmpty()) {
            traceCaller("BackToForeGroundTask:")
            return
        }
        traceCaller("BackToForeGroundTask:")

        CommonRequest.getObtainPosition(0)
    }

    /** 读取调用方栈帧的文件名、方法名与行号。 */
    private inline fun traceCaller(message: String) {
        // The function is inline, so frame 0 is wakeUpFriends itself and frame 1 is its caller.
        val caller = Throwable().stackTrace[1]
        caller.fileName
        caller.methodName
        caller.lineNumber
    }
}
