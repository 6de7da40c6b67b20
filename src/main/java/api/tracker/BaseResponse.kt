package api.tracker

import com.google.gson.annotations.SerializedName

/**
 * 响应基类
 */
data class BaseResponse<T>(
    @SerializedName("code")
    val code: Int = -1,

    @SerializedName("msg")
    val msg: String = "",

    @SerializedName("data")
    val data: T? = null
)
