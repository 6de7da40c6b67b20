/*
 * Exposes MyApplication.context through four equivalent accessors: a plain function, a property
 * renamed for Java callers, and two @JvmStatic functions.
 */
package app.context

import android.content.Context
import com.syrevel.tracker.MyApplication

object AppContextProvider {
    fun getAppContext() : Context {
        return MyApplication.context
    }

    @get:JvmName("appContextValue")
    val appContext: Context get() = MyApplication.context

    @JvmStatic
    fun getContext(): Context = MyApplication.context

    @JvmStatic
    fun get(): Context = MyApplication.context
}
