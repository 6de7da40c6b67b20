package app.ads2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import admodel.AdConfig
import app.config.AdConfig2

/**
 * 加载结果分发器
 */
class ResultDispatcher(
    val owner: BidHolder<*>,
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
                        message ?: "",
                        null
                    ) as suspend CoroutineScope.() -> Unit
                );
                result.adRequest?.source?.apply {
                    listener?.apply {
                        sendPayload(result.adData2, null, LossReason.INTERNAL)
                    }
                }
                val isLast = synchronized(items) {
                    items.remove(result.adRequest);
                    items.isEmpty();
                }
                if(isLast) finishLoading() else loadNext(items);
                BidHolder.refresh(this)
            } catch (e: Throwable) {
                e.printStackTrace();
                finishLoading();
            }

        }
        val adRequest = result.adRequest
        if (adRequest != null && adRequest.network == 26) {
            owner.onDefaultNetworkResult()
        }
    }
}
