/*
 * A Gson-mapped wrapper holding one push token string under "push_token".
 */
package api.model

import com.google.gson.annotations.SerializedName

data class ParamsPushToken(
    @SerializedName("push_token") var push_token: String
)
