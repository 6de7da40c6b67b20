package app.listeners

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import analytics.DeviceUtil
import analytics.MacAddressUtil
import app.util2.TimerUtils
import common.KeyValueStore
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.inmobi.media.n9_2
import com.inmobi.media.o9_2
import com.inmobi.media.r6_2
import com.inmobi.media.t9_2
import com.inmobi.media.ub_2
import com.inmobi.media.v8_2
import com.inmobi.media.w3_2
import com.inmobi.media.x9_2
import com.vungle.ads.internal.ConfigManager
import com.vungle.ads.internal.load.AdLoaderCallback
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.network.TpatSender
import com.vungle.ads.internal.persistence.FilePreferences
import com.vungle.ads.internal.util.ActivityManager
import java.io.Serializable
import java.util.UUID
import coroutines.CoroutineLauncher
import coroutines.DispatcherHolder
import coroutines.ScopeFactory
import kotlin.jvm.functions.Function0
import provider.AdEvent
import provider.AdProvider
import identity.Identifiers

/**
 * TaskRunner — routes Runnable.run() to the handler selected by [type].
 */
class TaskRunner(
    @JvmField val type: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    /**
     * type fixes the expected classes of target and argument, so a mismatch throws
     * ClassCastException when run.
     */
    override fun run() {
        when (type) {
            0 -> r6_2.a(target as r6_2, argument as t9_2)
            1 -> ub_2.a(target as ub_2, argument as String)
            2 -> v8_2.a(target, argument as v8_2)
            3 -> w3_2.a(target as Int, argument as Context)
            4 -> x9_2.a(target as n9_2, argument as o9_2)
            5 -> {
                val provider = target as AdProvider
                val k = argument as AdEvent
                // When the provider is disabled, the event is dropped rather than queued.
                if (provider.enabled) {
                    val task = TypedTaskRunner(3, provider, k)
                    provider.executor.execute(task)
                }
            }
            6 -> {
                val timer = target as TimerUtils
                val block = argument as Function0<*>
                // The block runs on the background dispatcher, not on the calling thread.
                CoroutineLauncher.launch(ScopeFactory.create(DispatcherHolder.background), null, TimerUtils.ExecutorTask(timer, block, null), 3)
            }
            7 -> {
                val i = target as Identifiers
                val context = argument as Context

                // GAID, falling back to a device-derived id or a random UUID
                var gaid: String? = null
                try {
                    // AdvertisingIdClient blocks and throws if called on the main thread, so this
                    // task needs a worker thread. Any failure falls through to the fallback.
                    gaid = AdvertisingIdClient.getAdvertisingIdInfo(context).id
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
                if (!Identifiers.isValid(gaid)) {
                    var hwid: String? = null
                    var success = false
                    try {
                        hwid = MacAddressUtil.resolveMacAddress(context, "00:00:00:00:00:00")
                        if (TextUtils.isEmpty(hwid)) {
                            hwid = Settings.Secure.getString(context.contentResolver, "android_id")
                            // A null android_id, or this one fixed value, is treated as no id.
                            if ("9774d56d682e549c" == hwid || hwid == null) {
                                hwid = ""
                            }
                        }
                        if (!TextUtils.isEmpty(hwid)) {
                            hwid = DeviceUtil.encode(hwid)
                            success = true
                        }
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                    if (!success) {
                        // Empty ids and any exception both end here. The random UUID changes each
                        // time this path runs.
                        hwid = UUID.randomUUID().toString()
                    }
                    gaid = hwid
                }

                // Stored before the hand-off, so the value is kept even if the follow-up task
                // fails.
                KeyValueStore.putString("c1xP3TyC", gaid)
                val task = TypedTaskRunner(6, i, gaid)
                try {
                    val handler = Handler(Looper.getMainLooper())
                    // The follow-up runs on the main thread. If posting fails, it runs on the
                    // current thread instead.
                    handler.post(task)
                } catch (t: Throwable) {
                    try {
                        task.run()
                    } catch (t2: Throwable) {
                        t2.printStackTrace()
                    }
                }
            }
            8 -> ConfigManager.b(target as Context, argument as String)
            9 -> BaseAdLoader.a(target as BaseAdLoader, argument as AdLoaderCallback)
            10 -> TpatSender.b(target as TpatSender, argument as String)
            11 -> FilePreferences.a(target as FilePreferences, argument as Serializable)
            else -> ActivityManager.a(target as Context, argument as ActivityManager)
        }
    }
}
