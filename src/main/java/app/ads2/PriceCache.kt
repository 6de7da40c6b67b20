package app.ads2

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import java.util.HashMap
import app.context.AppContextHolder
import com.tencent.mmkv.MMKV

/**
 * 为key存储最近的平均价格
 */
object PriceCache {

    val cache by lazy {
        HashMap<String, PriceHistory>()
    }


    @JvmStatic
    fun getPrice(key: String): Double {
        val history = cache[key] ?: let {
            if (AppContextHolder.getContext() == null) {
                null;
            } else {
                val historyJson = KvStore.getString("mjfixJPb" + key) ?: "";
                JsonHolder.gson.fromJson(historyJson, PriceHistory::class.java);
            }
        } ?: PriceHistory(key).also { savePrice(key, it); }
        cache.put(key, history);
        return history.getAverage()
    }

    @JvmStatic
    fun savePrice(key: String, value: PriceHistory) {
        if(AppContextHolder.getContext() == null) return;
        val cryptKey = "mjfixJPb" + key;
        val cryptValue = JsonHolder.gson.toJson(value);
        if (!TextUtils.isEmpty(cryptKey)) {
            try {
                val mmkv: MMKV = KvStore.getKv()!!;
                mmkv.encode(cryptKey, cryptValue);
            } catch (e: Throwable) {
            }
        }
    }


    class PriceHistory(
        @SerializedName("B8qwipIX1")
        private val key: String,
    ) {

        @SerializedName("nwFTTscp")
        private val prices = ArrayList<Double>()

        @SerializedName("TtdREwlD")
        private var priceCount: Int = 0;

        @SerializedName("ExuSPDRE")
        private var average: Double = 0.0

        fun addSample(data : Double): Double {
            val position = (priceCount++) % 6;
            if(prices.size < 6) {
                prices.add(data)
            } else {
                prices[position] = data;
            }
            average = prices.fold(0.0) { acc, d -> acc + d } / prices.size;
            savePrice(key, this@PriceHistory);
            return average;
        }

        fun getAverage() : Double {
            return average;
        }
    }
}
