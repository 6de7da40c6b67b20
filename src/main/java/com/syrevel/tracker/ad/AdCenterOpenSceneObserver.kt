package com.syrevel.tracker.ad

import androidx.lifecycle.d_2
import androidx.lifecycle.t_2
import androidx.lifecycle.v_2
import callback.OpenSceneCallback
import com.syrevel.tracker.ui.SplashActivity
import kd.e_2
import kotlin.jvm.internal.d0_2
import kotlin.jvm.internal.g0_2
import ad.scene.open.OpenScene

class AdCenterOpenSceneObserver(
    private val resumed: d0_2,
    private val launched: d0_2,
    private val registry: v_2,
    private val activity: SplashActivity,
    private val stateRef: g0_2<String>,
    private val timeoutMillis: Long,
    private val openCallback: OpenSceneCallback,
) : d_2 {
    private val logPrefix = "[show] "

    override fun d(owner: t_2) {
        resumed.n = false
        // launched.n is cleared first, so the scene is shown at most once per observer.
        if (launched.n) {
            launched.n = false

            e_2.c(kd.g0_2.b(), null, {
                OpenScene.show(logPrefix, activity, stateRef.n, timeoutMillis, openCallback)
            }, 3)

            // The observer removes itself from registry after that single show.
            registry.c(this)
        }
    }

    override fun e(owner: t_2) {
        resumed.n = true
    }
}
