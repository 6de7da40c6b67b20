package app.context

import android.content.Context
import com.syrevel.tracker.MyApplication

/**
 * The application context for the ad layer; null until MyApplication has started.
 */
object AppContextHolder {
    @JvmStatic
    fun getContext(): Context? =
        if (MyApplication.isContextReady()) MyApplication.context else null

    @JvmStatic
    fun get(): Context? = getContext()

    /** Fails when the application has not set the context yet. */
    @JvmStatic
    fun ensureInitialized() {
        checkNotNull(getContext()) { "Application context not set" }
    }
}
