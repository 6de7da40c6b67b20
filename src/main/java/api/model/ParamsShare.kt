/*
 * A Gson-mapped wrapper holding a single share code under the "code" key.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class ParamsShare(
    @SerializedName("code") var code: String
)
