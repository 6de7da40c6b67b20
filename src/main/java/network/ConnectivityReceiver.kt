/*
 * Tells the listener whether the active network has internet capability each time a
 * connectivity-change broadcast arrives. While the shared flag is set, one broadcast is skipped.
 */
package network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlin.jvm.internal.Ref

class ConnectivityReceiver(
    val state: Ref.BooleanRef,
    val listener: NetworkChangeListener
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // While the flag is set, one broadcast is consumed and ignored.
        if (state.element) {
            // Clearing the flag means only one broadcast is dropped. Because the flag is a shared
            // Ref, the registering code can set it again.
            state.element = false
            return
        }
        if (intent.action != "android.net.conn.CONNECTIVITY_CHANGE") return
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var connected = false
        try {
            val caps = manager.getNetworkCapabilities(manager.activeNetwork)
            // If there is no active network, or it has no capabilities, the state counts as
            // disconnected.
            connected = caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } catch (e: Exception) {
            e.printStackTrace()
            // If the capability lookup throws, the older activeNetworkInfo is used instead. A null
            // info also counts as disconnected.
            connected = manager.activeNetworkInfo?.isConnected == true
        }
        listener.onNetworkChanged(connected)
    }
}
