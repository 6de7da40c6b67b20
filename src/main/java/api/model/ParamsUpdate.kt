/*
 * A Gson-mapped profile update: nickname, an avatar that defaults to empty, and the integer
 * "is_share" flag.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class ParamsUpdate(
    @SerializedName("nickname") var nickname: String,
    @SerializedName("avatar") var avatar: String = "",
    @SerializedName("is_share") var is_share: Int
)
