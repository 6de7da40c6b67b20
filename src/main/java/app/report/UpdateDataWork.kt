/*
 * Refreshes the positions of shared users when enough time has passed and the network is up.
 * execute runs a chain of gates: first an interval that depends on whether any followed items
 * exist, then connectivity, then a refreshed share list that must contain entries marked
 * isSharing. Only after those gates is AppConfig.lastAreaLocationTime advanced, and then positions
 * are requested for those user ids. If the app was last exited at least three days ago and a
 * requested user has no returned position, the shared list is requested again.
 */
package app.report

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import api.tracker.CommonRequest
import app.config2.AppConfig
import app.context.AppContextProvider
import app.time.Clock
import app.util2.CallerLogger
import app.util2.DebugLog
import com.syrevel.tracker.db.RoomMr

object UpdateDataWork {
    suspend fun execute(now: Long) {
        val roomMr = RoomMr.instance
        val friendItems = roomMr.positionFocusDao()
            .getFollowedItems() ?: mutableListOf()
        CallerLogger.log("info:  " + friendItems.size + " ")
        val hasFriend = friendItems.isNotEmpty()

        // The interval is in minutes: 3 with followed items and 10 without, so 5 minutes since the
        // last run proceeds when friends exist but returns when there are none.
        val DEFAULT_TIME_PERIOD = if (hasFriend) (3) else (10)
        CallerLogger.log("info:  $DEFAULT_TIME_PERIOD  ")

        val localLastTime = AppConfig.lastAreaLocationTime
        // 距离上次更新未满间隔时间直接返回
        if (now - localLastTime < DEFAULT_TIME_PERIOD * 60 * 1000) {
            CallerLogger.log("error:  $DEFAULT_TIME_PERIOD ")
            return
        }
        CallerLogger.log("=========  ===========")

        //  当前处在无网状态,则退出运行
        val cm =
            (AppContextProvider.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE))
                    as ConnectivityManager

        // Prefers the capabilities of the active network; if that call throws, it falls back to
        // the older activeNetworkInfo connected flag and treats null as offline.
        val isNetWorkEnable = try {
            val network = cm.getNetworkCapabilities(cm.getActiveNetwork())
            if (null != network) {
                network.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val isConnected = cm.getActiveNetworkInfo()?.isConnected()
            isConnected == true
        }

        if (!isNetWorkEnable) {
            CallerLogger.log("error: "); return
        }
        // Whom I share with, which the position reports read (ShareListBean).
        CommonRequest.requestShareList()
        // Reads the local table right after the share list request instead of using that request's
        // return value.
        val shares = roomMr.sharedListDao().getFollowing()
        if (shares.isEmpty()) {
            DebugLog.d("error: "); return
        }
        DebugLog.d("info:  " + shares.size + " ")

        //  我被分享的人
        val sharedItems = shares.filter { it.isSharing }
        if (sharedItems.isEmpty()) {
            DebugLog.d("error:  "); return
        }
        // The timestamp is saved before positions are requested, so an empty or failed result
        // still starts a new interval.
        AppConfig.lastAreaLocationTime = now
        AppConfig.store.put(now, "com_last_area_location_time")

        val userIds = sharedItems.map { it.userId }.toList()
        DebugLog.d("info: ")
        //  更新位置
        val results = CommonRequest.getPositionUser(userIds)
        if (null == results || results.isEmpty()) {
            DebugLog.d("error:  "); return
        }
        CallerLogger.log("info:  " + results.size)

        val lastQuitTime = AppConfig.lastExitAppTime
        val lastQuitDuration = Clock.now() - lastQuitTime
        val lastQuitMinutes = lastQuitDuration / (1000 * 60)
        CallerLogger.log("info: App $lastQuitMinutes ")

        // Three days in milliseconds, 259,200,000, which still fits in an Int.
        val lastQuit_hoursMinute = (3 * 24 * 60 * 60 * 1000)
        if (lastQuitDuration < lastQuit_hoursMinute) {
            CallerLogger.log("info: $lastQuitMinutes\uFF0C3\uFF0C");
        } else {
            val resultIds = results.map { it.userId }.toList()
            // 查找没有返回位置的用户
            val needRequestUserId = userIds.find { !resultIds.contains(it) }
            val needGetPosUpdate = needRequestUserId != null
            CallerLogger.log("info:  $needGetPosUpdate");
            if (!needGetPosUpdate) return
            CallerLogger.log("info: ")
            CommonRequest.requestSharedList()
            DebugLog.d("info: ");
        }
        DebugLog.d("=========   ===========")
    }


}
