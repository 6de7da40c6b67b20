package app.util2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

object PlayStoreHelper {
    /**
     * Opens the store page of [packageName] (this app when null) in the store app; without a store
     * app, [fallbackUrl] is opened when given.
     */
    fun open(activity: Activity, packageName: String?, fallbackUrl: String?) {
        val pkg = packageName ?: activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")))
        } catch (e: ActivityNotFoundException) {
            if (fallbackUrl == null) return
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl)))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }
}
