package app.listeners

import android.view.View
import app.ads.StatsLogger
import app.dialog2.BatteryTipDialog
import app.list.WeatherAdapter

/**
 * ClickDispatcher — routes View.OnClickListener.onClick(View) to the handler selected by [type].
 */
class ClickDispatcher(
    @JvmField val target: Any?,
    @JvmField val type: Int
) : View.OnClickListener {

    /**
     * type fixes the expected class of target, so a mismatched target throws ClassCastException on
     * click. Other types do nothing.
     */
    override fun onClick(v: View) {
        when (type) {
            2 -> {
                val adapter = target as WeatherAdapter
                adapter.tempUnit = 1
                // Every row reads the unit, so all are redrawn.
                adapter.notifyDataSetChanged()
                adapter.popup?.dismiss()
            }
            3 -> {
                val dialog = target as BatteryTipDialog
                dialog.callback?.invoke(true)
                StatsLogger.logEventWithSubBehavior("battery_tip_suc")
            }
        }
    }
}
