/*
 * Waits a random delay, then asks the owner's strategy to load its key again. Because it is a
 * suspend function of CoroutineScope, an instance can be handed straight to a coroutine builder.
 */
package app.ads2

import app.listener.LogCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.random.Random

internal class BannerRefresher(
    private val owner: AdCacheAdapter<*>,
    private val reload: Boolean,
    private val placement: LogCallback
) : suspend (CoroutineScope) -> Unit {
    /** Run as a coroutine, it is one refresh. */
    override suspend fun invoke(scope: CoroutineScope) = refresh()

    suspend fun refresh() {
        // 随机延迟后重新加载，调试模式下延迟更短
        val nextLong = Random.nextLong(120000L, 1200000L)
        // The normal range is 120000 to 1200000 ms (2 to 20 minutes, upper bound exclusive); in
        // debug it is 20 to 40 seconds.
        val period =  if (AdState.debugEnabled) Random.nextLong(20000L, 40000L) else nextLong
        delay(period)
        owner.strategy.load(owner.key, reload, placement)
    }
}
