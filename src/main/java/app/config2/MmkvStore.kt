/*
 * Wraps an MMKV instance with typed getters that fall back to the caller's default, plus one put
 * that picks an encoding from the value's runtime type. Values with no native MMKV encoding are
 * saved as Gson JSON strings. getObject reverses this and returns null for a missing, empty or
 * unparsable entry.
 */
package app.config2

import android.os.Parcelable
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

class MmkvStore(id: String?) {
    /**
     * A null id selects the default instance. Any other id opens a named instance whose keys are
     * kept apart.
     */
    val kv: MMKV = (id?.let { MMKV.mmkvWithID(it) } ?: MMKV.defaultMMKV())!!

    fun getBoolean(key: String, default: Boolean): Boolean =
        kv.decodeBool(key, default)

    fun getDouble(key: String, default: Double): Double =
        kv.decodeDouble(key, default)

    fun getInt(key: String, default: Int): Int =
        kv.decodeInt(key, default)

    fun getLong(key: String, default: Long): Long =
        kv.decodeLong(key, default)

    fun <T> getObject(clazz: Class<T>, key: String): T? {
        try {
            val json = kv.decodeString(key, "")
            if (json.isNullOrEmpty()) return null
            return Gson().fromJson(json, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun getString(key: String, default: String): String =
        kv.decodeString(key, default) ?: default

    /**
     * Null matches the first branch and is written as a null String. String and Parcelable are
     * tested before the Gson fallback, which catches and prints serialization errors.
     */
    fun put(any: Any?, key: String) {
        when {
            any == null || any is String -> kv.encode(key, any as String?)
            any == null || any is Parcelable -> kv.encode(key, any as Parcelable?)
            any is Int -> kv.encode(key, any)
            any is Long -> kv.encode(key, any)
            any is Boolean -> kv.encode(key, any)
            any is Float -> kv.encode(key, any)
            any is Double -> kv.encode(key, any)
            any is ByteArray -> kv.encode(key, any)
            else -> {
                try {
                    kv.encode(key, Gson().toJson(any))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
