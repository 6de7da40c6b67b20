/*
 * Turns a list of ad configs into one bid request, posts it, and returns the configs that got a
 * bid, each carrying that bid's price and source. Only configs on networks 4, 11 and 26 become ad
 * units. Device and network details are filled into the shared settings once, and only if some
 * unit was added. The response's bid items are keyed by their timestamp and matched back to
 * configs through loadId, so the input configs are changed in place. A failure while sending or
 * reading the response gives an empty list.
 */
package app.ads2

import app.ads2.AdConfig.AdSettings
import app.ads2.AdConfig.AdUnitConfig
import app.registry.AdHolderRegistry
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.LongSparseArray
import app.config.AdConfig2
import java.util.ArrayList

object AdNetworkInfoCollector {

    /**
     * Built by ClientFactory on the first request and reused by later calls; if building throws,
     * it stays null and the next call tries again.
     */
    var bidApi: BidApi? = null

    /**
     * Returns an empty list at once for a null context or a null or empty config list; otherwise
     * suspends on the network call.
     */
    suspend fun collectBidInfo(context: Context?, adConfigs: ArrayList<AdConfig2>?): List<AdConfig2> {
        val resultConfigs = ArrayList<AdConfig2>()

        if (context == null || adConfigs == null || adConfigs.isEmpty()) {
            return resultConfigs
        }

        // Maps a response item's timestamp to its bid; two items with the same timestamp leave
        // only the later one.
        val timestampMap = LongSparseArray<AdInfo>()
        val request = AdConfig()
        val adUnits = ArrayList<AdUnitConfig>()
        val settings = AdSettings()

        request.setAdUnits(adUnits)
        request.setSettings(settings)

        for (config in adConfigs) {
            var adProvider: AdProvider? = null
            
            // Only networks 4, 11 and 26 get a provider, and each provider is a lazily created
            // singleton in AdHolderRegistry. Any other network leaves adProvider null and is
            // skipped.
            when (config.network) {
                4 -> {
                    if (AdHolderRegistry.emptyAdapter == null) {
                        AdHolderRegistry.emptyAdapter = EmptyAdapter()
                    }
                    adProvider = AdHolderRegistry.emptyAdapter
                }
                11 -> {
                    if (AdHolderRegistry.facebookBidder == null) {
                        AdHolderRegistry.facebookBidder = FacebookBidder()
                    }
                    adProvider = AdHolderRegistry.facebookBidder
                }
                26 -> {
                    if (AdHolderRegistry.topOnInitializer == null) {
                        AdHolderRegistry.topOnInitializer = TopOnInitializer()
                    }
                    adProvider = AdHolderRegistry.topOnInitializer
                }
            }

            // A config whose provider has no name, or whose network got no provider, adds no unit
            // and so can never be matched later.
            val providerName = adProvider?.getName()
            if (providerName == null || providerName.isEmpty()) {
                continue
            }

            val adUnit = AdUnitConfig()
            adUnit.setId(providerName)
            // The id is sent as delayMs; the response is matched back below by comparing item
            // timestamps with config.loadId.
            adUnit.setDelayMs(config.loadId)
            adUnit.setName(config.placement)
            
            // Format 1 gives weight 320 and priority 50, format 3 gives 1200 and 627, and any
            // other type gives 768 and 1024.
            when (config.format) {
                1 -> {
                    adUnit.setWeight(320)
                    adUnit.setPriority(50)
                }
                3 -> {
                    adUnit.setWeight(1200)
                    adUnit.setPriority(627)
                }
                else -> {
                    adUnit.setWeight(768)
                    adUnit.setPriority(1024)
                }
            }
            adUnits.add(adUnit)
        }

        if (adUnits.isNotEmpty()) {
            settings.setPosition(if (AdState.debugEnabled) 1 else 0)
            settings.setUrl(Build.BRAND)
            settings.setIcon(Build.MODEL)
            
            // The screen width is read from system display metrics once and cached in
            // DeviceInfo.simStateCode, and the height likewise in DeviceInfo.networkTypeCode; a
            // cached value of zero or less triggers a fresh read.
            if (DeviceInfo.simStateCode <= 0) {
                DeviceInfo.simStateCode = Resources.getSystem().displayMetrics.widthPixels
            }
            settings.setWidth(DeviceInfo.simStateCode)
            
            if (DeviceInfo.networkTypeCode <= 0) {
                DeviceInfo.networkTypeCode = Resources.getSystem().displayMetrics.heightPixels
            }
            settings.setHeight(DeviceInfo.networkTypeCode)
            
            // appId gets the app version name, packageName the Android release string, limit the
            // SDK level, version the app package name cached in DeviceInfo.countryCode, and token
            // the operator name cached in DeviceInfo.deviceModel.
            settings.setAppId(DeviceInfo.getAppVersionName(context))
            settings.setPackageName(Build.VERSION.RELEASE)
            settings.setLimit(Build.VERSION.SDK_INT)
            
            if (DeviceInfo.countryCode.isEmpty()) {
                DeviceInfo.countryCode = context.packageName
            }
            settings.setVersion(DeviceInfo.countryCode)
            
            if (TextUtils.isEmpty(DeviceInfo.deviceModel)) {
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                DeviceInfo.deviceModel = telephonyManager.networkOperatorName
            }
            settings.setToken(DeviceInfo.deviceModel)
            
            settings.setStoreUrl(DeviceInfo.getNetworkOperator(context))

            // The network type is chosen in a fixed order: a connected or connecting network of
            // type 9 gives NT_ETHERNET, else one of type 17 gives NT_VPN, else the active network
            // decides. Each lookup sits in its own try, so an exception counts as not connected.
            val isEthernet = try {
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val ethernetInfo = connectivityManager.getNetworkInfo(9)
                val state = ethernetInfo?.state
                state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING
            } catch (e: Exception) {
                false
            }

            val iAdConfig2NetworkType: NetworkType = if (isEthernet) {
                NetworkType.NT_ETHERNET
            } else {
                val isVpn = try {
                    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val vpnInfo = connectivityManager.getNetworkInfo(17)
                    val state = vpnInfo?.state
                    state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING
                } catch (e: Exception) {
                    false
                }
                if (isVpn) {
                    NetworkType.NT_VPN
                } else {
                    val activeNetworkInfo: NetworkInfo? = try {
                        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        connectivityManager.activeNetworkInfo
                    } catch (e: Exception) {
                        null
                    }
                    // No active network, or one that is not available, gives NT_NO. Type 1 gives
                    // NT_WIFI, type 0 is split by subtype, and any other type gives NT_UNKNOWN.
                    if (activeNetworkInfo != null && activeNetworkInfo.isAvailable) {
                        if (activeNetworkInfo.type == 1) {
                            NetworkType.NT_WIFI
                        } else if (activeNetworkInfo.type == 0) {
                            when (activeNetworkInfo.subtype) {
                                // 2G
                                1, 2, 4, 7, 11, 16 -> NetworkType.NT_2G
                                // 3G
                                3, 5, 6, 8, 9, 10, 12, 14, 15, 17 -> NetworkType.NT_3G
                                // 4G
                                13, 18 -> NetworkType.NT_4G
                                // 5G
                                20 -> NetworkType.NT_5G
                                else -> {
                                    // Unlisted subtypes fall back to the subtype name: TD-SCDMA,
                                    // WCDMA or CDMA2000, in any letter case, count as 3G; any
                                    // other name, or a null one, gives NT_UNKNOWN.
                                    val typeName = activeNetworkInfo.subtypeName
                                    if (!typeName.equals("TD-SCDMA", ignoreCase = true) && 
                                        !typeName.equals("WCDMA", ignoreCase = true) && 
                                        !typeName.equals("CDMA2000", ignoreCase = true)) {
                                        NetworkType.NT_UNKNOWN
                                    } else {
                                        NetworkType.NT_3G
                                    }
                                }
                            }
                        } else {
                            NetworkType.NT_UNKNOWN
                        }
                    } else {
                        NetworkType.NT_NO
                    }
                }
            }

            // NT_5G, NT_NO and NT_UNKNOWN all share code "0"; for example a mobile subtype of 20
            // gives NT_5G and so sends "0", while Wi-Fi sends "5".
            val networkTypeCode = when (iAdConfig2NetworkType) {
                NetworkType.NT_WIFI -> "5"
                NetworkType.NT_ETHERNET -> "2"
                NetworkType.NT_VPN -> "4"
                NetworkType.NT_4G -> "1"
                NetworkType.NT_3G -> "7"
                NetworkType.NT_2G -> "6"
                else -> "0"
            }
            settings.setDescription(networkTypeCode)
            settings.resetCount()
        }

        val requestUnits = request.adUnits
        // With no units the request is never posted and the result is empty.
        if (requestUnits == null || requestUnits.isEmpty()) {
            return resultConfigs
        }

        var response: AdConfigResponse? = null
        // Building the client or posting can throw; either way the call ends with an empty list
        // and no config is changed.
        try {
            if (bidApi == null) {
                bidApi = BidApi.ClientFactory.create()
            }
            response = bidApi?.postBid(request)
        } catch (e: Exception) {
            return resultConfigs
        }

        try {
            val data = response?.getConfigData()
            val items = data?.getItems()
            
            if (items != null) {
                // Items without settings or without a bid are skipped; each kept bid becomes an
                // AdInfo of price, network and an AdListenerWrapper around the bid.
                for (item in items) {
                    var bid: AdConfigItem? = null
                    val itemSettings = item.getSettings()
                    
                    if (itemSettings != null) {
                        val itemBid = itemSettings.getBid()
                        if (itemBid != null) {
                            bid = itemBid
                        }
                    }
                    
                    if (bid != null) {
                        item.getSettings()?.getCurrency()
                        val timestamp = item.getTimestamp()
                        val adPrice = AdInfo(bid.getPrice(), bid.getNetwork(), AdListenerWrapper(bid))
                        timestampMap.put(timestamp, adPrice)
                    }
                }
            }
        } catch (e: Exception) {
            return resultConfigs
        }

        try {
            // Each config whose loadId equals some item's timestamp gets that bid as source and
            // its price; configs sharing a loadId all get the same bid.
            for (config in adConfigs) {
                if (timestampMap.get(config.loadId) != null) {
                    val adPrice = timestampMap.get(config.loadId)
                    config.source = adPrice
                    config.price = adPrice?.price ?: 0.0
                }
            }
            
            resultConfigs.addAll(adConfigs)
            
            // The result keeps only configs that matched a bid. Example: loadIds 5, 7 and 9
            // against bids at timestamps 7 and 9 leave two configs, the one with 5 dropped.
            val toRemove = ArrayList<AdConfig2>()
            for (config in resultConfigs) {
                if (timestampMap.get(config.loadId) == null) {
                    toRemove.add(config)
                }
            }
            
            resultConfigs.removeAll(toRemove)
            // The filtered list is ordered by PriceAscComparator and returned as a new list.
            return resultConfigs.sortedWith(PriceAscComparator<AdConfig2>()).toList()
        } catch (e: Exception) {
            // Ignore
        }

        // Reached only after an exception in the matching stage; it returns whatever resultConfigs
        // held then, unsorted, which can be empty or not yet filtered.
        return resultConfigs
    }
}
