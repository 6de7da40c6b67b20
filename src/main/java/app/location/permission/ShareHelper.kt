package app.location.permission

import android.app.Activity
import android.content.Intent
import api.model.UserInfo
import app.util2.DeviceUtils
import com.phonetracker.location.share.R

/** Hands a text to the system share sheet. */
object ShareHelper {

    @JvmStatic
    fun share(activity: Activity, text: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(intent, null))
    }

    /** The invitation the "share the app" row sends: the app's name and the user's location code. */
    @JvmStatic
    fun shareContent(activity: Activity, userInfo: UserInfo): String {
        if (userInfo.code.isEmpty()) return ""
        return activity.getString(R.string.screens_share_content, DeviceUtils.getAppName(activity), userInfo.code)
    }
}
