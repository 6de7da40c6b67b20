package app.ads2

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATCustomContentInfo
import com.anythink.core.api.ATSDKGlobalSetting
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.ConcurrentHashMap

object AdPriceUtils {

    fun findAdsourcePrice(manager: Any, adInfo: ATAdInfo, layer: String): Double {
        var price = 0.0
        try {
            val adLoadMgr = manager.javaClass.getDeclaredField("mAdLoadManager");
            adLoadMgr.isAccessible = true;
            val adLoadMgr_ = adLoadMgr.get(manager);
            if (adLoadMgr_ != null) {
                val any = adLoadMgr_.javaClass.getDeclaredField(layer);
                any.isAccessible = true;
                val any_ = any.get(adLoadMgr_);
                if (any_ != null) {
                    //获取所有广告源
                    val listAd = any_.javaClass.getDeclaredField("c");
                    listAd.isAccessible = true;
                    val listAd_ = listAd.get(any_) as? ConcurrentHashMap<*, *>;
                    if (listAd_ != null && listAd_.isNotEmpty()) {
                        for (it in listAd_.values) {
                            val any1 = it!!.javaClass.getDeclaredField("O");
                            any1.isAccessible = true;
                            val any1_ = any1.get(it);
                            if (any1_ != null) {
                                val adSourceId = any1_.javaClass.getDeclaredField("U");
                                adSourceId.isAccessible = true;
                                val adSourceId_ = adSourceId.get(any1_);
                                if (adSourceId_ is String && adSourceId_ == adInfo.adsourceId) {
                                    val price1 = any1_.javaClass.getDeclaredField("K");
                                    price1.isAccessible = true;
                                    return price1.getDouble(any1_);
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace();
        }
        return price;
    }


    /**
     * 自定义价格查询
     */
    @JvmStatic
    fun searchCustomPrice(source: String, from: Double, to: Double): Double {
        var priceFrom = from
        var priceTo = to
        var hight = -1.0
        try {
            val customSource = ATCustomContentInfo(source, null)
            val customSource2 = ArrayList<ATCustomContentInfo?>()
            customSource2.add(customSource)
            while (true) {
                val allPrice = priceFrom
                val customPrice = ATCustomContentInfo(priceFrom, null)
                customSource2.clear()
                customSource2.add(customSource)
                customSource2.add(customPrice)
                val match = ATSDKGlobalSetting.customContentReviewResult(customSource2)
                if (match.customContentDouble != priceFrom) {
                    break
                }
                hight = allPrice
                priceFrom = priceFrom / 5
            }

            if (hight == -1.0) {
                while (true) {
                    val customPrice = ATCustomContentInfo(priceTo, null)
                    customSource2.clear()
                    customSource2.add(customSource)
                    customSource2.add(customPrice)
                    val match = ATSDKGlobalSetting.customContentReviewResult(customSource2)
                    if (match.customContentDouble != -1.0) {
                        break
                    }
                    if (priceTo > priceFrom) {
                        priceFrom = priceTo
                    }
                    priceTo *= 2.0
                    if (priceTo.isInfinite()) return 0.0
                }

                hight = priceTo
            }

            if (priceFrom >= hight)
                return priceFrom;

            var step = if (hight < 25L) 0.3 else 1.0;
            if (hight < 7L) step = 0.1
            while (hight - (priceFrom) >= step) {

                val centerPrice = (hight + (priceFrom)) / 2

                val customPrice = ATCustomContentInfo(centerPrice, null)
                customSource2.clear()
                customSource2.add(customSource)
                customSource2.add(customPrice)
                val match = ATSDKGlobalSetting.customContentReviewResult(customSource2)
                if (match.customContentDouble == -1.0) {
                    priceFrom = centerPrice
                } else {
                    hight = centerPrice
                }

                if (hight < 25L) step = 0.3
                if (hight < 7L) step = 0.1
            }
        } catch (e: Throwable) {
            return 0.0
        }

        return if (priceFrom > 0 && hight > 0) (priceFrom + hight) / 2 else 0.0
    }

    /**
     * 构建竞价信息
     */
    @JvmStatic
    fun buildEcpmInfo(extra: ATAdInfo): BidInfo {
        val bidder = mapNetworkId(extra.networkFirmId)
        val ecpmPrecision = extra.ecpmPrecision;
        var ecpm = extra.getEcpm();
        if (ecpmPrecision != null) {
            when (ecpmPrecision) {
                "ecpm_api" -> {}
                "exact" -> {

                }
                "estimated" -> {

                }
                "publisher_defined" -> {

                }
            }
        }

        if(bidder == 4) {
            val extMap = extra.extInfoMap;
            if(extMap != null) {
                try {
                    val precisionType = extMap.get("precision_type")
                    val valueMicros = extMap.get("value_micros") as? Long;
                    when(precisionType) {
                        1 -> {

                        }
                        2 -> {

                        }
                        3 -> {

                        }
                    }
                    if (valueMicros != null) {
                        ecpm = (BigDecimal(valueMicros)
                            .divide(BigDecimal(1000), 6, RoundingMode.HALF_UP)
                            .toDouble())
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }

        extra.getCurrency();

        return BidInfo(bidder, ecpm)
    }

    @JvmStatic
    fun mapNetworkId(id: Int) : Int {
        return when(id) {
            1 -> 11;
            2 -> 4;
            3 -> 13;
            6 -> 14;
            13 -> 12;
            28 -> 30;
            33 -> 29;
            48 -> 28;
            50 -> 6;
            57 -> 32;
            59 -> 19;
            else -> 26
        }
    }

    @JvmStatic
    fun isAdmobSource(data : Map<String, Any?>?) : Boolean {
        return data?.get("custom").toString() == "admob"
    }
}
