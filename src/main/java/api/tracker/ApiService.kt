/*
 * Declares the backend calls as Retrofit endpoints, each an HTTP POST to a fixed path. Any params
 * object is sent as the JSON body through the Gson converter that RetrofitApi installs. Every
 * reply is read into a BaseResponse envelope, so callers check code and msg and then the typed
 * data. Calls whose data is typed Any give callers nothing usable beyond code and msg. The suspend
 * calls are meant to be run on the service that RetrofitApi.request hands to its block, which adds
 * the network check, the loading dialog and the retry logic.
 */
package api.tracker

import api.model.AreaItem
import api.model.AlertsResponse
import api.model.CurrentWeatherResponse
import api.model.DailyForecastResponse
import api.model.FocusDeleteParams
import api.model.Friend
import api.model.FriendItem
import api.model.IdHolder
import api.model.LocationFix
import api.model.ParamsPositionFocus
import api.model.ParamsPositionReport
import api.model.ParamsPositionUser
import api.model.ParamsPushToken
import api.model.ParamsShare
import api.model.ParamsSystemFeedback
import api.model.ParamsUpdate
import api.model.PositionHistoryParams
import api.model.PositionPointList
import api.model.SharedFocusParams
import api.model.ShareFocusInfo
import api.model.ShareModifyParams
import api.model.TargetUserParams
import api.model.UpdateInfo
import api.model.UserInfo
import api.model.WeatherParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Both retrofitApi and retrofitIpApi are built from this interface, so each path resolves against
 * either base address. getAccountInit is the only non-suspend call and returns Call, not
 * BaseResponse, so it cannot be returned as is from a request() block.
 */
interface ApiService {

    /**
     * 客户端初始化
     */
    @POST("/account/init")
    fun getAccountInit(
    ): Call<BaseResponse<UserInfo>>

    /**
     * 移除轨迹追踪
     */
    @POST("/place/followCancel")
    suspend fun cancelFollow(
        @Body params: FocusDeleteParams
    ): BaseResponse<Any>

    /**
     * 分享轨迹
     */
    @POST("/account/shareChange")
    suspend fun changeShare(
        @Body params: ShareModifyParams
    ): BaseResponse<Any>

    /**
     * 存储的定位列表
     */
    @POST("/place/followList")
    suspend fun listFollows(
    ): BaseResponse<List<AreaItem>>

    /**
     * 获取好友定位列表
     */
    @POST("/place/obtain")
    suspend fun obtainPlace(
        @Body params: TargetUserParams
    ): BaseResponse<Any>

    /**
     * 每日天气预报
     */
    @POST("/weather/daily")
    suspend fun getDailyWeather(
        @Body params: WeatherParams,
    ): BaseResponse<DailyForecastResponse>


    /**
     * Posts no body; the UpdateInfo in data can be null, because BaseResponse.data defaults to
     * null when the reply JSON has no data field.
     */
    @POST("/sys/version")
    suspend fun getVersion(): BaseResponse<UpdateInfo>

    /**
     * 更新用户信息
     */
    @POST("/account/modify")
    suspend fun modifyAccount(
        @Body params: ParamsUpdate
    ): BaseResponse<Any>

    /**
     * Sends ParamsShare as the body; the reply is typed Any, so only code and msg are reliable for
     * callers.
     */
    @POST("/account/sharing")
    suspend fun sharing(
        @Body params: ParamsShare
    ): BaseResponse<Any>

    /**
     * Posts an empty request and reads data as a List<Friend>, which stays null rather than empty
     * if the server omits it.
     */
    @POST("/account/shareList")
    suspend fun listShares(
    ): BaseResponse<List<Friend>>

    /**
     * 天气预警
     */
    @POST("/weather/alerts")
    suspend fun getWeatherAlerts(
        @Body params: WeatherParams,
    ): BaseResponse<AlertsResponse>

    /**
     * Posts ParamsPositionFocus. This is one of the few write calls whose data is typed, here as
     * an IdHolder, so callers can read back an id from the reply.
     */
    @POST("/place/follow")
    suspend fun follow(
        @Body params: ParamsPositionFocus
    ): BaseResponse<IdHolder>

    /**
     * 接受分享
     */
    @POST("/account/sharedFollow")
    suspend fun sharedFollow(
        @Body params: SharedFocusParams
    ): BaseResponse<Any>


    /**
     * Sends ParamsPositionUser and reads the reply data as a PositionPointList.
     */
    @POST("/place/user")
    suspend fun getUserPlace(
        @Body params: ParamsPositionUser
    ): BaseResponse<PositionPointList>

    /**
     * Sends ParamsSystemFeedback; as with the other Any replies, success can only be judged from
     * code.
     */
    @POST("/sys/feedback")
    suspend fun sendFeedback(
        @Body params: ParamsSystemFeedback
    ): BaseResponse<Any>

    /**
     * 获取服务器时间戳
     */
    @POST("/sys/timestamp")
    suspend fun getTimestamp(
    ): BaseResponse<Any>

    /**
     * 位置上报
     */
    @POST("/place/save")
    suspend fun savePlace(
        @Body params: ParamsPositionReport
    ): BaseResponse<ShareFocusInfo>

    /**
     * 用户共享追踪列表
     */
    @POST("/account/sharedList")
    suspend fun listSharedList(
    ): BaseResponse<List<FriendItem>>

    /**
     * 获取好友经纬度历史
     */
    @POST("/place/history")
    suspend fun getPlaceHistory(
        @Body params: PositionHistoryParams,
    ): BaseResponse<List<LocationFix>>

    /**
     * 当前天气
     */
    @POST("/weather/current")
    suspend fun getCurrentWeather(
        @Body params: WeatherParams,
    ): BaseResponse<CurrentWeatherResponse>

    /**
     * 上传推送 Token
     */
    @POST("/account/push_token")
    suspend fun pushToken(
        @Body params: ParamsPushToken
    ): BaseResponse<Any>


}
