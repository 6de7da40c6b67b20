// Stand-in for the location plugin the app copied (its error callback); no registry serves that plugin.
package geoerrors

fun interface ErrorCallback {
    fun onError(error: ErrorCodes)
}
