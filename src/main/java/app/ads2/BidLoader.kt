package app.ads2

import android.content.Context
import android.net.ConnectivityManager
import java.util.Timer
import app.context.AppContextHolder
import kotlin.math.ceil

/**
 * 加载相关
 *
 */
class BidLoader(val owner: AbstractOmAdSession) : AdEventCallback {
    override fun onFail(errMsg: String) {
        owner.run {
            timeoutTimer?.cancel();
            timeoutTimer = null;
            omState = AdResultCode.OM_FAILED;
            bidCallback?.handleResult(
                this,
                adData2,
                -10002,
                errMsg,
            )
        }
    }

    /**
     * 加载对应的广告
     */
    override fun onReady() {
        owner.run {
            omState = AdResultCode.OM_PENDING;

            var hasNetwork = false;
            AppContextHolder.getContext()?.apply {
                try {
                    val cm =
                        this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager;
                    hasNetwork = cm.activeNetworkInfo?.isAvailable ?: false;
                } catch (e: Exception) {
                    e.printStackTrace();
                }
            };

            if(!hasNetwork) {
                failLoad(
                    -10001,
                    "ERROR_NO_NETWORK"
                )
            } else {
                loadStartTime = System.currentTimeMillis();
                //load ad with bid params here
                val params = hashMapOf<String, Any>(
                    "KdnWAf10" to "",
                    "Y7yzIVoG" to ""
                )
                params["JOhlZnn2"] = "";
                adRequest?.source?.apply {
                    adSourceId?.apply {
                        params["KdnWAf10"] = this;
                    }
                }
                val bidPrice = owner.price
                if(bidPrice > 0) {
                    params["Y7yzIVoG"] = "${ceil(100 * bidPrice).toInt()}";
                    params["JOhlZnn2"] = "${bidPrice}";
                }
                loadWithParams(params);


                if(omState == AdResultCode.OM_PENDING) {

                    timeoutTimer?.cancel();
                    timeoutTimer = null;

                    timeoutTimer = Timer().apply {
                        schedule(
                            LoadTimeoutTask(this@run),
                            loadTimeout,
                        )
                    };
                }
            }


        }
    }
}
