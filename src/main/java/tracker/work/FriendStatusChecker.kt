/*
 * Works out a friend status from the local database. It reports and persists the status only when
 * it differs from the last saved name.
 */
package tracker.work

import app.time.Clock
import app.config2.AppConfig
import app.userinfo.FriendStatus
import app.userinfo.UserInfoReporter
import com.syrevel.tracker.db.RoomMr

object FriendStatusChecker {
    
    suspend fun updateFriendStatus(isLsnInstalled: Boolean? = null) {
        val db = RoomMr.instance
        val hasFriend = db.sharedListDao().count() > 0
        // A given isLsnInstalled skips the userArea query; null falls back to that query.
        val hasLsn = if (isLsnInstalled != null) {
            isLsnInstalled
        } else {
            db.userAreaDao().findByCriteria() > 0
        }
        
        // Friends take priority: hasFriend alone gives HAS_FRIEND, hasLsn alone gives NO_FRIEND,
        // and neither gives UNOPEN.
        val newStatus = when {
            hasFriend -> FriendStatus.HAS_FRIEND
            hasLsn -> FriendStatus.NO_FRIEND
            else -> FriendStatus.UNOPEN
        }
        
        // Comparing names stops repeat calls from reporting the same status twice. The report runs
        // before the saved name changes.
        if (AppConfig.pendingConfig == newStatus.name) return
        UserInfoReporter(newStatus)
        AppConfig.store.put(Clock.now(), "r5gLnhxY")
        AppConfig.pendingConfig = newStatus.name
        AppConfig.store.put(AppConfig.pendingConfig, "edDf2dCl")
    }
}
