package app.listeners

import identity.Identifiers

/** The follow-up of a background task, run on the main thread; [type] 6 hands a found device id to Identifiers. */
class TypedTaskRunner(
    @JvmField val type: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {
    override fun run() {
        when (type) {
            6 -> (target as Identifiers).setDeviceId(argument as String)
        }
    }
}
