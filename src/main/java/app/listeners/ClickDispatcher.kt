package app.listeners

import android.view.View
import app.ads.StatsLogger
import app.dialog2.BatteryTipDialog
import app.list.WeatherAdapter
import com.inmobi.media.g8_2
import com.inmobi.media.q2_2
import com.vungle.ads.NativeAd

/**
 * ClickDispatcher — routes View.OnClickListener.onClick(View) to the handler selected by [type].
 */
class ClickDispatcher(
    @JvmField val target: Any?,
    @JvmField val type: Int
) : View.OnClickListener {

    /**
     * type fixes the expected class of target, so a mismatched target throws ClassCastException on
     * click. Any type outside 0 to 3 is handled as NativeAd.
     */
    override fun onClick(v: View) {
        when (type) {
            0 -> g8_2.a(target as g8_2, v)
            1 -> q2_2.a(target as q2_2, v)
            2 -> {
                val adapter = target as WeatherAdapter
                adapter.tempUnit = 1
                // Only item 0 is redrawn after the unit change.
                adapter.notifyItemChanged(0)
                adapter.popup?.dismiss()
            }
            3 -> {
                val dialog = target as BatteryTipDialog
                dialog.callback?.invoke(true)
                StatsLogger.logEventWithSubBehavior("battery_tip_suc")
            }
            else -> NativeAd.d(target as NativeAd, v)
        }
    }
}
