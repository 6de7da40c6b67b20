// Stand-in for the location plugin the app copied (its error codes); no registry serves that plugin.
// Written from the app's calls.
package geoerrors

enum class ErrorCodes {
    activityMissing,
    errorWhileAcquiringPosition,
    locationServicesDisabled,
    permissionDefinitionsNotFound,
    permissionDenied,
}
