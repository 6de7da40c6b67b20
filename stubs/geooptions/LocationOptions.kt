// Stand-in for the location plugin the app copied (its request options); no registry serves that
// plugin. How often and after how many metres Android's LocationManager reports a new fix.
package geooptions

class LocationOptions(val timeInterval: Long = 5000L, val distanceFilter: Float = 0f)
