package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.context.AppContextProvider

/**
 * Whether the device has a network that reaches the internet.
 */
object NetworkUtil {

    /** Asks with the application context. */
    @JvmStatic
    fun isConnected(): Boolean = isAvailable(AppContextProvider.getAppContext())

    @JvmStatic
    fun isAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        return try {
            val caps = manager.getNetworkCapabilities(manager.activeNetwork)
            caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } catch (e: Exception) {
            // Same fallback as ConnectivityReceiver: the older network-info check.
            manager.activeNetworkInfo?.isConnected == true
        }
    }
}
