package app.preferences

import android.content.Context
import android.os.PowerManager
import app.context.AppContextProvider

object PreferenceFlags {
    /**
     * True while the screen is off. Pushes pass it on as their screen state: the push_show event
     * and the click intent's key_push_is_screen_off carry it, and the daily limits count the two
     * states apart.
     */
    val enabled: Boolean
        get() {
            val powerManager = AppContextProvider.getAppContext()
                .getSystemService(Context.POWER_SERVICE) as PowerManager
            return !powerManager.isInteractive
        }
}
