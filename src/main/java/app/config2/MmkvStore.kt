package app.config2

import android.os.Parcelable
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

class MmkvStore(id: String?) {
    /**
     * A null id opens the default instance, otherwise the one named by id. A null result throws
     * here.
     */
    val kv: MMKV = (id?.let { MMKV.q(it) } ?: MMKV.g())!!

    fun getBoolean(key: String, default: Boolean): Boolean =
        kv.b(key, default)

    fun getDouble(key: String, default: Double): Double =
        kv.c(key, default)

    fun getInt(key: String, default: Int): Int =
        kv.d(default, key)

    fun getLong(key: String, default: Long): Long =
        kv.e(default, key)

    fun <T> getObject(clazz: Class<T>, key: String): T? {
        try {
            val json = kv.f(key, "")
            // An unset or empty key gives null without calling Gson. Parse failures also give
            // null.
            if (json.isNullOrEmpty()) return null
            return Gson().fromJson(json, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun getString(key: String, default: String): String =
        kv.f(key, default) ?: default

    fun put(any: Any?, key: String) {
        when {
            // A null value always takes this String branch, so the Parcelable branch only sees
            // non-null values.
            any == null || any is String -> kv.n(key, any as String?)
            any == null || any is Parcelable -> kv.j(key, any as Parcelable?)
            any is Int -> kv.l(any, key)
            any is Long -> kv.m(any, key)
            any is Boolean -> kv.o(key, any)
            any is Float -> kv.i(key, any)
            any is Double -> kv.h(key, any)
            any is ByteArray -> kv.k(key, any)
            else -> {
                // Any other type is stored as a Gson JSON string, which getObject can read back.
                try {
                    kv.n(key, Gson().toJson(any))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
