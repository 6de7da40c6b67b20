package app.ads2

import com.google.gson.Gson

/**
 * The Gson instance the ad SDK stores its records with.
 */
object JsonHolder {
    @JvmField
    val gson = Gson()
}
