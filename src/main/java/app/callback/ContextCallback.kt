package app.callback

import android.content.Intent
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.FlagSet
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player

import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.kwai.network.a.gn
import com.kwai.network.a.jo
import com.kwai.network.a.pm
import com.kwai.network.a.vm
import com.syrevel.tracker.ui.weather.WeatherActivity
import com.syrevel.tracker.ui.weather.WeatherAlertsActivity
import com.vungle.ads.VungleBannerView
import com.vungle.ads.internal.ImpressionTracker

import app.location.permission.LocationServiceChecker

import adapter.BaseAdapter
import arch.Function
import coroutines.CoroutineBuilders
import crash.CrashShieldHandler
import download.FileDownloadTask
import drm.DrmSessionEventListener
import extractor.BinarySearchSeeker
import extractor.FlacStreamMetadata
import listener.OnItemChildClickListener
import media.Consumer
import media.ListenerSet
import media.Util
import ml.Model
import ml.ModelManager
import ml.ModelUtils
import ml.Tensor
import weather.WeatherAlert
import api.model.WeatherItem

import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.concurrent.CountDownLatch

import org.json.JSONObject

class ContextCallback(
    val target: Any?,
    val kind: Int,
) : ListenerSet.Event<Any?>,
    ListenerSet.IterationFinishedEvent<Any?>,
    Consumer<Any?>,
    BinarySearchSeeker.SeekTimestampConverter,
    Function<Any?, Any?>,
    FileDownloadTask.Callback,
    SynchronizationGuard.CriticalSection<Any?>,
    BreadcrumbSource,
    Continuation<Any?, Any?>,
    SuccessContinuation<ConfigContainer, ConfigFetchHandler.FetchResponse>,
    Transformer<Any?, Any?>,
    vm,
    gn.a_2,
    ActivityResultCallback<ActivityResult>,
    OnItemChildClickListener,
    ImpressionTracker.ImpressionListener {
    /**
     * Kind 8 goes to the session reporting coordinator. Every other kind treats target as a latch.
     */
    override fun then(task: Task<Any?>): Any? = when (kind) {
        8 -> SessionReportingCoordinator.a(target as SessionReportingCoordinator, task)
        else -> Utils.c(target as CountDownLatch, task)
    }
    override fun execute(): Any? = (target as ClientHealthMetricsStore).loadClientMetrics()
    override fun then(configContainer: ConfigContainer?): Task<ConfigFetchHandler.FetchResponse> =
        ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, configContainer)
    override fun invoke(listener: Any?) {
        (listener as Player.Listener).onMediaMetadataChanged(target as MediaMetadata)
    }
    override fun apply(event: Any?): Any? = EventGDTLogger.a(target as EventGDTLogger, event as SessionEvent)
    override fun onItemChildClick(
        adapter: BaseAdapter,
        view: View,
        position: Int,
    ) {
        val a = target as WeatherActivity
        val item = adapter.data[position]
        if (item is WeatherItem) {
            val alerts: Collection<WeatherAlert>? = item.alerts
            // Only items with at least one alert open the alerts screen. Taps on other items do
            // nothing.
            if (!alerts.isNullOrEmpty()) {
                val userId = a.userId
                val list = item.alerts
                // putParcelableArrayListExtra takes an ArrayList, so the alerts are copied into
                // one.
                val alertList = if (list != null) ArrayList(list) else null
                val locationId = a.locationId
                val lat = a.latitude
                val lon = a.longitude
                a.startActivity(
                    Intent(a, WeatherAlertsActivity::class.java).apply {
                        putParcelableArrayListExtra("weather", alertList)
                        putExtra("userId", userId)
                        putExtra("weather_locationId", locationId)
                        putExtra("weather_lat", lat)
                        putExtra("weather_lon", lon)
                    },
                )
            }
        }
    }
    override fun a(a: Int, b: FloatArray) {
        jo.b(target as jo, a, b)
    }
    override fun a(r: Float, g: Float, b: Int, a: Int) {
        (target as pm).a(r, g, b, a)
    }
    override fun timeUsToTargetTime(newPosition: Long): Long {
        val metadata = target as FlacStreamMetadata
        // Converts microseconds to a sample index, clamped to the valid samples. Example:
        // 2,000,000 us at 44,100 Hz gives 88,200, capped at totalSamples - 1.
        return Util.constrainValue(newPosition * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L)
    }
    override fun onComplete(file: File) {
        @Suppress("UNCHECKED_CAST")
        val handlers = target as List<ModelManager.TaskHandler>
        // Weights file: a little-endian header length, a JSON header mapping tensor
        // names to shapes, then the little-endian float data of each tensor in name order.
        val weights: HashMap<String, Tensor>? = run parse@{
            // While ModelUtils is flagged as crashing, parsing is skipped and no model is built.
            if (CrashShieldHandler.isObjectCrashing(ModelUtils::class.java)) return@parse null
            try {
                try {
                    val stream: InputStream = FileInputStream(file)
                    // The whole file is read into memory, sized by available().
                    val available = stream.available()
                    val dataStream = DataInputStream(stream)
                    val bytes = ByteArray(available)
                    dataStream.readFully(bytes)
                    dataStream.close()
                    // Fewer than 4 bytes means there is no header length, and the result is null.
                    if (available >= 4) {
                        val headerBuffer = ByteBuffer.wrap(bytes, 0, 4)
                        headerBuffer.order(ByteOrder.LITTLE_ENDIAN)
                        val headerLength = headerBuffer.int
                        // Tensor data starts right after the 4-byte length field and the header.
                        var offset = headerLength + 4
                        // The header must fit in the bytes read. Otherwise parsing falls through
                        // to null.
                        if (available >= offset) {
                            val header = JSONObject(String(bytes, 4, headerLength, Charsets.UTF_8))
                            val names = header.names()
                            val length = names.length()
                            val keys = arrayOfNulls<String>(length)
                            for (index in 0 until length) {
                                keys[index] = names.getString(index)
                            }
                            // Tensor data is laid out in sorted-name order, so the keys are sorted
                            // rather than taken in JSON order.
                            if (length > 1) {
                                Arrays.sort(keys)
                            }
                            val result = HashMap<String, Tensor>()
                            for (key in keys) {
                                if (key == null) continue
                                val shapeJson = header.getJSONArray(key)
                                val rank = shapeJson.length()
                                val shape = IntArray(rank)
                                var size = 1
                                for (index in 0 until rank) {
                                    shape[index] = shapeJson.getInt(index)
                                    size *= shape[index]
                                }
                                // Each value is a 4-byte float. Example: shape [3, 4] holds 12
                                // values, which take 48 bytes.
                                val byteCount = size * 4
                                val end = offset + byteCount
                                // One tensor running past the end of the file discards the whole
                                // result, not only that tensor.
                                if (end > available) return@parse null
                                val dataBuffer = ByteBuffer.wrap(bytes, offset, byteCount)
                                dataBuffer.order(ByteOrder.LITTLE_ENDIAN)
                                val tensor = Tensor(shape)
                                dataBuffer.asFloatBuffer().get(tensor.data, 0, size)
                                result[key] = tensor
                                offset = end
                            }
                            return@parse result
                        }
                    }
                } catch (e: Exception) {
                }
            } catch (e: Throwable) {
                // An Exception during parsing gives null silently. Any other Throwable is handed
                // to the crash shield first.
                CrashShieldHandler.handleThrowable(ModelUtils::class.java, e)
            }
            null
        }
        // Renames the tensors through the model's name mapping; a mapping to null discards all.
        val copy: HashMap<String, Tensor>? = run remap@{
            if (weights == null) return@remap null
            val mapping: Map<String, String?>? = if (!CrashShieldHandler.isObjectCrashing(Model::class.java)) {
                try {
                    Model.mapping
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(Model::class.java, e)
                    null
                }
            } else {
                null
            }
            val result = HashMap<String, Tensor>()
            for ((k, v) in weights) {
                // Names absent from the mapping keep their original name.
                val key = if (mapping!!.containsKey(k)) mapping[k] ?: return@remap null else k
                result[key] = v
            }
            result
        }
        val model = if (copy != null) {
            try {
                // If building the Model fails, no handler is notified.
                Model(copy)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        if (model != null) {
            for (b in handlers) {
                // Example: use case "x" with version 3 gives "x_3_rule" in the ML directory.
                val ruleFileName = "${b.useCase}_${b.versionId}_rule"
                // Kind 6 makes onComplete store this model and the rule file on the handler.
                val callback = PayloadCallback(6, b, model)
                val ruleFile = File(ModelUtils.getMlDir(), ruleFileName)
                val url = b.assetUri
                // The download runs only when a URL exists and the rule file is not already
                // cached. Without a URL the handler still gets the path, whether or not the file
                // exists.
                if (url != null && !ruleFile.exists()) {
                    FileDownloadTask(url, ruleFile, callback).execute()
                    continue
                }
                callback.onComplete(ruleFile)
            }
        }
    }
    override fun invoke(listener: Any?, flags: FlagSet) {
        (listener as Player.Listener).onEvents(target as Player, Player.Events(flags))
    }
    override fun onImpression(view: View?) = VungleBannerView.a(target as VungleBannerView, view)
    override fun registerBreadcrumbHandler(breadcrumbHandler: BreadcrumbHandler?) {
        AnalyticsDeferredProxy.c(target as AnalyticsDeferredProxy, breadcrumbHandler)
    }
    override fun accept(dispatcher: Any?) {
        (dispatcher as DrmSessionEventListener.EventDispatcher).drmSessionManagerError(target as Exception)
    }
    override fun onActivityResult(result: ActivityResult) {
        val a = target as LocationServiceChecker
        val context = a.activity
        // The service check is relaunched whatever the result code, but only while the checker
        // still holds an activity.
        if (context != null) {
            CoroutineBuilders.launch(
                context.lifecycleScope,
                null,
                LocationServiceChecker.ServiceCheckCoroutine(context, a, null),
                3,
            )
        }
    }
}
