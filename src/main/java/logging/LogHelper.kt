/*
 * Each logWithTag call runs requestAd(true, ...) on one shared DefaultAdController built with the
 * C002 suffix. It passes a callback whose three methods are empty.
 */
package logging

import mirevel.DefaultAdController
import app.listener.LogCallback

object LogHelper {
    const val tagSuffix = "C002"
    val logger = DefaultAdController(tagSuffix, 1)

    fun logWithTag(tag1: String) {
        val fullTag = "$tag1 $tagSuffix"
        val logCallback = object : LogCallback {
            override fun onSuccess() {
            }

            override fun onFailure() {
            }

            override fun onComplete() {
            }
        }
        logger.requestAd(true, logCallback)
    }
}
