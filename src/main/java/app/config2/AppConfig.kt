/*
 * Holds app-wide settings in a singleton whose stored properties are each read once from the
 * default MMKV store when the object is first touched. The property setters are the defaults, so
 * assigning a field changes memory only; values reach storage only where code calls store.put, as
 * setInitBean does. Helper functions read and write per-key entries straight through the store,
 * using names built from their arguments, so those values are never cached in fields.
 */
package app.config2

import api.model.NearbyUserInfo
import api.model.TimedLocation
import api.model.UserInfo
import app.context.AppContextProvider
import app.push.PushManager
import java.util.Random

object AppConfig {

    /**
     * Null selects the default MMKV instance. Kotlin runs initializers in declaration order, so
     * this field must stay above every property that reads from it.
     */
    val store = MmkvStore(null)



    /**
     * Null when nothing was saved or the stored JSON fails to parse, because getObject returns
     * null in both cases.
     */
    var initBean: UserInfo? = store.getObject(UserInfo::class.java, "com_init_bean" )



    var fcmToken: String = store.getString("key_com_fcm_token", "")

    var fcmTokenTime: Long = store.getLong("key_com_fcm_token_time", 0L)

    var chosenLanguage: String = store.getString("choose_language", "")

    var latitude: Double = store.getDouble("com_latitude", 40.7608769)


    var longitude: Double = store.getDouble("com_longitude", -111.8916459)

    var firstInstall: Boolean = store.getBoolean("com_first_install", true)

    var pendingConfig: String = store.getString("edDf2dCl", "")

    // Value read but not kept
    init { store.getLong("r5gLnhxY", 0L) }

    /**
     * Not persisted, so it starts null in every process.
     */
    var pendingList: List<NearbyUserInfo>? = null

    var firstScore: Boolean = store.getBoolean("com_first_score", false)

    var shared: Boolean = store.getBoolean("com_shared", false)

    var lastExitAppTime: Long = store.getLong("com_last_exit_app_time", 0L)

    var lastNotyShowTime: String = store.getString("com_last_noty_show_time", "")

    // Value read but not kept
    init { store.getLong("com_last_anr_report_time", 0L) }

    var blackList: String = store.getString("com_black_list", "")

    // Value read but not kept
    init { store.getLong("com_init_time", 0L) }

    var reportTime: Long = store.getLong("com_report_time", 0L)

    var lastAreaLocationTime: Long = store.getLong("com_last_area_location_time", 0L)

    var lastWakeUpFriendsTime: Long = store.getLong("com_last_wake_up_friends_time", 0L)

    var wakeUpTime: Long = store.getLong("com_wake_up", 0L)

    var batteryCount: Int = store.getInt("com_battery_count", 0)

    var lastReportLocationTime: Long = store.getLong("com_last_report_location_time", 0L)

    var adCooldown: Long = store.getLong("com_ad_cd", 30)

    var lastReportLocationInfo: TimedLocation? = store.getObject(TimedLocation::class.java, "com_last_report_location_info")

    var lastWeatherAlert: String = store.getString("com_last_weather_alert", "")

    /**
     * Gson gives back map keys as strings, so each entry is kept only if its key parses as a Long
     * and its value is a String. For example, {"42":"a","x":"b","7":3} yields {42="a"}. A missing
     * or unreadable entry gives an empty mutable map.
     */
    var userIdMap: MutableMap<Long, String> = (store.getObject(
        Map::class.java,
        "KEY_COM_HASHPUSH_USERID"
    ) as Map<*, *>?).orEmpty().mapNotNull { (k, v) ->
        k?.toString()?.toLongOrNull()?.let { id -> (v as? String)?.let { id to it } }
    }.toMap().toMutableMap()

    var locPermissionDeniedCount: Int = store.getInt("loc_permission_denied_count", 0)

    var cameraPermissionDeniedCount: Int = store.getInt("camera_permission_denied_count", 0)

    var openWeather: Boolean = store.getBoolean("com_open_weather", true)

    var openRealTimeLocation: Boolean = store.getBoolean("com_open_real_time_location", true)

    var openFocus: Boolean = store.getBoolean("com_open_focus", true)

    var notificationPermissionDeniedCount: Int = store.getInt("notification_permission_denied_count", 0)

    var notificationPermissionDialogShown: Boolean = store.getBoolean("notification_permission_dialog_shown", false)

    var notificationLastPushLoopTime: Long = store.getLong("notification_last_push_loop_time", 0L)

    val adOmConfig: String = store.getString("ad_om_config", "")

    var adIntSceneLastShowTime: Long = store.getLong("ad_int_scene_last_show_time", 0L)

    var adClickLimitResetTime: Long = store.getLong("ad_click_limit_reset_last_times", 0L)

    var adBackgroundPreloadTime: Long = store.getLong("ad_background_preload_last_time", 0L)

    var adBackgroundPreloadSucTimes: Int = store.getInt("ad_background_preload_suc_times", 0)

    var adIsUmp: Int = store.getInt("ad_is_ump", 0)

    var operationAd24HourValue: Double = store.getDouble("operation_ad_24_hour_value", 0.0)

    var operationFacebookActivated: Boolean = store.getBoolean("operation_facebook_actived", false)

    /**
     * A null bean is ignored and the old one stays in memory and in storage. Otherwise the field
     * and the stored JSON are updated under the key the field loads from, and only after that save
     * is PushManager.goingOnPush called, when asked.
     */
    fun setInitBean(bean: UserInfo?,  goingOnPush: Boolean) {
        bean?:return
        initBean = bean
        store.put(initBean,"com_init_bean" )
        if (goingOnPush){
            PushManager.goingOnPush()
        }
    }

    /**
     * Each key has its own counter under ad_click_limit_today_times_ plus the key.
     * adTodayClickCount reads the same name and returns 0 when nothing was written.
     */
    fun setAdClickLimit(value: Int, key: String) {
        store.put(value,"ad_click_limit_today_times_$key")
    }

    fun adTodayClickCount(key: String):Int {
        return store.getInt("ad_click_limit_today_times_$key", 0)
    }


    /**
     * A stored value of 0 or less triggers a PackageManager lookup, and the result is stored. If
     * the lookup throws, 0 is stored, so later calls try again until one succeeds.
     */
    fun firstInstallTime(): Long {
        var firstInstallTime = store.getLong("first_install_time", 0L)
        if (firstInstallTime <= 0) {
            firstInstallTime = 0L
            val context = AppContextProvider.getAppContext()
            try {
                firstInstallTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime
            } catch (e: Exception) {
                e.printStackTrace()
            } catch (th: Throwable) {
            }
            store.put(firstInstallTime,"first_install_time")
        }
        return firstInstallTime
    }

    fun setNotificationPushTimes(value: Int, type: String, isForeground: Boolean) {
        store.put(value,"notification_common_today_push_times_${type}}_${if (isForeground) "1" else "0"}}")
    }

    /**
     * Only builds the key name. Foreground maps to 1 and background to 2, unlike the 1/0 flag used
     * for push counts.
     */
    fun notificationPushLastTimesKey(pkgName: String, isForeground: Boolean) : String{
        return "notification_common_push_last_times_${pkgName}_${if (isForeground) 1 else 2}}"
    }

    /**
     * Gives each user a stable index in 0..9. The first call picks one at random and stores it,
     * with -1 meaning none is stored. A null id uses the key Color_null, which all null callers
     * share.
     */
    fun colorForId(userId: Long?):Int{
        var colorIndex = store.getInt("Color_${userId}", -1)
        if (colorIndex == -1) {
            colorIndex = Random().nextInt(10)
            store.put(colorIndex,"Color_${userId}")
        }
        return colorIndex
    }

    /**
     * dayActive reads the same per-day key and returns false for days that were never marked.
     */
    fun setDayActive(day: Int) {
        store.put(true,"operation_day_active_$day")
    }
    fun dayActive(day: Int):Boolean{
        return store.getBoolean("operation_day_active_$day", false)
    }
}
