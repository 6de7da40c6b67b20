package app.dispatch

import android.content.ClipData
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Display
import android.view.View
import android.view.inputmethod.InputContentInfo
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import adapter.QuickAdapter
import barcode.ScanResult
import base.BaseDialogFragment
import com.anythink.core.api.ATGDPRConsentDismissListener
import com.blankj.utilcode.util.ToastUtils
import com.facebook.internal.FeatureManager
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.kwai.network.a.k6
import com.kwai.network.a.ks
import com.kwai.network.a.os
import com.syrevel.tracker.model.AlertBean
import com.syrevel.tracker.model.FriendBean
import com.syrevel.tracker.ui.DemoActivity
import com.syrevel.tracker.ui.SplashActivity
import com.syrevel.tracker.ui.area.AreaManageActivity
import com.syrevel.tracker.ui.friends.LocationShareActivity
import com.syrevel.tracker.ui.me.MyCaptureActivity
import com.syrevel.tracker.ui.weather.WeatherAlertsActivity
import com.syrevel.tracker.ui.weather.WeatherAlertsDetailActivity
import com.phonetracker.location.share.R
import com.vungle.ads.BannerView
import com.vungle.ads.NativeAd
import com.vungle.ads.internal.ImpressionTracker
import databinding.DialogAddLocationCodeBinding
import databinding.DialogReNameBinding
import dialog.AddLocationCodeDialogFragment
import dialog.ReNameDialogFragment
import errorreport.ErrorReport
import function.Mapper
import instrument.InstrumentFiles
import kotlinx.coroutines.launch
import listener.ItemChildClickListener
import listener.ItemClickListener
import logging.AppLog
import persistence.EventStore
import app.util2.UserSession
import app.ads.ActivityTracker
import support.EventReporter
import video.FrameReleaseHelper
import viewcompat.ReceivedContent
import viewcompat.ViewReceiveSupport
import work.WorkRunner
import java.net.URLDecoder

/**
 * Shared callback that forwards to [target]; where one callback type serves several
 * screens, [kind] selects the branch.
 */
class DispatchListener(
    val target: Any,
    val kind: Int,
) : CommitContentListener, EventStore.Operation, FrameReleaseHelper.DisplayWatcher.Listener, Mapper,
    FeatureManager.Callback, AnalyticsEventLogger, Deferred.DeferredHandler<CrashlyticsNativeComponent>,
    SuccessContinuation<Any?, Any?>, k6, ActivityResultCallback<Any?>, ATGDPRConsentDismissListener,
    ItemClickListener, ItemChildClickListener, ImpressionTracker.ImpressionListener {

    /**
     * Runs the work on the calling thread and always yields null, so the continuation produces no
     * value.
     */
    override fun apply(input: Any?): Any? {
        val runner = target as WorkRunner
        runner.run()
        return null
    }

    override fun onActivityResult(result: Any?) {
        // The kind must match the target's type; a mismatch fails with a ClassCastException at the
        // cast.
        when (kind) {
            9 -> {
                // QR scan result on the demo screen
                val activity = target as DemoActivity
                val scanResult = result as ScanResult
                // Null contents mean the scanner was closed without reading a code.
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
                        // A malformed percent escape makes decode throw IllegalArgumentException,
                        // which ends the scan with an error toast.
                        URLDecoder.decode(contents, "utf-8")
                    } catch (e: IllegalArgumentException) {
                        ToastUtils.showShort(activity.getString(R.string.pt999_scan_error_txt))
                        return
                    }
                    AppLog.debug("scan result link \uff1a$path")
                    // Greedy ".*" binds name to the last "name=" in the link. For example,
                    // "locode=AB12CD34&x=1&name=Bob" gives code "AB12CD34" and name "Bob". The
                    // code must be followed by '&', or nothing matches.
                    val regex = Regex("locode=([^&]*)&.*name=([^&]*)")
                    val match = regex.find(path)
                    if (match != null) {
                        val code = match.groupValues[1]
                        val name = match.groupValues[2]
                        AppLog.debug("scan result decode code: $code  name: $name")
                        // Only 8-character codes are accepted; any other length is treated as an
                        // unreadable link.
                        if (code.length == 8) {
                            EventReporter.logEvent("scan_suc")
                            val currentUser = UserSession.currentUser
                            // A null current user never equals a scanned code, so that code goes
                            // on to the friend check.
                            if (code != currentUser?.locationCode) {
                                val existing = activity.friendsAdapter.data.firstOrNull {
                                    code == (it as FriendBean).locationCode
                                }
                                // A code already in the friends list is rejected before the dialog
                                // opens.
                                if (existing != null) {
                                    ToastUtils.showShort(activity.getString(R.string.pt999_friend_add_error))
                                    return
                                }
                                EventReporter.logEvent("scan_window_show")
                                val dialog: BaseDialogFragment<DialogAddLocationCodeBinding> =
                                    AddLocationCodeDialogFragment(code, name, { activity.addFriend(code) }, { })
                                val manager = activity.supportFragmentManager
                                // The dialog is shown only while the app is in the foreground.
                                // Otherwise the scan is dropped with no message, because showing a
                                // fragment after the activity's state is saved would throw.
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
                // -1 is Activity.RESULT_OK; a cancelled pick does nothing.
                if (activityResult.resultCode == -1) {
                    val data = activityResult.data?.data
                    if (data != null) {
                        // Decoding runs in a coroutine launched from the activity, so this
                        // callback returns at once.
                        activity.launch { activity.decodeImage(data) }
                    } else {
                        ToastUtils.showShort(activity.getString(R.string.pt999_scan_error_txt))
                    }
                }
            }
        }
    }

    override fun onItemClick(adapter: QuickAdapter<*, *>, view: View, position: Int) {
        val activity = target as WeatherAlertsActivity
        // The position indexes the adapter's current data, which must hold AlertBean items.
        val alertBean = adapter.data[position] as AlertBean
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

    override fun onCommitContent(info: CommitContentInfo, flags: Int, opts: Bundle?): Boolean {
        val view = target as View
        val sdkInt = Build.VERSION.SDK_INT
        var extras = opts
        // flag 1: the input method granted read access to the content URI
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                info.impl.requestPermission()
            } catch (e: Exception) {
                // If the permission cannot be granted, the content is refused rather than passed
                // on unreadable.
                return false
            }
            val inputContentInfo = info.impl.inputContentInfo() as InputContentInfo
            // The caller's bundle is copied, so adding the content info never changes opts.
            extras = if (opts == null) Bundle() else Bundle(opts)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
        }
        val impl = info.impl
        val clip = ClipData(impl.description, ClipData.Item(impl.contentUri()))
        // source 2: content comes from the input method
        val builder: ReceivedContent.Builder = if (sdkInt >= 31) {
            ReceivedContent.PlatformBuilder(clip, 2)
        } else {
            ReceivedContent.CompatBuilder(clip, 2)
        }
        builder.setLinkUri(impl.linkUri())
        builder.setExtras(extras)
        // Null from performReceiveContent means the view consumed everything, so the commit is
        // reported as handled.
        return ViewReceiveSupport.performReceiveContent(view, builder.build()) == null
    }

    override fun onCompleted(enabled: Boolean) {
        val message = target as String
        if (enabled) {
            try {
                val report = ErrorReport(message)
                // The report is written only when both the message and the timestamp were parsed
                // from the text.
                if (report.errorMessage != null && report.timestamp != null) {
                    InstrumentFiles.writeFile(report.fileName, report.toString())
                }
            } catch (e: Exception) {
                // failures while saving the report are ignored
            }
        }
    }

    override fun onItemChildClick(adapter: QuickAdapter<*, *>, view: View, position: Int) {
        val activity = target as AreaManageActivity
        val dialog: BaseDialogFragment<DialogReNameBinding> =
            ReNameDialogFragment { newName -> activity.renameArea(adapter, position, newName) }
        val manager = activity.supportFragmentManager
        dialog.show(manager, "ReNameDialogFragment")
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        val helper = target as FrameReleaseHelper
        if (display != null) {
            // Vsync length is one frame in nanoseconds. At 60 Hz this is 1e9 / 60 = 16,666,666 ns.
            helper.vsyncDurationNs = (1E9 / display.refreshRate).toLong()
            // The offset is 80% of the frame; at 60 Hz that is 13,333,332 ns. Integer arithmetic
            // drops any remainder.
            helper.vsyncOffsetNs = helper.vsyncDurationNs * 80L / 100L
        } else {
            // unknown display: timing is unset
            helper.vsyncDurationNs = -9223372036854775807L
            helper.vsyncOffsetNs = -9223372036854775807L
        }
    }

    override fun onDismiss(info: ATGDPRConsentDismissListener.ConsentDismissInfo?) {
        val activity = target as SplashActivity
        activity.initAd()
    }

    override fun a() {
        os.a(target as ks)
    }

    override fun handle(provider: Provider<CrashlyticsNativeComponent>) {
        CrashlyticsNativeComponentDeferredProxy.a(target as CrashlyticsNativeComponentDeferredProxy, provider)
    }

    override fun logEvent(name: String, params: Bundle?) {
        AnalyticsDeferredProxy.b(target as AnalyticsDeferredProxy, name, params)
    }

    override fun onImpression(view: View?) {
        when (kind) {
            // Kind 15 routes the impression to a banner; any other kind treats the target as a
            // native ad.
            15 -> BannerView.a(target as BannerView, view)
            else -> NativeAd.c(target as NativeAd, view)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(result: Any?): Task<Any?> {
        return FirebaseRemoteConfig.f(target as FirebaseRemoteConfig, result as Void?) as Task<Any?>
    }
}
