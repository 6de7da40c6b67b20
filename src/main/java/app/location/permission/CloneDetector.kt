package app.location.permission

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import app.config2.AppConfig
import app.config2.MmkvStore

/**
 * The server's package move: when the update check names a new package ("key_force_update_pkg") and
 * its start screen ("key_splash_class_name"), this app stops ("key_stop_used_app") once that package
 * is installed, and opens it.
 */
object CloneDetector {
    val store: MmkvStore? = AppConfig.store
    val settings: MmkvStore? get() = store
    var packageReceiver: BroadcastReceiver? = null

    fun interface Listener {
        fun onEvent(content: String)
    }

    /** True when this app has been replaced and should stop its work. */
    fun detect(context: Context): Boolean = store?.getBoolean("key_stop_used_app", false) == true

    /**
     * When the new package is installed: marks this app as stopped and opens the new package's start
     * screen. With no new package, or while it is not installed, nothing changes.
     */
    fun checkForceUpdate(context: Context) {
        val newPackage = store?.getString("key_force_update_pkg", "").orEmpty()
        if (newPackage.isEmpty() || !isInstalled(context, newPackage)) return
        store?.put(true, "key_stop_used_app")
        val splashClass = store?.getString("key_splash_class_name", "").orEmpty()
        if (splashClass.isEmpty()) return
        try {
            context.startActivity(
                Intent().setComponent(ComponentName(newPackage, splashClass)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isInstalled(context: Context, packageName: String) = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** Registered while a package move is pending: checks again when any package is installed. */
    class PackageAddedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.data?.schemeSpecificPart == store?.getString("key_force_update_pkg", "")) {
                checkForceUpdate(context)
            }
        }
    }
}
