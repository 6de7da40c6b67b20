package app.ads2

/**
 * The kind of connection a bid request reports.
 */
enum class NetworkType {
    NT_WIFI, NT_ETHERNET, NT_VPN, NT_2G, NT_3G, NT_4G, NT_5G, NT_UNKNOWN, NT_NO
}
