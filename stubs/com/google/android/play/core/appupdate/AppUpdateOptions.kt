// Stand-in for Play Core's in-app update (com.google.android.play:app-update): the options of an update
// flow.
package com.google.android.play.core.appupdate

class AppUpdateOptions private constructor(val appUpdateType: Int, val allowAssetPackDeletion: Boolean) {

    class Builder internal constructor(private val type: Int) {
        private var allowAssetPackDeletion = false

        fun setAllowAssetPackDeletion(allow: Boolean) = apply { allowAssetPackDeletion = allow }

        fun build() = AppUpdateOptions(type, allowAssetPackDeletion)
    }

    companion object {
        @JvmStatic
        fun newBuilder(type: Int) = Builder(type)
    }
}
