/*
 * A Gson-mapped wrapper holding a list of user ids under "user_ids".
 */
package api.model

import com.google.gson.annotations.SerializedName

data class ParamsPositionUser(
    @SerializedName("user_ids") var user_ids: List<Long>
)
