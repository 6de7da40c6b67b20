package app.location.permission

import app.config2.AppConfig
import com.syrevel.tracker.db.RoomMr

object CodePermissionChecker {
    /**
     * True when a share code needs no "add friend" dialog: it is the user's own code, or a friend
     * with that code already shares with the user.
     */
    suspend fun check(code: String): Boolean {
        if (code == AppConfig.initBean?.code) return true
        return RoomMr.instance.sharedListDao().getAll().orEmpty().any { it.code == code }
    }
}
