package app.ads2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import model.AdConfig
import model.AdConfig2

/**
 * 加载结果分发器
 */
class ResultDispatcher(
    val owner: BidHolder,
    val items: MutableList<AdConfig2?>
) {
    var finished = false;

    fun handleResult(result: AbstractOmAdSession, config: AdConfig?, code: Int, message: String?) {
        owner.apply {
            try {
                GlobalScope.launch(
                    Dispatchers.Main,
                    block = CallbackCoroutine(
                        this,
                        config,
                        code,
                        message ?: ""
                    )
                );
                result.adRequest?.adInfo?.apply {
                    listener?.apply {
                        reportLoss(result.adConfig, null, LossReason.INTERNAL)
                    }
                }
                val isLast = synchronized(items) {
                    items.remove(result.adRequest);
                    items.isEmpty();
                }
                if(isLast) finishLoading() else loadNext(items);
                manager.notifyResult()
            } catch (e: Throwable) {
                e.printStackTrace();
                finishLoading();
            }

        }
        val adRequest = result.adRequest
        if (adRequest != null && adRequest.networkType == 26) {
            owner.onDefaultNetworkResult()
        }
    }
}
