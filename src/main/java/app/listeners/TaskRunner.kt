/*
 * Finds an identifier for an Identifiers object and passes it on through TypedTaskRunner. It tries
 * the advertising id first, then a MAC or secure-settings value encoded by DeviceUtil, and finally
 * a random UUID. It stores the result, then posts the follow-up to the main looper.
 */
package app.listeners

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import analytics.DeviceUtil
import analytics.MacAddressUtil
import common.KeyValueStore
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.UUID
import identity.Identifiers

/**
 * TaskRunner — routes Runnable.run() to the handler selected by [type].
 */
class TaskRunner(
    @JvmField val type: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    override fun run() {
        when (type) {
            // Only type 7 does anything: target must be Identifiers and argument a Context, or the
            // casts throw ClassCastException.
            7 -> {
                val i = target as Identifiers
                val context = argument as Context

                // GAID, falling back to a device-derived id or a random UUID
                var gaid: String? = null
                try {
                    // getAdvertisingIdInfo blocks and throws on the main thread; any failure
                    // leaves gaid null before the isValid check.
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
                            // The listed value and null both become an empty string, so they end
                            // in the random UUID.
                            if ("9774d56d682e549c" == hwid || hwid == null) {
                                hwid = ""
                            }
                        }
                        if (!TextUtils.isEmpty(hwid)) {
                            // success is set only after encode returns, so an exception in any
                            // lookup or in encode also yields a UUID.
                            hwid = DeviceUtil.encode(hwid)
                            success = true
                        }
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                    if (!success) {
                        hwid = UUID.randomUUID().toString()
                    }
                    gaid = hwid
                }

                KeyValueStore.putString("c1xP3TyC", gaid)
                val task = TypedTaskRunner(6, i, gaid)
                try {
                    // If creating the Handler or posting throws, the follow-up runs on the current
                    // thread, and its own errors are only logged.
                    val handler = Handler(Looper.getMainLooper())
                    handler.post(task)
                } catch (t: Throwable) {
                    try {
                        task.run()
                    } catch (t2: Throwable) {
                        t2.printStackTrace()
                    }
                }
            }
        }
    }
}
