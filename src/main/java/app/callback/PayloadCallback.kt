package app.callback

import android.app.Activity
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.Player

import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.kwai.network.a.b0_2
import com.kwai.network.a.j5_2
import com.kwai.network.a.lj
import com.kwai.network.a.ro
import com.kwai.network.a.tn
import com.kwai.network.a.xk
import com.syrevel.tracker.ui.area.SetAreaActivity
import com.syrevel.tracker.ui.me.LanguageActivity

import java.io.File

import adapter.BaseAdapter
import ads.AdReporter
import ads.BannerAdLoader
import ads.NativeAdLoader
import ads.RevenueUtils
import analytics.AnalyticsListener
import analytics.DefaultAnalyticsCollector
import app.list.LanguageAdapter
import arch.Function
import area.AreaUpdateCoroutine
import coroutines.CoroutineBuilders
import download.FileDownloadTask
import listener.OnItemClickListener
import app.locale.LocaleUtils
import media.ListenerSet
import ml.Model
import ml.ModelManager
import permission.PermissionHelper
import permission.PermissionUtils
import sqlite.SupportSQLiteDatabase
import trackselection.TrackSelectionArray

/**
 * Each interface callback casts target and argument to the types its own use expects, and some
 * pick a branch from kind. A kind paired with the wrong objects fails with ClassCastException when
 * the callback fires, not when the object is built.
 */
class PayloadCallback(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : ListenerSet.Event<Any?>,
    Function<Any?, Any?>,
    FileDownloadTask.Callback,
    SynchronizationGuard.CriticalSection<Any?>,
    Continuation<Any?, Any?>,
    b0_2.a_2.c_2,
    b0_2.a_2.b_2,
    tn.b_2,
    ActivityResultCallback<ActivityResult>,
    GoogleMap.OnCameraIdleListener,
    OnItemClickListener,
    OnPaidEventListener {
    override fun onComplete(file: File) {
        val handler = target as ModelManager.TaskHandler
        val model = argument as Model
        // Both fields are set before onPostExecute runs, so the hook sees the model and its rule
        // file together.
        handler.model = model
        handler.ruleFile = file
        handler.onPostExecute?.run()
    }
    override fun apply(database: Any?): Any? {
        (database as SupportSQLiteDatabase).execSQL(target as String, argument as Array<Any?>)
        return null
    }
    override fun onActivityResult(result: ActivityResult) {
        val activity: Activity = target as FragmentActivity
        val helper = argument as PermissionHelper
        // A result that arrives after the activity is finishing or destroyed is dropped, so
        // helper.callback is not invoked.
        if (!activity.isFinishing && !activity.isDestroyed) {
            val granted = PermissionUtils.hasPermission(activity)
            helper.callback?.invoke(granted)
        }
    }
    override fun onItemClick(
        adapter: BaseAdapter,
        view: View,
        position: Int,
    ) {
        val languageAdapter = target as LanguageAdapter
        val activity = argument as LanguageActivity
        // position indexes languageKeys directly, so adapter rows must follow the same order.
        val code = LocaleUtils.languageKeys.value[position]
        languageAdapter.selectedPosition = position
        // A full refresh redraws the row that was selected before as well as the new one.
        languageAdapter.notifyDataSetChanged()
        activity.selectedLanguage = code
    }
    override fun invoke(listener: Any?) {
        // Kinds 0 to 3 pick a specific event. Any other kind is treated as a codec error.
        when (kind) {
            0 -> {
                val state = target as OmState
                val selections = argument as TrackSelectionArray
                (listener as Player.Listener).onTracksChanged(state.trackGroups, selections)
            }
            1 -> DefaultAnalyticsCollector.notifyPlaybackParametersChanged(
                target as AnalyticsListener.EventTime,
                argument as androidx.media3.common.o_2,
                listener as AnalyticsListener,
            )
            2 -> DefaultAnalyticsCollector.notifyVideoSizeChanged(
                target as AnalyticsListener.EventTime,
                argument as androidx.media3.common.z_2,
                listener as AnalyticsListener,
            )
            3 -> DefaultAnalyticsCollector.notifyAudioAttributesChanged(
                target as AnalyticsListener.EventTime,
                argument as androidx.media3.common.b_2,
                listener as AnalyticsListener,
            )
            else -> DefaultAnalyticsCollector.notifyCodecError(
                target as AnalyticsListener.EventTime,
                argument as Exception,
                listener as AnalyticsListener,
            )
        }
    }
    override fun onCameraIdle() {
        val activity = target as SetAreaActivity
        val map = argument as GoogleMap
        // Remnant of an inlined debug log: the caller's frame is read but nothing is logged.
        val stackTrace = Throwable().stackTrace
        stackTrace[1].fileName
        stackTrace[1].methodName
        stackTrace[1].lineNumber
        // The new camera target is stored before the update coroutine is launched and before
        // updateLocation runs.
        activity.cameraTarget = map.cameraPosition.target
        CoroutineBuilders.launch(activity, null, AreaUpdateCoroutine(activity, null), 3)
        activity.updateLocation(true)
    }
    override fun onPaidEvent(value: AdValue) {
        // Kind 16 is the banner loader. Every other kind is handled as a native loader.
        when (kind) {
            16 -> {
                val loader = target as BannerAdLoader
                val adUnit = argument as String
                // The source id is filled in once from the loaded response. If that response is
                // unavailable, orEmpty leaves it empty, so a later paid event tries again.
                if (loader.adSourceId.isEmpty()) {
                    loader.adSourceId = loader.adView?.responseInfo?.loadedAdapterResponseInfo?.adSourceId.orEmpty()
                }
                val r = RevenueUtils.toRevenue(value, loader.adSourceId)
                // Buckets are computed only with a positive price floor. The 1e-9 threshold treats
                // a floor that is zero in floating point as unset.
                if (loader.priceFloor > 1e-9) {
                    val price = r.price
                    // Rounds the price down to a step that grows with the price.
                    val k = when {
                        // Example: 37.5 falls in the step-4 band, so (37.5 / 4).toInt() is 9,
                        // giving 36.0. 3.7 gives (7.4).toInt() * 0.5 = 3.5. 0.2 rounds to 0.0 and
                        // is raised to 0.01.
                        price >= 80.0 -> ((price / 10).toInt() * 10).toDouble()
                        price >= 40.0 -> ((price / 5).toInt() * 5).toDouble()
                        price >= 24.0 -> ((price / 4).toInt() * 4).toDouble()
                        price >= 9.0 -> ((price / 3).toInt() * 3).toDouble()
                        price >= 5.0 -> price.toInt().toDouble()
                        else -> (price / 0.5).toInt() * 0.5
                    }.coerceAtLeast(0.01)
                    // Reports only when the bucket differs from lastPriceBucket, and it reports
                    // the raw price, not the bucket.
                    if (k != loader.lastPriceBucket) AdReporter.addClicks(adUnit, price)
                }
                // Revenue is forwarded on every paid event, whether or not a floor is set.
                loader.onRevenue(r)
            }
            else -> {
                val loader = target as NativeAdLoader
                val adUnit = argument as String
                if (loader.adSourceId.isEmpty()) {
                    loader.adSourceId = loader.nativeAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceId.orEmpty()
                }
                val r = RevenueUtils.toRevenue(value, loader.adSourceId)
                if (loader.priceFloor > 1e-9) {
                    val price = r.price
                    // Rounds the price down to a step that grows with the price.
                    val k = when {
                        price >= 80.0 -> ((price / 10).toInt() * 10).toDouble()
                        price >= 40.0 -> ((price / 5).toInt() * 5).toDouble()
                        price >= 24.0 -> ((price / 4).toInt() * 4).toDouble()
                        price >= 9.0 -> ((price / 3).toInt() * 3).toDouble()
                        price >= 5.0 -> price.toInt().toDouble()
                        else -> (price / 0.5).toInt() * 0.5
                    }.coerceAtLeast(0.01)
                    if (k != loader.lastPriceBucket) AdReporter.addClicks(adUnit, price)
                }
                loader.onRevenue(r)
            }
        }
    }
    override fun a(new: Long, min: Long, max: Long) {
        ro.b(target as ro, argument as lj, new, min, max)
    }
    override fun a(adData: b0_2.a_2) {
        j5_2.b(target as j5_2, argument as xk.b_2, adData)
    }
    override fun a(ad: b0_2.a_2, sid: Int, checkType: Int): Boolean =
        j5_2.c(target as j5_2, argument as xk.c_2, ad, sid, checkType)
    @Suppress("UNCHECKED_CAST")
    override fun execute(): Any? = when (kind) {
        7 -> Uploader.b(target as Uploader, argument as TransportContext)
        else -> Uploader.g(target as Uploader, argument as Iterable<PersistedEvent>)
    }
    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? =
        ConfigFetchHandler.e(target as ConfigFetchHandler, argument as Map<String, String>, task)
}
