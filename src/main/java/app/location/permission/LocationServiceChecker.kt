package app.location.permission

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import app.ads.StatsLogger
import app.dialog2.LocationServiceDialog
import app.maps.MapMr as MapLocator
import kotlinx.coroutines.launch

class LocationServiceChecker(val activity: FragmentActivity) {

    /**
     * Registered in the constructor, because registerForActivityResult must be called before the
     * activity reaches STARTED.
     */
    val permissionLauncher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            activity.lifecycleScope.launch {
                // Logged on every return from the launched screen, whether or not location was
                // turned on.
                StatsLogger.logEventWithSubBehavior("locate_service_window_suc")
                // Close the dialog once location is available and the activity is started
                if (MapLocator.checkLocationAvailability()) {
                    // Suspends until the activity is at least STARTED, so the dialog is not
                    // dismissed while stopped.
                    activity.withStarted {
                        dialog?.dismissSafely()
                    }
                }
            }
        }

    var dialog: LocationServiceDialog? = null

    /**
     * Tells [onResult] whether location is on; when it is off, LocationServiceDialog first offers the
     * location settings.
     */
    fun request(onResult: (Boolean) -> Unit) {
        activity.lifecycleScope.launch { checkLocation(onResult, activity, this@LocationServiceChecker) }
    }
}
