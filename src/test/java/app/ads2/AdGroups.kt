package app.ads2

import app.config.AdConfig2
import app.config.AdGroupList

/** The ad strategy the tests give the app: these groups, as the remote config would list them. */
fun useGroups(vararg groups: AdGroupList.Group) {
    AdState.strategy = AdConfigLoader(AdGroupList().apply { this.groups = groups.toList() })
}

fun group(name: String, type: Int, vararg configs: AdConfig2) = AdGroupList.Group().apply {
    this.name = name
    this.type = type
    this.configs = configs.toList()
}

fun entry(unit: String, network: Int, format: Int, price: Double) = AdConfig2().apply {
    unitId = unit
    this.network = network
    this.format = format
    this.price = price
    placement = unit
    loadId = unit.hashCode().toLong()
}
