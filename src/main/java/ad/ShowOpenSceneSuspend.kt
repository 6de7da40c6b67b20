package ad

import ad.callback.AdCallback
import ad.scene.open.OpenScene

/**
 * Suspends until OpenScene.awaitResult returns the result for this placement; true when it is "suc".
 */
suspend fun showOpenSceneSuspend(placement: String, scene: AdCallback): Boolean = OpenScene.awaitResult(placement, scene) == "suc"
