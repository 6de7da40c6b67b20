/*
 * A Gson-mapped user record; sharing counts as on only when isShare equals 1, which is its
 * default.
 */
package api.model

import com.google.gson.annotations.SerializedName

class UserInfo(
    @SerializedName("user_id") val userId:Long = 0,
    @SerializedName("token") val token:String = "",
    @SerializedName("code") val code:String = "",
    @SerializedName("share_number") var shareNumber: Int = 0,
    @SerializedName("is_share") var isShare: Int = 1,
    @SerializedName("nickname") var nickname: String? = null
) {
    fun isShared(): Boolean = isShare == 1
    /**
     * Falls back to code when nickname is null or empty, so a nickname of "" returns code.
     */
    fun getDisplayName(): String = if (nickname.isNullOrEmpty()) code else nickname!!
}
