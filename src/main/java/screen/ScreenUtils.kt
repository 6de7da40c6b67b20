package screen

import app.context.AppContextProvider

/** The size of the screen in pixels. */
object ScreenUtils {
    fun screenWidth(): Int = AppContextProvider.getAppContext().resources.displayMetrics.widthPixels

    fun getScreenHeight(): Int = AppContextProvider.getAppContext().resources.displayMetrics.heightPixels
}
