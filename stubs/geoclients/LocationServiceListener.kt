// Stand-in for the location plugin the app copied (the answer to "is location on?"); no registry serves
// that plugin.
package geoclients

interface LocationServiceListener {
    fun onLocationServiceResult(serviceEnabled: Boolean)

    fun onLocationServiceError()
}
