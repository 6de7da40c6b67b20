package com.syrevel.tracker.ad

import androidx.lifecycle.d_2
import androidx.lifecycle.t_2
import app.dialog2.AdLoadingDialog
import kotlin.jvm.internal.d0_2

class AdCenterInterstitialObserver(
    private val shownFlag: d0_2,
    private val callback: AdLoadingDialog?,
    logPrefix: String,
) : d_2 {
    override fun d(owner: t_2) {
        // Dismiss on this event only when shownFlag.n is set; the other event dismisses
        // unconditionally.
        if (shownFlag.n) {
            callback?.dismissSafely()
        }
    }

    override fun f(owner: t_2) {
        callback?.dismissSafely()
    }
}
