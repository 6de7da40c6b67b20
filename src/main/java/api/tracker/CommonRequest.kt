/*
 * Suspend helpers that call the tracker's REST endpoints through RetrofitApi.request and mirror
 * the answers into Room tables, per-user key-value stores and AppConfig fields, so screens can
 * fall back on stored data. The two friend-list loaders merge each server item with its stored
 * row. They reuse the stored address unless isMove reports movement, otherwise reverse-geocode
 * through MapLocator, and then replace the table. The three weather calls share one cache rule: a
 * saved answer is returned while it is younger than the interval and the last request point lies
 * within 5000 of the new one. Position reports are throttled through AppConfig.reportTime, and the
 * version check reports back through a ResultCallback.
 */
package api.tracker

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.text.TextUtils
import app.config2.AppConfig
import app.config2.MmkvStore
import app.config2.UserWeatherCache
import app.config2.HistoryWayTypeToken
import app.context.AppContextProvider
import app.location.permission.CloneDetector
import app.maps.MapMr as MapLocator
import app.util2.DeviceUtils
import callbacks.ResultCallback
import com.google.gson.Gson
import com.syrevel.tracker.db.RoomMr
import api.model.AlertsResponse
import api.model.AreaItem
import api.model.CurrentWeatherResponse
import api.model.DailyForecastResponse
import api.model.Friend
import api.model.FriendItem
import api.model.ParamsPositionReport
import api.model.ParamsPositionUser
import api.model.PositionPointList
import api.model.ShareFocusInfo
import api.model.TargetUserParams
import api.model.WeatherParams
import app.time.Clock
import tracker.work.FriendStatusChecker
import java.util.Locale

/**
 * 关注界面使用的公用方法

 */
object CommonRequest {

    //获取当前消息而不是最后一条消息的位置信息
    suspend fun getObtainPosition(uid: Long): BaseResponse<Any> {
        // The raw BaseResponse comes back unchanged; checking its code is left to the caller.
        val res = RetrofitApi.request { obtainPlace(TargetUserParams(uid)) }
        return res
    }

    /**
     * 获取关注列表并且获取地址信息
     *
     */
    suspend fun getPlaceList(): List<AreaItem> {
        // The positionFocusDao table serves both as an address cache and as the fallback list when
        // the server returns nothing.
        val dao= RoomMr.instance.positionFocusDao()
        //前端从接口获取数据
        val data = RetrofitApi.request(true) { listFollows() }
        // A null body is treated as an empty list, which sends the method to the stored rows at
        // the end.
        val list = data.data ?: mutableListOf()
        val list2 = mutableListOf<AreaItem>()
        list.forEach {
            val bean = dao.findById(it.id)
            // A stored address is reused only if it is non-empty and isMove says the followed user
            // has not moved since it was saved; otherwise the coordinates are reverse-geocoded
            // again, one lookup per item.
            if(bean!= null && bean.address.isNotEmpty() && !bean.isMove(it)){
                it.address = bean.address
            }else{
                val address = MapLocator.getGeoAddressResult(it.lat,it.lon)
                it.address = address
            }
            list2.add(it)
        }
        val dorSortList = list2.toMutableList()
        //数据本地存储
        if (dorSortList.isNotEmpty()) {
            // Deleting and then inserting replaces the whole table, so rows for users no longer
            // followed disappear. An empty server answer looks the same as a failure and returns
            // the stored rows, or an empty list when the DAO gives null.
            dao.deleteAll()
            dao.insertAll(dorSortList)
            return dorSortList
        } else { //当前接口调用失败的处理
            return dao.getFollowedItems() ?: mutableListOf()
        }
    }

    /**
     * 上传当前自己节点的定位信息
     *
     */
    suspend fun getPositionReport(req: ParamsPositionReport): BaseResponse<ShareFocusInfo> {

        // 节流：任意上报请求调用 3s 内最多一次
        val now = Clock.now()
        // AppConfig.reportTime holds the start of the last report. Example: last = 10_000 and now
        // = 12_500 gives 2_500 < 3_000, so code -1 comes back with no request; at now = 13_000 the
        // call goes through.
        val last = AppConfig.reportTime
        if (now - last < 3 * 1000L) {
            // 直接判定为失败，不触发网络请求
            return BaseResponse(code = -1, data = null, msg = "")
        }


        // 更新本次成功发起上报的时间戳
        AppConfig.reportTime = now
        // The timestamp is set before the request, so a report that then fails still blocks
        // another attempt for 3 seconds; it is also written under com_report_time in
        // AppConfig.store.
        AppConfig.store.put(now,"com_report_time")

        // 请求接口
        val res = RetrofitApi.request { savePlace(req) }
        // 当用户上传位置信息成功的时候才队列操作
        if (res.code == 0) {
            //当用户上传数据成功的时候 删除所有的我距离的用户队列消息
            val dao = RoomMr.instance.latLonDao()

            // The queued latLonDao rows are cleared only after a successful upload; after a
            // failure they stay in place.
            dao.deleteAll()

            // A missing body or focus field leaves pendingList empty.
            AppConfig.pendingList = res.data?.focus ?: emptyList()

        }
        return res
    }




    /**
     * 根据用户获取该联系人的数据

     */
    suspend fun getPositionUser(ids: List<Long>): PositionPointList? {
        //根据id网络请求获取之后的数据
        val data = RetrofitApi.request { getUserPlace(ParamsPositionUser(ids)) }
        // Locations are written only for code 0, but the body is returned either way.
        if (data.code == 0) {
            val db = RoomMr.instance
            val sharedListDao = db.sharedListDao()
            // 逐条更新到共享列表
            data.data?.forEach {
                val uid = it.userId
                // Each returned point overwrites lat, lon, elevation and update time of the
                // shared-list row for that userId; rows whose ids are not in the reply stay
                // untouched.
                sharedListDao.updateLocation(
                    it.lat,
                    it.lon,
                    it.ele,
                    uid,
                    it.updateTime

                )
            }

        }
        return data.data
    }


    /**
     * 用户的版本更新
     *
     */
    suspend fun getUpdateVersion(callBack: ResultCallback) {
        val data = RetrofitApi.request { getVersion() }
        // No body means no offer: the callback completes without a result.
        if (data.data == null) {
            callBack.onCompleted()
            return
        }
        val hasNewPkg = !data.data!!.newPackage.isNullOrEmpty()
        val hasNewCls = !data.data!!.newClass.isNullOrEmpty()
        // A forced update needs both a new package name and a new class name; if either is empty,
        // shouldForce is false and the whole block below is skipped.
        val shouldForce = hasNewPkg && hasNewCls

        // 保存强制升级配置
        if (shouldForce) {
            val context: Context = AppContextProvider.getAppContext()
            val newPackage = data.data!!.newPackage
            val newClass = data.data!!.newClass
            // CloneDetector.store is nullable, so nothing is saved while it is absent.
            CloneDetector.store?.put(if (newPackage.isNullOrEmpty()) "" else newPackage, "key_force_update_pkg")
            CloneDetector.store?.put(if (TextUtils.isEmpty(newClass)) "" else newClass, "key_splash_class_name")
            if (newPackage.isNullOrEmpty()) {
                if (CloneDetector.store?.getBoolean("key_stop_used_app", false) ?: false) {
                    CloneDetector.store?.put(false, "key_stop_used_app")
                }
            } else {
                // 监听新包的安装
                try {
                    // The null check keeps the receiver registered at most once; it is stored in
                    // packageReceiver only after registration returns.
                    if (CloneDetector.packageReceiver == null) {
                        val receiver = CloneDetector.PackageAddedReceiver()
                        val filter = IntentFilter()
                        filter.addAction("android.intent.action.PACKAGE_ADDED")
                        // PACKAGE_ADDED broadcasts carry a package: data URI, so the filter needs
                        // this scheme to match them.
                        filter.addDataScheme("package")
                        // On API 34 and above the overload with an explicit export flag is used;
                        // older levels use the two-argument call.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
                        } else {
                            context.registerReceiver(receiver, filter)
                        }
                        CloneDetector.packageReceiver = receiver
                    }
                } catch (e: Throwable) {
                    // A registration error is only printed, so checkForceUpdate below still runs.
                    e.printStackTrace()
                }
            }
            CloneDetector.checkForceUpdate(AppContextProvider.getAppContext())
        }
        // Without a forced update, versionNumber 0 means nothing is on offer. A forced reply with
        // version 0 falls through, fails the threshold test and also ends in onCompleted, so each
        // returning branch calls exactly one callback method.
        if (data.data!!.versionNumber == 0L && !shouldForce) {
            callBack.onCompleted()
            return
        }

        // A result is offered only when the server number is strictly greater than the hard-coded
        // current build number: 10010608 reaches onResult, while 10010607 gets onCompleted.
        val gradeVersion = data.data!!.versionNumber
        // 当前应用的版本号
        if (gradeVersion > 10010607L) {
            callBack.onResult(data.data!!)
        } else {
            callBack.onCompleted()
        }
    }

    suspend fun getWeatherAlerts(uid: Long,locationId: Long,lat: Double, lon: Double) : AlertsResponse?{
        val lat = String.format(Locale.ENGLISH, "%.5f", lat).toDouble()
        val lon = String.format(Locale.ENGLISH, "%.5f", lon).toDouble()
        val cacheManager = UserWeatherCache(uid)
        val tryDecodeJson = MmkvStore(uid.toString())
        // One hour in milliseconds (3,600,000), twice the 30-minute window of the current and
        // daily calls.
        val interval = 60*60*1000
        val mapType = tryDecodeJson.getInt("user_map_type",2)
        val alert_last_time = tryDecodeJson.getLong("com_last_weather_alert_time",0)
        val current_last_time = tryDecodeJson.getLong("com_last_weather_current_time",0)
        val daily_last_time = tryDecodeJson.getLong("com_last_weather_daily_time",0)
        val alert_last_params = tryDecodeJson.getObject(WeatherParams::class.java,"com_weather_alert_params")
        val alert_cache = tryDecodeJson.getObject(AlertsResponse::class.java,"com_weather_alert")
        val current_last_params = tryDecodeJson.getObject(WeatherParams::class.java,"com_weather_current_params")
        val current_cache = tryDecodeJson.getObject(CurrentWeatherResponse::class.java,"com_weather_current")
        val daily_last_params = tryDecodeJson.getObject(WeatherParams::class.java,"com_weather_daily_params")
        val daily_cache = tryDecodeJson.getObject(DailyForecastResponse::class.java,"com_weather_daily")
        val user_last_history_way = tryDecodeJson.getLong("user_last_history_way",0)
        val obtainHistoryWay = tryDecodeJson.kv.decodeString("user_history_way_bean", null)
        val list = if (obtainHistoryWay != null) {
            val type = HistoryWayTypeToken().type
            Gson().fromJson<List<*>>(obtainHistoryWay, type)
        } else {
            null
        }


        val now = Clock.now()
        //统计时间是否有效
        val timeValid = now - alert_last_time < interval
        // Missing saved params fall back to (0.0, 0.0), so the distance test fails unless the new
        // point lies near that spot. With a saved time of 0 the time test fails too, so a first
        // call always reaches the network.
        val distanceValid = DeviceUtils.distance(alert_last_params?.lat ?: 0.0, alert_last_params?.lon ?: 0.0,lat,lon) < 5000
        // Both tests must hold: a fresh answer for a point 5000 or more away, or an old answer for
        // the same point, triggers a new request.
        if(timeValid && distanceValid){
            // The cached answer comes from cacheManager rather than from the values read above,
            // and may be null if nothing was saved there.
            return cacheManager.weatherAlert
        }

        // 天气预警的接口
        val params_alert = WeatherParams(
                lat,
                lon,
                cacheManager.weatherAlert?.locationId ?: locationId
        )
        // The request reuses the locationId of the cached alert when one exists, and only
        // otherwise uses the caller's locationId.
        val requestAlert = RetrofitApi.request {
            getWeatherAlerts(params_alert)
        }

        // Only a code-0 reply refreshes the time, the answer and the request point. A failure
        // leaves the old cache so the next call retries, and the reply data, possibly null, is
        // still returned.
        if (requestAlert.code == 0) {
            val saveTime = Clock.now()
            val cacheStore = cacheManager.store
            cacheStore?.put(saveTime, "com_last_weather_alert_time")
            cacheManager.weatherAlert = requestAlert.data
            cacheStore?.put(requestAlert.data,"com_weather_alert")
            cacheStore?.put(params_alert, "com_weather_alert_params")
        }
        return requestAlert.data
    }

    /**
     * 当前节点天气数据
     *
     */

    suspend fun getWeatherCurrent(uid: Long,locationId: Long,lat: Double, lon: Double): CurrentWeatherResponse? {

        // This uses the same rounding, cache reads and tests as getWeatherAlerts, with a 30-minute
        // window (1,800,000 ms) and the current-weather keys.
        val lat = String.format(Locale.ENGLISH, "%.5f", lat).toDouble()
        val lon = String.format(Locale.ENGLISH, "%.5f", lon).toDouble()
        val cacheManager = UserWeatherCache(uid)
        val tryDecodeJson = MmkvStore(uid.toString())
        val interval = 30*60*1000
        val mapType = tryDecodeJson.getInt("user_map_type",2)
        val alert_last_time = tryDecodeJson.getLong("com_last_weather_alert_time",0)
        val current_last_time = tryDecodeJson.getLong("com_last_weather_current_time",0)
        val daily_last_time = tryDecodeJson.getLong("com_last_weather_daily_time",0)
        val alert_last_params = tryDecodeJson.getObject(WeatherParams::class.java,"com_weather_alert_params")
        val alert_cache = tryDecodeJson.getObject(AlertsResponse::class.java,"com_weather_alert")
        val current_last_params = tryDecodeJson.getObject(WeatherParams::class.java,"com_weather_current_params")
        val current_cache = tryDecodeJson.getObject(CurrentWeatherResponse::class.java,"com_weather_current")
        val daily_last_params = tryDecodeJson.getObject(WeatherParams::class.java,"com_weather_daily_params")
        val daily_cache = tryDecodeJson.getObject(DailyForecastResponse::class.java,"com_weather_daily")
        val user_last_history_way = tryDecodeJson.getLong("user_last_history_way",0)
        val obtainHistoryWay = tryDecodeJson.kv.decodeString("user_history_way_bean", null)
        val list = if (obtainHistoryWay != null) {
            val type = HistoryWayTypeToken().type
            Gson().fromJson<List<*>>(obtainHistoryWay, type)
        } else {
            null
        }


        val now = Clock.now()
        //统计时间是否有效
        val timeValid = now - current_last_time < interval
        // Example: a new point 0.01 degrees of latitude from the saved one is about 1.1 km away,
        // inside the 5 km limit, so an answer under 30 minutes old is reused.
        val distanceValid =
               DeviceUtils.distance(
                   current_last_params?.lat ?: 0.0,
                   current_last_params?.lon ?: 0.0,
                   lat,
                   lon
               ) < 5000
        if(timeValid && distanceValid){
            return cacheManager.weatherCurrent
        }

        val paramsCurrent = WeatherParams(lat,
            lon,
            cacheManager.weatherCurrent?.locationId?: locationId)
        val requestAlert  = RetrofitApi.request {
            getCurrentWeather(paramsCurrent)
        }

        // On success the time, answer and request point are saved under the current-weather keys
        // that the next call checks.
        if (requestAlert.code == 0) {
            val saveTime = Clock.now()
            val cacheStore = cacheManager.store
            cacheStore?.put(saveTime, "com_last_weather_current_time")
            cacheManager.weatherCurrent = requestAlert.data
            cacheStore?.put(requestAlert.data, "com_weather_current")
            cacheStore?.put(paramsCurrent, "com_weather_current_params")
        }
        return requestAlert.data
    }



    /**
     * 未来天气 半小时内且距离5km内使用缓存
     */
    suspend fun getWeatherDaily(
        uid : Long,
        locationId: Long,
        lat: Double, lon: Double
    ): DailyForecastResponse? {
        // Rounding and cache tests mirror getWeatherCurrent, with the daily keys and the same
        // 30-minute window.
        val lat = String.format(Locale.ENGLISH, "%.5f", lat).toDouble()
        val lon = String.format(Locale.ENGLISH, "%.5f", lon).toDouble()

        val cacheManager = UserWeatherCache(uid)

        val tryDecodeJson = MmkvStore(uid.toString())
        val interval = 30*60*1000
        val mapType = tryDecodeJson.getInt("user_map_type",2)
        val alert_last_time = tryDecodeJson.getLong("com_last_weather_alert_time",0)
        val current_last_time = tryDecodeJson.getLong("com_last_weather_current_time",0)
        val daily_last_time = tryDecodeJson.getLong("com_last_weather_daily_time",0)
        val alert_last_params = tryDecodeJson.getObject(WeatherParams::class.java,"com_weather_alert_params")
        val alert_cache = tryDecodeJson.getObject(AlertsResponse::class.java,"com_weather_alert")
        val current_last_params = tryDecodeJson.getObject(WeatherParams::class.java,"com_weather_current_params")
        val current_cache = tryDecodeJson.getObject(CurrentWeatherResponse::class.java,"com_weather_current")
        val daily_last_params = tryDecodeJson.getObject(WeatherParams::class.java,"com_weather_daily_params")
        val daily_cache = tryDecodeJson.getObject(DailyForecastResponse::class.java,"com_weather_daily")
        val user_last_history_way = tryDecodeJson.getLong("user_last_history_way",0)
        val obtainHistoryWay = tryDecodeJson.kv.decodeString("user_history_way_bean", null)
        val list = if (obtainHistoryWay != null) {
            val type = HistoryWayTypeToken().type
            Gson().fromJson<List<*>>(obtainHistoryWay, type)
        } else {
            null
        }


        val now = Clock.now()
        //统计时间是否有效
        val timeValid = now - daily_last_time < interval
        val distanceValid =
            run {
            val distance = DeviceUtils.distance(
                daily_last_params?.lat ?: 0.0,
                daily_last_params?.lon ?: 0.0,
                lat,
                lon
            )
                distance < 5000
            }

        if(timeValid && distanceValid){
            return cacheManager.weatherDaily
        }

        // 未来天气的接口

        val params = WeatherParams(
            lat,
            lon,
            cacheManager.weatherDaily?.locationId ?: locationId
        )
        val requestAlert = RetrofitApi.request {
            getDailyWeather(params)
        }
        // A failed request leaves the older daily cache and its timestamp untouched.
        if (requestAlert.code == 0) {
            val saveTime = Clock.now()
            val cacheStore = cacheManager.store
            cacheStore?.put(saveTime, "com_last_weather_daily_time")
            cacheManager.weatherDaily = requestAlert.data
            cacheStore?.put(requestAlert.data,"com_weather_daily")
            cacheStore?.put(params, "com_weather_daily_params")
        }
        return requestAlert.data
    }

    /**
     * /account/shareList: whom I share my position with. Each answer replaces the ShareListBean rows,
     * which the reports, the battery tip and the friend status read.
     */
    suspend fun requestShareList(): BaseResponse<List<Friend>> {
        val response = RetrofitApi.request { listShares() }
        if (response.code == 0) {
            val dao = RoomMr.instance.userAreaDao()
            dao.deleteAll()
            // With orEmpty, a success without a body empties the table.
            dao.insertAll(response.data.orEmpty())
        }
        return response
    }

    /**
     * 返回共享列表 共享列表 只包含共享信息以及判断是否共享了地理信息
     * 在新增或者删除的时候需要去判断列表中有没有对方的用户信息
     * 并且判断地理位置信息是否是共享的
     */
    suspend fun requestSharedList(): MutableList<FriendItem> {
        val dao = RoomMr.instance.sharedListDao()
        // 请求前本地保存的数量
        val localCount = dao.count()
        var shardPosition: MutableList<FriendItem> = mutableListOf()
        val data = RetrofitApi.request { listSharedList() }
        if (data.data != null) {

            val friendItemList = mutableListOf<FriendItem>()
           val mDatas = data.data ?: null
            // 对于每个项目，如果项目中有有效的位置信息，请检查数据库中是否存在该信息，如果存在，则使用它
            mDatas?.forEach {
                // Items already stored keep locally known details: a non-empty stored userName
                // wins over the server's.
                val item = dao.findByUserId(it.id)
                 if(item != null){
                     if(item.userName.isNotEmpty()){
                         it.userName = item.userName
                     }
                     // When isMnshareLoc is false, the stored coordinates replace the server's,
                     // and the address step below then works on those stored coordinates.
                     if(!it.isMnshareLoc){
                         it.lat = item.lat
                         it.lon = item.lon
                     }
                     // A stored address is kept only if it is non-empty and isMove reports no
                     // movement; otherwise, and for users with no stored row, the address is
                     // geocoded again.
                     if(item.address.isNotEmpty() && !item.isMove(it)){
                         it.address = item.address
                     }else{
                         val address = MapLocator.getGeoAddressResult(it.lat,it.lon)
                         it.address = address
                     }
                }else{
                     val address = MapLocator.getGeoAddressResult(it.lat,it.lon)
                     it.address = address
                 }
                friendItemList.add(it)
            }
            val sortList = friendItemList.toMutableList()
            shardPosition = sortList
        }

        // A non-empty merged list replaces the table, while an empty or failed reply falls back to
        // the stored rows. Example: localCount 3 and four server items trigger
        // updateFriendStatus(null); a fallback to the same three rows does not.
        if (shardPosition.isNotEmpty()) {
            dao.deleteAll()
            dao.insertAll(shardPosition)
        } else {
            shardPosition = dao.getAll() ?: mutableListOf();
        }
        //同步共享列表
        if (localCount != shardPosition.size) {
            //更新
            FriendStatusChecker.updateFriendStatus(null);
        }

        return shardPosition;
    }



}
