/*
 * A Gson-mapped feedback body; "attach" defaults to an empty string when the caller leaves it out.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class ParamsSystemFeedback(
    @SerializedName("content") var content: String,
    @SerializedName("attach") var attach: String = "",
    @SerializedName("contact") var contact: String,
)
