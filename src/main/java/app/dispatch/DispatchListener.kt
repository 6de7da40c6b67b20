/*
 * Routes callbacks from activity-result launchers, list adapters and the ad SDK's consent dialog
 * to the screen held in target. onActivityResult branches on kind: 9 reports a demo scan, 12
 * parses a scanned share link and may open an add-friend dialog, and any other value treats the
 * result as a gallery pick and starts decoding. Item clicks open a weather alert's details, child
 * clicks open a rename dialog, and consent dismissal starts ads. Each path casts target and the
 * result to a fixed type, so a listener must be built with the target and kind that match where it
 * is registered.
 */
package app.dispatch

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.chad.library.adapter.base.BaseQuickAdapter as QuickAdapter
import com.journeyapps.barcodescanner.ScanIntentResult as ScanResult
import base.BaseBindingDialog
import com.anythink.core.api.ATGDPRConsentDismissListener
import com.blankj.utilcode.util.ToastUtils
import api.model.Friend
import api.model.WeatherAlert
import com.syrevel.tracker.ui.DemoActivity
import com.syrevel.tracker.ui.SplashActivity
import com.syrevel.tracker.ui.area.AreaManageActivity
import com.syrevel.tracker.ui.friends.LocationShareActivity
import com.syrevel.tracker.ui.me.MyCaptureActivity
import com.syrevel.tracker.ui.weather.WeatherAlertsActivity
import com.syrevel.tracker.ui.weather.WeatherAlertsDetailActivity
import com.phonetracker.location.share.R
import app.binding.EditDialogBinding
import app.binding.InputDialogBinding
import app.dialog2.AddLocationCodeDialog
import app.dialog2.RenameDialog
import kotlinx.coroutines.launch
import com.chad.library.adapter.base.listener.OnItemChildClickListener as ItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener as ItemClickListener
import logging.AppLog
import app.ads.ActivityTracker
import app.config2.AppConfig
import app.ads.StatsLogger
import java.net.URLDecoder

/**
 * Shared callback that forwards to [target]; where one callback type serves several
 * screens, [kind] selects the branch.
 */
class DispatchListener(
    val target: Any,
    val kind: Int,
) : ActivityResultCallback<Any?>, ATGDPRConsentDismissListener, ItemClickListener, ItemChildClickListener {

    /**
     * The result arrives untyped and each branch casts it with as, so a kind paired with the wrong
     * launcher or target fails with a ClassCastException.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            9 -> {
                // QR scan result on the demo screen
                val activity = target as DemoActivity
                val scanResult = result as ScanResult
                // A scan that returns no contents is reported as cancelled; anything else is
                // echoed back in a toast.
                if (scanResult.contents == null) {
                    Toast.makeText(activity, "Cancelled", Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(activity, "Scanned: " + scanResult.contents, Toast.LENGTH_LONG).show()
                }
            }
            12 -> {
                // QR scan of a share link: extracts the location code and the sender's name
                val activity = target as LocationShareActivity
                val scanResult = result as ScanResult
                val contents = scanResult.contents
                if (contents != null) {
                    val path = try {
                        // Percent-escapes are decoded before matching so the regex sees plain
                        // text; a malformed escape throws IllegalArgumentException, which ends
                        // with an error toast.
                        URLDecoder.decode(contents, "utf-8")
                    } catch (e: IllegalArgumentException) {
                        ToastUtils.showShort(activity.getString(R.string.pt999_scan_error_txt))
                        return
                    }
                    AppLog.debug("scan result link \uff1a$path")
                    // Example: "x?locode=AB12CD34&t=1&name=Ann" yields code AB12CD34 and name Ann.
                    // An & must follow the locode value and name= must come after it, so a link
                    // ending in locode matches nothing; the greedy .* picks the last name=
                    // present.
                    val regex = Regex("locode=([^&]*)&.*name=([^&]*)")
                    val match = regex.find(path)
                    if (match != null) {
                        val code = match.groupValues[1]
                        val name = match.groupValues[2]
                        AppLog.debug("scan result decode code: $code  name: $name")
                        // Only codes of exactly 8 characters pass; other lengths log the current
                        // stack and show the scan error.
                        if (code.length == 8) {
                            StatsLogger.logEventWithSubBehavior("scan_suc")
                            val currentUser = AppConfig.initBean
                            // If initBean is null the comparison is against null, so every scanned
                            // code counts as someone else's.
                            if (code != currentUser?.code) {
                                // Rejects a code already in the friends list; each adapter item is
                                // cast to Friend for the comparison.
                                val existing = activity.friendsAdapter.data.firstOrNull {
                                    code == (it as Friend).code
                                }
                                if (existing != null) {
                                    ToastUtils.showShort(activity.getString(R.string.pt999_friend_add_error))
                                    return
                                }
                                StatsLogger.logEventWithSubBehavior("scan_window_show")
                                val dialog: BaseBindingDialog<InputDialogBinding> =
                                    AddLocationCodeDialog(code, name, { activity.addFriend(it) }, { })
                                val manager = activity.supportFragmentManager
                                // When the app is not in the foreground the scan is dropped
                                // without any dialog or toast.
                                if (!ActivityTracker.isForeground) {
                                    return
                                }
                                dialog.show(manager, "AddLocationCodeDialogFragment")
                                return
                            }
                            // the scanned code is the user's own
                            ToastUtils.showShort(activity.getString(R.string.pt999_scan_error_mine))
                        } else {
                            AppLog.printStack(Throwable().stackTrace)
                            ToastUtils.showShort(activity.getString(R.string.pt999_scan_error_txt))
                        }
                    } else {
                        AppLog.printStack(Throwable().stackTrace)
                        ToastUtils.showShort(activity.getString(R.string.pt999_scan_error_txt))
                    }
                }
            }
            else -> {
                // image picked from the gallery for decoding
                val activity = target as MyCaptureActivity
                val activityResult = result as ActivityResult
                // A cancelled pick does nothing.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data?.data
                    if (data != null) {
                        // decodeImage runs in a coroutine launched on the activity, so this
                        // callback returns without waiting for decoding.
                        activity.launch { activity.decodeImage(data) }
                    } else {
                        ToastUtils.showShort(activity.getString(R.string.pt999_scan_error_txt))
                    }
                }
            }
        }
    }

    /**
     * Copies the tapped alert plus the screen's user, location and coordinates into extras, then
     * opens the detail screen; the string keys are the only names under which these values travel.
     */
    override fun onItemClick(adapter: QuickAdapter<*, *>, view: View, position: Int) {
        val activity = target as WeatherAlertsActivity
        // The position indexes the adapter's current data, which must hold WeatherAlert items.
        val alertBean = adapter.data[position] as WeatherAlert
        val userId = activity.userId
        val locationId = activity.locationId
        val latitude = activity.latitude
        val longitude = activity.longitude
        val intent = Intent(activity, WeatherAlertsDetailActivity::class.java)
        intent.putExtra("weather_detail", alertBean)
        intent.putExtra("userId", userId)
        intent.putExtra("weather_locationId", locationId)
        intent.putExtra("weather_lat", latitude)
        intent.putExtra("weather_lon", longitude)
        activity.startActivity(intent)
    }

    /**
     * The rename callback captures the adapter and the position tapped now, so renameArea applies
     * the new name to that position once the dialog confirms.
     */
    override fun onItemChildClick(adapter: QuickAdapter<*, *>, view: View, position: Int) {
        val activity = target as AreaManageActivity
        val dialog: BaseBindingDialog<EditDialogBinding> =
            RenameDialog { newName -> activity.renameArea(adapter, position, newName) }
        val manager = activity.supportFragmentManager
        dialog.show(manager, "ReNameDialogFragment")
    }

    /**
     * Any dismissal of the consent dialog, whatever info holds or even if it is null, goes on to
     * start ad setup on the splash screen.
     */
    override fun onDismiss(info: ATGDPRConsentDismissListener.ConsentDismissInfo?) {
        val activity = target as SplashActivity
        activity.initAd()
    }
}
