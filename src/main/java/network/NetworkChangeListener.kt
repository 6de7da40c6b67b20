package network

/** Told by ConnectivityReceiver whenever connectivity may have changed. */
interface NetworkChangeListener {
    fun onNetworkChanged(isConnected: Boolean)
}
