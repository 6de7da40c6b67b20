package app.push.channel

import android.widget.RemoteViews
import app.context.AppContextProvider

/**
 * A notification layout and the code that fills it. The fill code gets the views both as receiver
 * and as argument; [update] and [onBind] are two names for it.
 */
open class RemoteLayout(
    val layout: Int,
    update: (RemoteViews.(RemoteViews) -> Unit)? = null,
    onBind: (RemoteViews.(RemoteViews) -> Unit)? = update
) {
    private val bind = onBind

    fun toRemoteViews(): RemoteViews {
        val views = RemoteViews(AppContextProvider.getAppContext().packageName, layout)
        bind?.invoke(views, views)
        return views
    }
}
