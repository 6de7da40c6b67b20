package app.ads2

import app.config.AdConfig2
import app.context.AppContextHolder
import app.listener.LogCallback
import com.openmediation.sdk.api.toponCustom.ToponNotify
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections
import java.util.Timer

/**
 * The loader of one placement. A load request runs one round over the placement's waterfall: the
 * bidding entries are priced by the bid server (those without a bid drop out), then the entries
 * are tried one at a time, highest price first, until one loads. A loaded ad goes into the pool
 * under the placement key. A request made while a round runs joins it and is told how it ended.
 */
@OptIn(DelicateCoroutinesApi::class)
abstract class BidHolder<T : AbstractOmAdSession>(
    @JvmField val key: String,
    @JvmField val pool: AdPool<T>,
) : ToponAdListener {

    val placementId: String get() = key

    /** The callback of the request that started the running round. */
    @JvmField
    @Volatile
    var callback: LogCallback? = null

    /** The callback of a request that joined the running round. */
    @JvmField
    @Volatile
    var logCallback: LogCallback? = null

    /** The best price a network reported during the round; it only moves up. */
    @Volatile
    var highestPrice: Double = 0.0

    /** Whether the round loaded an ad. */
    @Volatile
    var started: Boolean = false

    /** The round's loaded bid sessions; they are told when a higher-priced ad is shown. */
    val sessions: MutableList<AbstractOmAdSession> = Collections.synchronizedList(ArrayList())

    /** Told once when a TopOn custom placement stops being ready. */
    var toponNotify: ToponNotify? = null

    private val joinedCallbacks = ArrayList<LogCallback>()
    private var items: MutableList<AdConfig2?>? = null
    private var loading = false
    private var ready = false
    private var showing = false
    private var timer: Timer? = null

    /** Builds the session that loads [config] at [price]; its results go to [dispatcher]. */
    abstract fun createLoader(config: AdConfig2, price: Double, dispatcher: ResultDispatcher): AbstractOmAdSession

    override fun isLoading(): Boolean = loading

    override fun isReady(): Boolean = ready && pool.cachedCount(key) > 0

    override fun isShowing(): Boolean = showing

    /** The app went to the background: expired ads are let go. */
    override fun onClosed() {
        pool.pruneInvalid()
        setReady(pool.cachedCount(key) > 0)
    }

    /** The app came back: expired ads are let go and, when [reload] and none is left, a round starts. */
    override fun onLoadComplete(reload: Boolean) {
        onClosed()
        if (reload && !ready && !loading) {
            onLoadFailed(false, callback)
        }
    }

    /**
     * The load request. Without [force], a placement that holds an ad ends the request at once;
     * otherwise a round starts, unless one runs, which the request then joins.
     */
    override fun onLoadFailed(force: Boolean, logCallback: LogCallback?) {
        synchronized(this) {
            if (loading) {
                this.logCallback = logCallback
                if (logCallback != null) joinedCallbacks.add(logCallback)
                return
            }
            loading = true
            callback = logCallback
            started = false
            highestPrice = 0.0
            sessions.clear()
        }
        if (!force && pool.cachedCount(key) > 0) {
            setReady(true)
            finishLoading()
            return
        }
        GlobalScope.launch(Dispatchers.Main) { process(force) }
    }

    override fun onNotify(toponNotify: ToponNotify) {
        this.toponNotify = toponNotify
    }

    /** Prices the bidding entries, orders the waterfall and starts loading its first entry. */
    suspend fun process(force: Any?): Any? {
        val configs = AdState.strategy?.adMap?.get(key)?.configs?.filterNotNull().orEmpty()
        val bidding = ArrayList(configs.filter { it.isBidding })
        val priced = if (bidding.isEmpty()) {
            emptyList()
        } else {
            withContext(Dispatchers.IO) { AdNetworkInfoCollector.collectBidInfo(AppContextHolder.get(), bidding) }
        }
        val waterfall: MutableList<AdConfig2?> =
            (priced + configs.filter { !it.isBidding }).sortedWith(PriceAscComparator<AdConfig2>()).toMutableList()
        if (waterfall.isEmpty()) {
            finishLoading()
            return Unit
        }
        synchronized(this) { items = waterfall }
        refresh(this)
        loadNext(waterfall)
        return Unit
    }

    /** Loads the first entry of [items] through its network's helper, once the SDK has started. */
    fun loadNext(items: MutableList<AdConfig2?>) {
        if (!loading || this.items !== items) return
        val config = synchronized(items) { items.firstOrNull() }
        if (config == null) {
            finishLoading()
            return
        }
        val session = createLoader(config, config.price, ResultDispatcher(this, items))
        val helper = helperOf(config.network)
        if (helper == null) {
            BidLoader(session).onFail("ERROR_NETWORK_NOT_SUPPORTED")
        } else {
            helper.whenReady(BidLoader(session))
        }
    }

    /** Continues the round's waterfall on the main thread. */
    suspend fun resume(): Any? = withContext(Dispatchers.Main) {
        items?.let { loadNext(it) }
        Unit
    }

    /** A session of the round loaded: its ad joins the pool. */
    fun onWin(placementId: String, session: AbstractOmAdSession) {
        @Suppress("UNCHECKED_CAST")
        pool.addEntry(placementId, session as T)
        GlobalScope.launch(Dispatchers.Main, block = ShowSuccessCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** The round's time limit no longer applies. */
    fun finish() {
        synchronized(this) {
            timer?.cancel()
            timer = null
        }
    }

    /** A network reported a price: the entries still waiting are put in order of their prices now. */
    fun flush() {
        val waiting = items ?: return
        synchronized(waiting) {
            if (waiting.size < 3) return
            val rest = waiting.subList(1, waiting.size).sortedWith(PriceAscComparator<AdConfig2>())
            waiting.subList(1, waiting.size).clear()
            waiting.addAll(rest)
        }
    }

    /** The round ended after a win. */
    fun release() {
        finishLoading()
    }

    /** A TopOn entry ended: TopOn ran its own waterfall, so the round gets its time again. */
    fun onDefaultNetworkResult() {
        if (loading) refresh(this)
    }

    /** Ends the round and tells its callbacks. */
    fun finishLoading() {
        val joined: List<LogCallback>
        synchronized(this) {
            if (!loading) return
            loading = false
            items = null
            timer?.cancel()
            timer = null
            joined = ArrayList(joinedCallbacks)
            joinedCallbacks.clear()
        }
        GlobalScope.launch(Dispatchers.Main, block = ResultNotifyCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
        if (joined.isNotEmpty()) {
            val hasAd = pool.cachedCount(key) > 0
            GlobalScope.launch(Dispatchers.Main) {
                for (next in joined) {
                    logCallback = next
                    val outcome = if (hasAd) ClearAdCoroutine(this@BidHolder, null) else CancelAdCoroutine(this@BidHolder, null)
                    (outcome as suspend CoroutineScope.() -> Unit).invoke(this)
                    if (logCallback === next) logCallback = null
                }
            }
        }
    }

    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    /** The round ran out of time; with [end] it ends here and late results only fill the pool. */
    fun onTimeout(end: Boolean) {
        if (end) finishLoading()
    }

    companion object {
        /** How long a round may go without progress. */
        const val ROUND_TIMEOUT = 20000L

        /** The round made progress: its time limit starts again. */
        @JvmStatic
        fun refresh(holder: BidHolder<*>) {
            synchronized(holder) {
                if (!holder.loading) return
                holder.timer?.cancel()
                holder.timer = Timer().apply { schedule(TimeoutTask2(holder), ROUND_TIMEOUT) }
            }
        }

        /**
         * Waits while [owner] loads and tells whether it holds an ad then; with [showing] the
         * placement counts as showing from here on.
         */
        @JvmStatic
        suspend fun showAd(owner: BidHolder<*>, showing: Boolean): Boolean {
            while (owner.isLoading()) delay(100)
            owner.showing = showing
            return owner.isReady()
        }

        /** The helper of [network]: 4 AdMob, 11 Meta Audience Network, 26 TopOn. */
        @JvmStatic
        fun helperOf(network: Int): AdHelper? = when (network) {
            4 -> app.registry.AdHolderRegistry.emptyAdapter
                ?: EmptyAdapter().also { app.registry.AdHolderRegistry.emptyAdapter = it }
            11 -> app.registry.AdHolderRegistry.facebookBidder
                ?: FacebookBidder().also { app.registry.AdHolderRegistry.facebookBidder = it }
            26 -> app.registry.AdHolderRegistry.topOnInitializer
                ?: TopOnInitializer().also { app.registry.AdHolderRegistry.topOnInitializer = it }
            else -> null
        }
    }
}
