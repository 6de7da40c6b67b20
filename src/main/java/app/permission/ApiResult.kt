package app.permission

/** The location permission the user has granted. */
enum class ApiResult {
    denied,
    deniedForever,
    whileInUse,
    always,
}
