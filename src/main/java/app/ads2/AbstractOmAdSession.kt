/*
 * Runs one ad instance from load to close: a subclass starts loading through loadWithParams, then
 * markSuccess or failLoad, onResponse, onShowFinished or onShowFailed, reportClick and reportClose
 * are called as the network reports them. Each step sends a tracking JSON or an EventReporter
 * call, then posts a notification coroutine to the main dispatcher. When bidCallback is set, its
 * owner adapter is shared state: its highestPrice, its sessions list and its started, finish and
 * release calls are driven from here. onShowFinished sends loss payloads to the other sessions in
 * that list and then clears it. loadStartTime must hold the load start before markSuccess or
 * failLoad, since both subtract it from the current time.
 */
package app.ads2

import app.context.AppContextHolder
import com.google.gson.JsonObject
import admodel.AdConfig
import app.config.AdConfig2
import java.util.Timer
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.listener.AdListener3
import app.registry.AdHolderRegistry
import session.AdSession

/**
 * Base for one ad load-and-show lifecycle; subclasses supply loadWithParams. omState moves from OM_PENDING
 * to OM_SUCCESS or OM_FAILED. A null bidCallback skips all adapter and bid bookkeeping below.
 */
abstract class AbstractOmAdSession(
    @JvmField val adRequest: AdConfig2,
    @JvmField val price: Double,
    @JvmField val bidCallback: ResultDispatcher?
) : AdSession {

    /**
     * Random per instance; its string form keys the EventReporter show-result and ping-back
     * reports.
     */
    @JvmField val sessionId: UUID = UUID.randomUUID()
    @JvmField var adData: AdListener3? = null
    /**
     * Built once in init from adRequest; onResponse, reportPrice and updatePrice later change its
     * price and priority, and the tracking payloads read from it.
     */
    @JvmField val adData2: AdConfig
    /**
     * Set by markSuccess; 0 means no successful load yet, which isViewTimeReached treats as not
     * viewable.
     */
    var viewStartTime: Long = 0
    @JvmField var timeoutTimer: Timer? = null
    @JvmField var heartbeatTimer: Timer? = null
    @JvmField var loadStartTime: Long = 0
    /**
     * Set in onShowFinished; reportClose and reportClick measure elapsed time from it, so before a
     * show they measure from 0.
     */
    var showTime: Long = 0
    /**
     * Starts at OM_NONE; markSuccess and failLoad take their full reporting branches only when it
     * equals OM_PENDING.
     */
    @JvmField var omState: AdResultCode = AdResultCode.OM_NONE
    /**
     * Minimum time after viewStartTime for isViewTimeReached; init swaps in MREC_VIEWABLE_MILLIS
     * for one format and network pair.
     */
    var viewableThreshold: Long = VIEWABLE_MILLIS
    val loadTimeout = 20000L
    val secondaryTimeout = 5000L

    init {
        // Null unitId and placement become empty strings, so the later isNotEmpty checks and the
        // tracking payloads never see null here.
        adData2 = AdConfig(
            adRequest.unitId ?: "",
            adRequest.loadId,
            adRequest.placement ?: "",
            adRequest.price,
            adRequest.format,
            adRequest.network,
            adRequest.network
        )
        // Example: a request with format 5 on network 4 gets MREC_VIEWABLE_MILLIS; every other
        // pair keeps VIEWABLE_MILLIS.
        if (adRequest.format == 5 && adRequest.network == 4) {
            viewableThreshold = MREC_VIEWABLE_MILLIS
        }
    }

    /**
     * The field is nulled after cancelling, so a second call does nothing.
     */
    fun stopHeartbeat() {
        heartbeatTimer?.cancel()
        heartbeatTimer = null
    }

    /**
     * Keeps the request and its derived config in step, since adData2 copied the price from
     * adRequest only once, in init.
     */
    fun updatePrice(value: Double) {
        adRequest.price = value
        adData2.price = value
    }

    /**
     * Posts the init notification to the main dispatcher without sending any tracking event.
     */
    fun reportInit() {
        GlobalScope.launch(Dispatchers.Main) {
            (RewardCallbackCoroutine(this@AbstractOmAdSession, 1, null) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
    }

    fun reportClose() {
        // Example: showTime 10000 and a close at 14000 give close_time 4000 ms.
        val closedTime = System.currentTimeMillis() - showTime
        val data = JsonObject().apply {
            addProperty("wjps", "ad_close")
            addProperty("timestamp", System.currentTimeMillis())
            addProperty("o5st", AdState.appSecret)
            addProperty("ghnc", adData2.loadId)
            addProperty("uzgl", adData2.network)
            addProperty(
                "fh1t",
                adData2.format
            )
            addProperty(
                "qvwz",
                adData2.format
            )
            addProperty("ya2b", adData2.sourceTag)
            addProperty("ahza", adData2.priority)
            addProperty("hd87", adData2.placement)
            addProperty("close_time", closedTime)
        }
        // With no tracker set the event is dropped, but the close notification below still runs.
        AdState.tracker?.track(data)
        GlobalScope.launch(Dispatchers.Main) {
            (NotifyAdCloseCoroutine(this@AbstractOmAdSession, null) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
    }

    fun reportClick() {
        val showToClickTime = System.currentTimeMillis() - showTime
        // Stores the click time and this session's config in AdState as the most recent click.
        AdState.timeoutMillis = System.currentTimeMillis()
        AdState.adConfig = adData2
        // Measured from viewStartTime, which markSuccess sets, so this is the time from load
        // success to click, not the network load duration.
        val loadTime = System.currentTimeMillis() - viewStartTime
        val timestamp = System.currentTimeMillis()
        val appSecret = AdState.appSecret
        val loadId = adData2.loadId
        val sourceTag = adData2.sourceTag
        val priority = adData2.priority
        val networkName = adData2.network
        val networkType = adData2.format
        val placement = adData2.placement
        val data = JsonObject().apply {
            addProperty("wjps", "ad_click")
            addProperty("timestamp", timestamp)
            addProperty("o5st", appSecret)
            addProperty("ghnc", loadId)
            addProperty("uzgl", networkName)
            addProperty("fh1t", networkType)
            addProperty("qvwz", networkType)
            addProperty("ya2b", sourceTag)
            addProperty("ahza", priority)
            addProperty("hd87", placement)
            addProperty("e2gt", showToClickTime)
            addProperty("load_time", loadTime)
        }
        AdState.tracker?.track(data)
        // A click shortly after the show is reported as an extra event
        if (showToClickTime < 2500L) {
            val errorReportEvent = System.currentTimeMillis()
            val secret2 = AdState.appSecret
            val sourceTag2 = adData2.sourceTag
            val priority2 = adData2.priority
            val testReportEvent = JsonObject().apply {
                addProperty("wjps", "ad_show_click")
                addProperty("timestamp", errorReportEvent)
                addProperty("o5st", secret2)
                addProperty("ghnc", adData2.loadId)
                addProperty("uzgl", networkName)
                addProperty("fh1t", networkType)
                addProperty("qvwz", networkType)
                addProperty("ya2b", sourceTag2)
                addProperty("ahza", priority2)
                addProperty("hd87", placement)
                addProperty("i0hr", showToClickTime)
            }
            AdState.tracker?.track(testReportEvent)
        }
        GlobalScope.launch(Dispatchers.Main) {
            (ClickCoroutine(this@AbstractOmAdSession, null) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
    }

    /**
     * Example: viewStartTime 1000 with threshold 3000000 needs now ≥ 3001000; a zero viewStartTime
     * always gives false. Open so subclasses can change the rule.
     */
    open fun isViewTimeReached(): Boolean {
        return viewStartTime > 0 && System.currentTimeMillis() - viewStartTime >= viewableThreshold
    }

    /**
     * Stops the heartbeat and reports show result 0 before the error reaches listeners; showTime
     * is left unchanged.
     */
    fun onShowFailed(code: Int, msg: String?) {
        stopHeartbeat()
        EventReporter.reportShowResult(sessionId.toString(), 0, adData2)
        GlobalScope.launch(Dispatchers.Main) {
            (ErrorNotifyCoroutine(this@AbstractOmAdSession, code, msg, null) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
    }

    /**
     * Moves the adapter's highestPrice only upward, then refreshes BidHolder, flushes and marks
     * the dispatcher finished; unlike raiseBid it refreshes even when already finished.
     */
    fun updateBid(winPrice: Double) {
        bidCallback?.let { dispatcher ->
            val adapter = dispatcher.owner
            if (winPrice > adapter.highestPrice) adapter.highestPrice = winPrice
            BidHolder.refresh(adapter)
            adapter.flush()
            dispatcher.finished = true
        }
    }

    /**
     * Same bookkeeping as updateBid, but highestPrice is not touched.
     */
    fun finishLoad() {
        bidCallback?.let { dispatcher ->
            val adapter = dispatcher.owner
            BidHolder.refresh(adapter)
            adapter.flush()
            dispatcher.finished = true
        }
    }

    fun markSuccess() {
        timeoutTimer?.cancel()
        timeoutTimer = null

        // Whole seconds with truncation, so a 1999 ms load reports 1.
        val loadTime = (System.currentTimeMillis() - loadStartTime) / 1000
        EventReporter.reportInstanceRequest(loadTime, 1, adData2)
        // Starts the viewability clock that isViewTimeReached and reportClick read.
        viewStartTime = System.currentTimeMillis()

        // Only the first success after a pending load runs the full win path; a success in any
        // other state just sets OM_SUCCESS and calls onWin again.
        if (omState == AdResultCode.OM_PENDING) {
            omState = AdResultCode.OM_SUCCESS
            bidCallback?.let { dispatcher ->
                val adConfig = adData2
                val adapter = dispatcher.owner
                try {
                    adapter.onWin(adapter.placementId, this@AbstractOmAdSession)
                    // Only sessions whose request has a source enter adapter.sessions, the list
                    // onShowFinished scans for losers.
                    if (adRequest.source != null) {
                        adapter.sessions.add(this@AbstractOmAdSession)
                    }
                    GlobalScope.launch(Dispatchers.Main) {
                        (CloseCallbackCoroutine(adapter, adConfig, null) as suspend CoroutineScope.() -> Unit).invoke(this)
                    }
                    adapter.started = true
                    adapter.finish()
                    adapter.release()
                } catch (t: Throwable) {
                    // release also runs on this path, so the adapter is released even when onWin,
                    // finish or the launch throws.
                    t.printStackTrace()
                    adapter.release()
                }
            }
        } else {
            omState = AdResultCode.OM_SUCCESS
            bidCallback?.let { dispatcher ->
                val adapter = dispatcher.owner
                adapter.onWin(adapter.placementId, this@AbstractOmAdSession)
            }
        }
    }

    /**
     * Copies the response priority and price into adData2, sends a ping-back (1 for a bidding
     * request on network 4, otherwise 0), may replace adRequest.price from the unit's price
     * history, then posts the report coroutine.
     */
    fun onResponse(response: BidInfo) {
        val respPriority = response.priority
        adData2.priority = respPriority
        val respPrice = response.price
        adData2.price = respPrice
        val respNetwork = adData2.network
        val sid = sessionId
        if (respNetwork == 4 && adRequest.isBidding) {
            EventReporter.reportPingBack(sid.toString(), 1, adData2)
        } else {
            EventReporter.reportPingBack(sid.toString(), 0, adData2)
        }
        // Only network 4 with priority 4 feeds the price history.
        if (respNetwork == 4 && respPriority == 4) {
            // Price history is cached in memory and restored from storage on first use
            val cache = PriceCache.cache
            val key = adRequest.unitId
            var info = cache[key]
            if (info == null) {
                // Without an app context, storage is skipped; Gson gives null for an empty string,
                // so a missing stored entry falls through to a new history.
                info = if (AppContextHolder.getContext() != null) {
                    val stored = KvStore.getString("mjfixJPb" + key)
                    JsonHolder.gson.fromJson(stored ?: "", PriceCache.PriceHistory::class.java)
                } else {
                    null
                }
                if (info == null) {
                    // A new history is saved at once, so storage holds an entry for this unit from
                    // the first response.
                    info = PriceCache.PriceHistory(key)
                    PriceCache.savePrice(key, info)
                }
                cache[key] = info
            }
            // The request price becomes what addSample returns for this sample, not the raw
            // response price.
            adRequest.price = info.addSample(respPrice)
        }
        GlobalScope.launch(Dispatchers.Main) {
            (ReportCoroutine(this@AbstractOmAdSession, response, null) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
    }

    fun onShowFinished() {
        showTime = System.currentTimeMillis()
        stopHeartbeat()
        EventReporter.reportShowResult(sessionId.toString(), 1, adData2)
        // Everything in this block needs bidCallback; without it only the shown notification runs.
        bidCallback?.let { dispatcher ->
            val adapter = dispatcher.owner
            val reportConfig = adRequest.source
            if (reportConfig != null) {
                val tracker = reportConfig.listener
                if (tracker != null) {
                    val adConfig = adData2
                    val adSource = tracker.target as AdConfigItem
                    val unitId = adSource.unitId ?: ""
                    val adKey = adSource.placement ?: ""
                    // Networks 4, 11 and 26 each get a lazily created shared instance from
                    // AdHolderRegistry; any other network gets null and the raw unitId and
                    // placement are logged instead.
                    val adProvider = when (adConfig.network) {
                        4 -> {
                            val holder = AdHolderRegistry.emptyAdapter
                                ?: EmptyAdapter().also { AdHolderRegistry.emptyAdapter = it }; holder
                        }

                        11 -> {
                            val holder = AdHolderRegistry.facebookBidder
                                ?: FacebookBidder().also { AdHolderRegistry.facebookBidder = it }; holder
                        }

                        26 -> {
                            val holder = AdHolderRegistry.topOnInitializer
                                ?: TopOnInitializer().also { AdHolderRegistry.topOnInitializer = it }; holder
                        }

                        else -> {
                            null
                        }
                    }
                    if (adProvider == null) {
                        if (unitId.isNotEmpty()) {
                            Logger.log(unitId)
                        }
                        if (adKey.isNotEmpty()) {
                            Logger.log(adKey)
                        }
                    } else {
                        if (unitId.isNotEmpty()) {
                            // A null from formatPriceKey becomes empty and nothing is logged;
                            // formatBidKey below follows the same rule.
                            val unitIdWithPrice = adProvider.formatPriceKey(unitId, adConfig.price) ?: ""
                            if (unitIdWithPrice.isNotEmpty()) {
                                Logger.log(unitIdWithPrice)
                            }
                        }
                        if (adKey.isNotEmpty()) {
                            val keyWithPrice = adProvider.formatBidKey(adKey, adConfig.price) ?: ""
                            if (keyWithPrice.isNotEmpty()) {
                                Logger.log(keyWithPrice)
                            }
                        }
                    }
                }
            }
            // Tell the other cached, lower-priced sessions that they lost to this one
            synchronized(adapter.sessions) {
                for (session in adapter.sessions) {
                    if (session.adRequest.unitId == adRequest.unitId) continue
                    // Example: with this session at 2.0, a session with another unitId at 1.5 gets
                    // a payload with price 0.0 and this config as winner; one at 2.0 or more, or
                    // with the same unitId, is skipped.
                    if (session.adData2.price >= adData2.price) continue
                    session.adRequest.source?.listener?.sendPayload(
                        AdConfig(
                            session.adRequest.unitId,
                            session.adRequest.loadId,
                            session.adRequest.placement,
                            0.0,
                            session.adRequest.format,
                            session.adRequest.network,
                            0
                        ),
                        adData2,
                        LossReason.LOST_TO_HIGHER_BIDDER
                    )
                }
                // The list is emptied after one pass, so a later show only considers sessions
                // added by later markSuccess calls.
                adapter.sessions.clear()
            }
        }
        GlobalScope.launch(Dispatchers.Main) {
            (NotifyAdShownCoroutine(this@AbstractOmAdSession, null) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
    }

    /**
     * Overwrites the price and sends ping-back 0 whether or not the request is bidding.
     */
    fun reportPrice(price: Double) {
        adData2.price = price

        EventReporter.reportPingBack(sessionId.toString(), 0, adData2)

        GlobalScope.launch(Dispatchers.Main) {
            (NotifyCoroutine(this@AbstractOmAdSession, price, null) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
    }

    /**
     * Like updateBid, but BidHolder is refreshed only on the first call for this dispatcher; flush
     * runs on every call.
     */
    fun raiseBid(winPrice: Double) {
        bidCallback?.let { dispatcher ->
            val adapter = dispatcher.owner
            if (winPrice > adapter.highestPrice) adapter.highestPrice = winPrice
            adapter.flush()
            if (!dispatcher.finished) {
                dispatcher.finished = true
                BidHolder.refresh(adapter)
            }
        }
    }

    /**
     * The timeout is cancelled in any state, but the failure is reported and passed to
     * handleResult only from OM_PENDING, so a repeat failure or a failure after success changes
     * nothing else.
     */
    fun failLoad(code: Int, msg: String?) {
        timeoutTimer?.cancel()
        timeoutTimer = null

        if (omState == AdResultCode.OM_PENDING) {
            val loadTime = (System.currentTimeMillis() - loadStartTime) / 1000
            EventReporter.reportInstanceRequest(loadTime, 0, adData2)
            omState = AdResultCode.OM_FAILED
            bidCallback?.handleResult(this, adData2, code, msg)
        }
    }

    fun notifyUnready() {
        bidCallback?.let { dispatcher ->
            val adapter = dispatcher.owner
            // The unready callback fires once and is dropped, so later calls do nothing until the
            // adapter gets a new one.
            adapter.toponNotify?.onToponCustomUnReady()
            adapter.toponNotify = null
        }
    }

    /**
     * Subclass entry point that starts the network load with the given extra parameters.
     */
    abstract fun loadWithParams(extras: HashMap<String, Any>)

    companion object {
        private const val VIEWABLE_MILLIS = 3000000L
        private const val MREC_VIEWABLE_MILLIS = 13800000L
    }
}
