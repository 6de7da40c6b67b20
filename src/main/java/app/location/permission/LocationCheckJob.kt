/*
 * Reports through onResult whether location is available, showing a location-service dialog when
 * it is not. If MapLocator reports availability, the callback runs at once. Otherwise the code
 * waits until the activity is at least STARTED, stores the dialog on the holder and reports
 * availability again after the dialog's listener fires.
 */
package app.location.permission

import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import app.dialog2.LocationServiceDialog
import app.maps.MapMr as MapLocator
import kotlinx.coroutines.launch

internal suspend fun checkLocation(onResult: (Boolean) -> Unit, activity: FragmentActivity, holder: LocationServiceChecker) {
    if (MapLocator.checkLocationAvailability()) {
        onResult(true)
        return
    }

    val lifecycle = activity.lifecycle
    // Show the dialog once the activity is at least STARTED
    lifecycle.withStarted {
        showLocationDialog(activity, holder, onResult)
    }
}

private fun showLocationDialog(activity: FragmentActivity, holder: LocationServiceChecker, onResult: (Boolean) -> Unit) {
    val dialog = LocationServiceDialog {
        val intent = Intent().apply {
            action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
            addCategory(Intent.CATEGORY_DEFAULT)
        }
        // The holder's launcher opens the system location settings screen.
        holder.permissionLauncher.launch(intent)
    }
    holder.dialog = dialog
    // The re-check is launched in the activity's lifecycleScope, so onResult is never called if
    // the activity is destroyed first.
    dialog.showWithListener(activity.supportFragmentManager) {
        activity.lifecycleScope.launch {
            onResult(MapLocator.checkLocationAvailability())
        }
    }
}
