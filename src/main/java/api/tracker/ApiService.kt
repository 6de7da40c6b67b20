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
import we.o_2

/**
 * Both retrofitApi and retrofitIpApi are built from this interface, so each path resolves against
 * either base address. getAccountInit is the only non-suspend call and returns ue.b_2, not
 * BaseResponse, so it cannot be returned as is from a request() block.
 */
interface ApiService {

    /**
     * 客户端初始化
     */
    @o_2("/account/init")
    fun getAccountInit(
    ): ue.b_2<BaseResponse<UserInfo>>

    /**
     * 移除轨迹追踪
     */
    @o_2("/place/followCancel")
    suspend fun cancelFollow(
        @we.a_2 params: FocusDeleteParams
    ): BaseResponse<Any>

    /**
     * 分享轨迹
     */
    @o_2("/account/shareChange")
    suspend fun changeShare(
        @we.a_2 params: ShareModifyParams
    ): BaseResponse<Any>

    /**
     * 存储的定位列表
     */
    @o_2("/place/followList")
    suspend fun listFollows(
    ): BaseResponse<List<AreaItem>>

    /**
     * 获取好友定位列表
     */
    @o_2("/place/obtain")
    suspend fun obtainPlace(
        @we.a_2 params: TargetUserParams
    ): BaseResponse<Any>

    /**
     * 每日天气预报
     */
    @o_2("/weather/daily")
    suspend fun getDailyWeather(
        @we.a_2 params: WeatherParams,
    ): BaseResponse<DailyForecastResponse>


    /**
     * Takes no parameters; data is UpdateInfo.
     */
    @o_2("/sys/version")
    suspend fun getVersion(): BaseResponse<UpdateInfo>

    /**
     * 更新用户信息
     */
    @o_2("/account/modify")
    suspend fun modifyAccount(
        @we.a_2 params: ParamsUpdate
    ): BaseResponse<Any>

    /**
     * A separate path from changeShare at /account/shareChange, with its own ParamsShare body.
     */
    @o_2("/account/sharing")
    suspend fun sharing(
        @we.a_2 params: ParamsShare
    ): BaseResponse<Any>

    /**
     * Returns a Friend list; listSharedList uses another path and returns FriendItem.
     */
    @o_2("/account/shareList")
    suspend fun listShares(
    ): BaseResponse<List<Friend>>

    /**
     * 天气预警
     */
    @o_2("/weather/alerts")
    suspend fun getWeatherAlerts(
        @we.a_2 params: WeatherParams,
    ): BaseResponse<AlertsResponse>

    /**
     * The only call here whose data is typed IdHolder.
     */
    @o_2("/place/follow")
    suspend fun follow(
        @we.a_2 params: ParamsPositionFocus
    ): BaseResponse<IdHolder>

    /**
     * 接受分享
     */
    @o_2("/account/sharedFollow")
    suspend fun sharedFollow(
        @we.a_2 params: SharedFocusParams
    ): BaseResponse<Any>


    /**
     * data is one PositionPointList, not a list as in getPlaceHistory.
     */
    @o_2("/place/user")
    suspend fun getUserPlace(
        @we.a_2 params: ParamsPositionUser
    ): BaseResponse<PositionPointList>

    /**
     * data is typed Any; only code and msg are given a type.
     */
    @o_2("/sys/feedback")
    suspend fun sendFeedback(
        @we.a_2 params: ParamsSystemFeedback
    ): BaseResponse<Any>

    /**
     * 获取服务器时间戳
     */
    @o_2("/sys/timestamp")
    suspend fun getTimestamp(
    ): BaseResponse<Any>

    /**
     * 位置上报
     */
    @o_2("/place/save")
    suspend fun savePlace(
        @we.a_2 params: ParamsPositionReport
    ): BaseResponse<ShareFocusInfo>

    /**
     * 用户共享追踪列表
     */
    @o_2("/account/sharedList")
    suspend fun listSharedList(
    ): BaseResponse<List<FriendItem>>

    /**
     * 获取好友经纬度历史
     */
    @o_2("/place/history")
    suspend fun getPlaceHistory(
        @we.a_2 params: PositionHistoryParams,
    ): BaseResponse<List<LocationFix>>

    /**
     * 当前天气
     */
    @o_2("/weather/current")
    suspend fun getCurrentWeather(
        @we.a_2 params: WeatherParams,
    ): BaseResponse<CurrentWeatherResponse>

    /**
     * 上传推送 Token
     */
    @o_2("/account/push_token")
    suspend fun pushToken(
        @we.a_2 params: ParamsPushToken
    ): BaseResponse<Any>


}
