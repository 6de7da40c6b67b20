package app.util2

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Opens the place an update lives outside the app: its download link, else the new package's store page. */
object AppUtils {
    @JvmStatic
    fun openUpdateLink(activity: Activity, downloadUrl: String?, packageName: String?) {
        val target = when {
            !downloadUrl.isNullOrEmpty() -> Uri.parse(downloadUrl)
            !packageName.isNullOrEmpty() -> Uri.parse("market://details?id=$packageName")
            else -> return
        }
        val intent = Intent(Intent.ACTION_VIEW, target)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }
}
