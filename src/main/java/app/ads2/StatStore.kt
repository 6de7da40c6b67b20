package app.ads2

import app.context.AppContextHolder
import android.text.TextUtils

internal object StatStore {

    /**
     * In-memory counters per key. Every add writes the whole StatData back as JSON.
     */
    private val cache = HashMap<String, StatData>()

    private fun save(s: String, u2: StatData) {
        // Without an app context nothing is persisted, but the cached counters still change.
        if (AppContextHolder.get() != null) {
            val s1 = "uyCWGH5U$s"
            val s2 = JsonHolder.gson.toJson(u2)
            if (!TextUtils.isEmpty(s1)) {
                try {
                    val mmkv = KvStore.getKv()!!
                    mmkv.encode(s1, s2)
                } catch (_: Throwable) {}
            }
        }
    }

    private fun getOrCreate(s: String): StatData {
        return cache.getOrPut(s) { StatData(s) }
    }

    @JvmStatic
    fun addClicks(s: String, d: Double) {
        try {
            val u2 = getOrCreate(s)
            if (u2 != null) {
                u2.addClicks(d)
                save(s, u2)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun addShows(s: String, d: Double) {
        try {
            val u2 = getOrCreate(s)
            if (u2 != null) {
                u2.addShows(d)
                save(s, u2)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun addRevenue(s: String, d: Double) {
        try {
            val u2 = getOrCreate(s)
            if (u2 != null) {
                u2.addRevenue(d)
                save(s, u2)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun loadFromKv(s: String) {
        val u2 = if (AppContextHolder.get() != null) {
            val s1 = "uyCWGH5U$s"
            // A missing key reads as "", which Gson parses to null, so the cached entry is left
            // untouched.
            val string = KvStore.getString(s1) ?: ""
            JsonHolder.gson.fromJson(string, StatData::class.java)
        } else null
        if (u2 != null) {
            cache[s] = u2
        }
    }
}
