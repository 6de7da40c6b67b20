package app.location.permission

import app.config2.AppConfig
import com.syrevel.tracker.db.RoomMr

object ShareListUtils {
    // Returns true when no stored entry is marked as shared
    suspend fun unShareAny(): Boolean {
        // A config that is explicitly not shared returns true. A null config falls through to the
        // stored list.
        if (AppConfig.initBean?.isShared() == false) return true
        val friends = RoomMr.instance.userAreaDao().getAll()
        if (friends.orEmpty().isEmpty()) return true
        return friends.orEmpty().firstOrNull { it.isShared() } == null
    }
}
