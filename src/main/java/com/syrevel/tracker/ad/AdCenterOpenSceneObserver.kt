/*
 * Shows the open-ad scene on the first resume that finds the `launched` flag set, then unregisters
 * itself. The flags are shared `Ref.BooleanRef` holders: `onPause` sets `resumed` and `onResume`
 * clears it. The scene receives `stateRef`'s value as read when the launched coroutine runs.
 */
package com.syrevel.tracker.ad

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import ad.callback.AdCallback
import com.syrevel.tracker.ui.SplashActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import ad.scene.open.OpenScene

class AdCenterOpenSceneObserver(
    private val resumed: Ref.BooleanRef,
    private val launched: Ref.BooleanRef,
    private val registry: Lifecycle,
    private val activity: SplashActivity,
    private val stateRef: Ref.ObjectRef<String>,
    private val timeoutMillis: Long,
    private val openCallback: AdCallback,
) : DefaultLifecycleObserver {
    private val logPrefix = "[show] "

    override fun onResume(owner: LifecycleOwner) {
        // `resumed` is true only between a pause and the next resume.
        resumed.element = false
        // launched.element is cleared first, so the scene is shown at most once per observer.
        if (launched.element) {
            launched.element = false

            MainScope().launch {
                OpenScene.show(logPrefix, activity, stateRef.element, timeoutMillis, openCallback)
            }

            // `MainScope` launches on `Dispatchers.Main`, so `show` runs later and the observer is
            // already removed by then.
            registry.removeObserver(this)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        resumed.element = true
    }
}
