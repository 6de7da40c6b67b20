package interstitial

import ad.middleware.Middleware
import ads3.InterstitialManager
import app.ads2.ToponAdListener
import kotlinx.coroutines.delay
import logging.LogHelper

object InterstitialScene {
    suspend fun waitForResult(tag: String): String {
        if (Middleware.isLoaded(tag)) return "suc"
        // This polls every 100 ms for up to 12 s. The counter i adds 100 per poll and ignores time
        // spent in the checks.
        val timeout = 12000
        var i = 0
        while (i < timeout) {
            val isLoaded = Middleware.isLoaded(tag)
            val topEntry = InterstitialManager.getController().source
            val isTopLoading = (topEntry.strategy.cache.get(topEntry.key) as ToponAdListener?)?.isLoading() ?: false
            // For the first 4 s (polls at 0 through 4000), top and cache must both have finished
            // loading before this returns "fail" early; after that, top alone.
            if (i <= 4000) {
                val cacheEntry = LogHelper.logger.source
                val isCacheLoading = (cacheEntry.strategy.cache.get(cacheEntry.key) as ToponAdListener?)?.isLoading() ?: false
                // 前4s 中介加载完成，或者top和另一个都加载完成就跳出
                if (isLoaded || (!isTopLoading && !isCacheLoading))
                    return if (isLoaded) "suc" else "fail"
            } else {
                // 超过4s，只要中介或者top有其中有1个加载好了，就可以跳出
                if (isLoaded || !isTopLoading)
                    return if (isLoaded) "suc" else "fail"
            }
            delay(100)
            i += 100
        }
        return "timeout"
    }



}
