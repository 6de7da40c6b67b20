/*
 * Keeps click, show and revenue counters per key in memory and saves the whole record as JSON in
 * KvStore after each change. Each add method fetches or creates the cached StatData, updates it
 * and saves it. loadFromKv puts a saved record back into the cache. Nothing is written while no
 * application context is available.
 */
package app.ads2

import app.context.AppContextHolder
import android.text.TextUtils

internal object StatStore {

    /**
     * A key that is first updated without a prior loadFromKv starts from a new StatData(key).
     */
    private val cache = HashMap<String, StatData>()

    /**
     * Skipped when there is no application context, which leaves the change only in memory;
     * storage errors are ignored.
     */
    private fun save(key: String, stats: StatData) {
        if (AppContextHolder.get() != null) {
            val storageKey = "uyCWGH5U$key"
            val json = JsonHolder.gson.toJson(stats)
            if (!TextUtils.isEmpty(storageKey)) {
                try {
                    val mmkv = KvStore.getKv()!!
                    mmkv.encode(storageKey, json)
                } catch (_: Throwable) {}
            }
        }
    }

    private fun getOrCreate(key: String): StatData {
        return cache.getOrPut(key) { StatData(key) }
    }

    @JvmStatic
    fun addClicks(key: String, amount: Double) {
        try {
            val stats = getOrCreate(key)
            if (stats != null) {
                stats.addClicks(amount)
                save(key, stats)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun addShows(key: String, amount: Double) {
        try {
            val stats = getOrCreate(key)
            if (stats != null) {
                stats.addShows(amount)
                save(key, stats)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun addRevenue(key: String, amount: Double) {
        try {
            val stats = getOrCreate(key)
            if (stats != null) {
                stats.addRevenue(amount)
                save(key, stats)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun loadFromKv(key: String) {
        // A missing value reads back as "", which Gson turns into null, so the cache is left
        // alone; a stored record replaces whatever the cache held for key. Malformed JSON makes
        // fromJson throw out of this method.
        val stats = if (AppContextHolder.get() != null) {
            val storageKey = "uyCWGH5U$key"
            val string = KvStore.getString(storageKey) ?: ""
            JsonHolder.gson.fromJson(string, StatData::class.java)
        } else null
        if (stats != null) {
            cache[key] = stats
        }
    }
}
