// Stand-in for the location plugin the app copied: thrown when the manifest asks for no location
// permission, so none can be checked or requested.
package geoerrors

class PermissionUndefinedException(message: String) : Exception(message)
