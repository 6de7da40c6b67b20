package ad.middleware

/** An ad put on screen in a container; [destroy] takes it down and frees it. */
interface AdInstance {
    fun destroy()
}
