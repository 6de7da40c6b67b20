package com.syrevel.tracker.ad

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.dialog2.AdLoadingDialog
import kotlin.jvm.internal.Ref

class AdCenterInterstitialObserver(
    private val shownFlag: Ref.BooleanRef,
    private val callback: AdLoadingDialog?,
    logPrefix: String,
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        // Dismiss on this event only when shownFlag.element is set; the other event dismisses
        // unconditionally.
        if (shownFlag.element) {
            callback?.dismissSafely()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        callback?.dismissSafely()
    }
}
