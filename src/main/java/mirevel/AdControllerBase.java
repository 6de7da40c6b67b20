/*
 * Wraps one cache adapter and routes ad requests through it. getConfig reads the session stored in
 * the adapter's cache under the adapter's key. requestAd either loads through the adapter's
 * strategy or hands the load to a BannerRefresher on a background coroutine. While
 * AdState.strategy is unset, every request fails at once through the callback. The adapter is
 * fixed at construction and shared by both methods.
 */
package mirevel;

import java.util.Calendar;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import app.ads2.AbstractOmAdSession;
import app.ads2.AdCacheAdapter;
import app.ads2.AdState;
import app.ads2.BannerRefresher;

import org.jetbrains.annotations.NotNull;

import admodel.AdConfig;

import app.listener.LogCallback;

import app.context.AppContextHolder;

/**
 * 基础的广告控制器基类，用于管理广告加载和请求。
 *
 * @param <T> 缓存适配器类型
 * @param <Y> 广告会话类型
 */
public class AdControllerBase<T extends AdCacheAdapter<Y>, Y extends AbstractOmAdSession> {
    // 缓存适配器
    @NotNull
    public final T source;

    /**
     * 获取广告配置。
     *
     * @return 广告配置，没有对应会话时为 null
     */
    public final AdConfig getConfig() {
        T adCache = source;
        // A missing entry for the key gives a null config rather than an exception.
        AbstractOmAdSession session = adCache.cache.get(adCache.key);
        if (session != null) {
            return session.adData2;
        } else {
            return null;
        }
    }

    /**
     * 请求广告加载。
     *
     * @param z        为 true 时直接加载
     * @param callback 加载回调
     */
    public final void requestAd(boolean z, LogCallback callback) {
        if (AdState.strategy == null) {
            callback.onFailure();
            return;
        }

        // Runs only after the strategy check passes, so a request that fails early never triggers
        // initialization.
        AppContextHolder.ensureInitialized();

        T adCache = this.source;

        // 非直接加载、SDK 已就绪且当前为整点时，在协程中加载
        if (!z && AdState.sdkReady && Calendar.getInstance().get(Calendar.MINUTE) == 0) {
            // Launched fire-and-forget in GlobalScope on the IO dispatcher, so requestAd returns
            // before the load finishes. z is always false on this path.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new BannerRefresher(adCache, z, callback).refresh(continuation));
        } else {
            // 直接加载广告
            adCache.strategy.load(adCache.key, z, callback);
        }
    }

    /**
     * 构造一个广告控制器实例。
     *
     * @param adCacheAdapter 缓存适配器
     */
    public AdControllerBase(@NotNull AdCacheAdapter adCacheAdapter) {
        // Unchecked cast: the adapter's runtime type is not checked against T here.
        source = (T) adCacheAdapter;
    }
}
