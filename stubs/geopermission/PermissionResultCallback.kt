// Stand-in for the location plugin the app copied (the answer to a permission request); no registry
// serves that plugin.
package geopermission

import app.permission.ApiResult

fun interface PermissionResultCallback {
    fun onResult(result: ApiResult)
}
