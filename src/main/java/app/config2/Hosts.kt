package app.config2

/**
 * The one setting for the servers the app talks to. Unset, the app uses the addresses its code
 * names. The system property `app.hosts.base` (e.g. `http://127.0.0.1:8080`) points every one of
 * them at that address instead: the backend and its fallback, the bid host, the analytics upload
 * and the time server. Runs and tests set it to the stand-in server on this machine.
 */
object Hosts {
    const val PROPERTY = "app.hosts.base"

    /** The override, or null when the app uses its own addresses. */
    val base: String? get() = System.getProperty(PROPERTY)?.trimEnd('/')?.takeIf { it.isNotEmpty() }

    /** [url] as the code names it, or the override. */
    fun resolve(url: String): String = base ?: url

    /** The host name of [url] as the code names it, or of the override. */
    fun host(url: String): String = java.net.URI(resolve(url)).host

    /** The port of the override (the stand-in server answers NTP over UDP on it too), or [default] without one. */
    fun port(default: Int): Int = base?.let { java.net.URI(it).port }?.takeIf { it > 0 } ?: default
}
