/*
 * Implements CloneDetector.Listener with an onEvent that ignores the string it receives.
 */
package app.context

import app.location.permission.CloneDetector

class NonNullStringListener : CloneDetector.Listener {

    override fun onEvent(content: String) {
    }
}
