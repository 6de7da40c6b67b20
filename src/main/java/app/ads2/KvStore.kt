/*
 * Lazily opens a single MMKV store for the process and reads strings from it.
 */
package app.ads2

import app.context.AppContextHolder
import android.text.TextUtils
import com.tencent.mmkv.MMKV
import java.util.concurrent.atomic.AtomicBoolean

internal object KvStore {
    @Volatile
    private var kv: MMKV? = null

    private val initStarted = AtomicBoolean(false)

    /**
     * Double-checked lazy init: the volatile kv is read without a lock, and the class monitor lets
     * only one thread set it. If MMKV.initialize throws, the flag is reset so a later call
     * retries. The store is then opened by its fixed ID, and an exception from that call escapes
     * to the caller.
     */
    fun getKv(): MMKV? {
        if (kv == null) {
            synchronized(KvStore::class.java) {
                if (kv == null) {
                    if (!initStarted.get()) {
                        val context = AppContextHolder.get()
                        if (context != null && initStarted.compareAndSet(false, true)) {
                            try {
                                MMKV.initialize(context)
                            } catch (_: Throwable) {
                                initStarted.set(false)
                            }
                        }
                    }
                    kv = MMKV.mmkvWithID("om_ad_sdk_sp")
                }
            }
        }
        return kv
    }

    /**
     * Returns "" for an empty key or any failure, including getKv returning null; a missing value
     * decodes to the "" default.
     */
    fun getString(s: String): String? {
        if (!TextUtils.isEmpty(s)) {
            try {
                val mmkv = getKv()!!
                return mmkv.decodeString(s, "")
            } catch (_: Throwable) {}
        }
        return ""
    }
}
