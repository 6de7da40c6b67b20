// Stand-in for Play Core's in-app update (com.google.android.play:app-update): whether the store has an
// update.
package com.google.android.play.core.install.model

object UpdateAvailability {
    const val UPDATE_NOT_AVAILABLE = 1
    const val UPDATE_AVAILABLE = 2
}
