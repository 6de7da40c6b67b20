/*
 * Routes what MainActivity does after launch (push taps, share links, copied share codes and
 * one-time prompts), one step at a time. Each handler either shows a dialog or opens a screen and
 * stops, or calls processQueue to move on, so the order of steps is set by who calls processQueue
 * and when. A dialog's dismiss or result callback resumes the queue later, while the shared busy
 * flag holds it when a screen or dialog has taken over. One-time prompts set their AppConfig flag
 * and persist it before showing, and both share-code sources end in receiverShareCode.
 */
package app.dialog

import app.report.AdHolderRegistry
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import app.ads.ActivityTracker
import app.ads.StatsLogger
import app.config2.AppConfig
import app.config2.HistoryWayTypeToken
import app.config2.MmkvStore
import app.context.AppContextProvider
import app.dialog2.AddLocationCodeDialog
import app.dialog2.AppScoreDialog
import app.dialog2.BatteryTipDialog
import app.dialog2.NotifyPermissionDialog
import app.location.permission.CodePermissionChecker
import app.util2.UserSession
import api.model.AlertsResponse
import api.model.CurrentWeatherResponse
import api.model.DailyForecastResponse
import api.model.WeatherAlert
import api.model.WeatherParams
import base.OnDismissListener
import com.google.gson.Gson
import com.syrevel.tracker.db.RoomMr
import com.syrevel.tracker.ui.MainActivity
import com.syrevel.tracker.ui.friends.AddFriendsActivity
import com.syrevel.tracker.ui.friends.FriendsMapActivity
import com.syrevel.tracker.ui.me.MyActivity
import com.syrevel.tracker.ui.weather.WeatherActivity
import com.syrevel.tracker.ui.weather.WeatherAlertsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URLDecoder

/**
 * Singleton whose flags are shared by all the startup handlers below; most handlers end by either
 * calling processQueue or leaving the queue held.
 */
object AppDialogImpl {

    // 为 true 时处理完推送后不再继续处理弹窗队列
    var skipDialogs = false

    var dialogManager: BatteryTipDialog? = null

    /**
     * 启动地图启动
     */
    fun openFriendsMap(activity: MainActivity, intent: Intent) {
        // A missing extra gives 0L, which is still forwarded unchanged to FriendsMapActivity under
        // the same key.
        val userId = intent.getLongExtra("key_push_user_id", 0L)
        val mapIntent = Intent(activity, FriendsMapActivity::class.java)
        mapIntent.putExtra("key_push_user_id", userId)
        activity.startActivity(mapIntent)
    }

    /**
     * 通知权限弹窗
     */
    fun notifyPermissionDialog(activity: MainActivity) {
        // When the flag is already set, the prompt is skipped and the queue moves on at once,
        // launched in the activity's lifecycleScope because this method is not suspending.
        if (AppConfig.notificationPermissionDialogShown) {
            activity.lifecycleScope.launch { processQueue(activity) }
            return
        }

        // The flag is set in memory and persisted before the dialog appears, so leaving without
        // answering still prevents the prompt on the next launch.
        AppConfig.notificationPermissionDialogShown = true
        AppConfig.store.put(true, "notification_permission_dialog_shown")     //权限请求弹窗已显示

        activity.lifecycleScope.launch {
            // withStarted waits until the activity is at least STARTED, so the fragment
            // transaction is not attempted while the activity is stopped.
            activity.lifecycle.withStarted {
                val dialog =NotifyPermissionDialog {
                    // The dialog's callback passes its result to the activity's permission helper;
                    // resuming the queue is tied to the dismiss listener below, not to this
                    // callback.
                    activity.permissionHelper?.request(DialogResultCallback(it,activity))
                }
                dialog.showWithListener(activity.supportFragmentManager, object : OnDismissListener {
                    override fun dismiss() {
                        activity.lifecycleScope.launch { processQueue(activity) }
                    }
                })
            }
        }
    }


    /**
     * 处理推送参数，并启动对应的页面
     */
    suspend fun handlePushIntent(intent: Intent, activity: MainActivity) {
        // Missing extras default to 0 and false; a type of 0 matches no branch, so handled stays
        // false and the queue runs instead.
        val pushType = intent.getIntExtra("key_push_type_id", 0)
        val pushScreenOff = intent.getBooleanExtra("key_push_is_screen_off", false)
        val actionType = intent.getIntExtra("key_push_action_id", 0)
        var handled = false

        // Types 2 to 6 share one path (report, log, open the friends map with the pushed user id);
        // 7 and 8 open the alerts screen, 9 and 10 the weather screen.
        when {
            1 == pushType -> {
                val userCount = intent.getIntExtra("key_user_count", 0)
                // Example: key_user_count of 3 logs type "on"; 0 or a missing extra logs "off".
                StatsLogger.logEventWithSubBehavior("openapp_notify", Pair("type", if (userCount > 0) "on" else "off"))

                // Actions 1 and 4 both open the map without a user id; an action outside 1 to 4
                // leaves handled false, so the queue continues.
                when {
                    1 == actionType -> {
                        activity.startActivity(Intent(activity, FriendsMapActivity::class.java))
                        handled = true
                    }
                    2 == actionType -> {
                        activity.startActivity(Intent(activity, AddFriendsActivity::class.java))
                        handled = true
                    }
                    3 == actionType -> {
                        StatsLogger.logEventWithSubBehavior("notify_set_click")
                        activity.startActivity(Intent(activity, MyActivity::class.java))
                        handled = true
                    }
                    4 == actionType -> {
                        activity.startActivity(Intent(activity, FriendsMapActivity::class.java))
                        handled = true
                    }
                }
            }

            2 == pushType -> {
                AdHolderRegistry.report("j9wd","arrive_place")
                StatsLogger.logEventWithSubBehavior("openapp_push", Pair("type", "arrive_place"))
                openFriendsMap(activity,intent)
                handled = true
            }

            3 == pushType -> {
                AdHolderRegistry.report("j9wd","leave_place")
                StatsLogger.logEventWithSubBehavior("openapp_push", Pair("type", "leave_place"))
                openFriendsMap(activity,intent)
                handled = true
            }

            4 == pushType -> {
                AdHolderRegistry.report("j9wd", "battery_warn")
                StatsLogger.logEventWithSubBehavior("openapp_push", Pair("type", "battery_warn"))
                openFriendsMap(activity,intent)
                handled = true
            }

            5 == pushType -> {
                AdHolderRegistry.report("j9wd", "offline_warn")
                StatsLogger.logEventWithSubBehavior("openapp_push", Pair("type", "offline_warn"))
                openFriendsMap(activity,intent)
                handled = true
            }

            6 == pushType -> {
                AdHolderRegistry.report("j9wd", "push_wake")
                StatsLogger.logEventWithSubBehavior("openapp_push", Pair("type", "push_wake"))
                openFriendsMap(activity,intent)
                handled = true
            }

            7 == pushType -> {
                AdHolderRegistry.report("j9wd", "push_alert")
                StatsLogger.logEventWithSubBehavior("openapp_push", Pair("type", "push_alert"))
                val userId = intent.getLongExtra("key_push_user_id", 0L)
                // 读取该用户缓存的天气数据
                val userStore = MmkvStore(userId.toString())
                userStore.getInt("user_map_type", 2)
                userStore.getLong("com_last_weather_alert_time", 0L)
                userStore.getLong("com_last_weather_current_time", 0L)
                userStore.getLong("com_last_weather_daily_time", 0L)
                userStore.getObject(WeatherParams::class.java, "com_weather_alert_params")
                val weatherAlert = userStore.getObject(AlertsResponse::class.java, "com_weather_alert")
                userStore.getObject(WeatherParams::class.java, "com_weather_current_params")
                userStore.getObject(CurrentWeatherResponse::class.java, "com_weather_current")
                userStore.getObject(WeatherParams::class.java, "com_weather_daily_params")
                userStore.getObject(DailyForecastResponse::class.java, "com_weather_daily")
                userStore.getLong("user_last_history_way", 0L)
                val historyJson = userStore.kv.decodeString("user_history_way_bean", null)
                if (historyJson != null) {
                    Gson().fromJson<List<Any>>(historyJson, HistoryWayTypeToken().type)
                }
                // A copy into ArrayList is needed by putParcelableArrayListExtra; when no alerts
                // object is cached the screen gets an empty list rather than no extra.
                val alerts = ArrayList(weatherAlert?.alerts ?: emptyList())
                val alertIntent = Intent(activity, WeatherAlertsActivity::class.java)
                alertIntent.putParcelableArrayListExtra("weather", alerts)
                alertIntent.putExtra("userId", userId)
                // The location id is fixed at 0 and the coordinates come from AppConfig, not from
                // the user whose alerts are shown.
                alertIntent.putExtra("weather_locationId", 0L)
                alertIntent.putExtra("weather_lat", AppConfig.latitude)
                alertIntent.putExtra("weather_lon", AppConfig.longitude)
                activity.startActivity(alertIntent)
                handled = true
            }

            8 == pushType -> {
                AdHolderRegistry.report("j9wd", "push_alert_friend")
                StatsLogger.logEventWithSubBehavior("openapp_push", Pair("type", "push_alert_friend"))
                val userId = intent.getLongExtra("key_push_user_id", 0L)
                // Friend alerts travel inside the push intent itself rather than the per-user
                // store; absent extras yield an empty list.
                val weatherAlerts = intent.extras?.getParcelableArrayList<WeatherAlert>("weatherAlert")
                val alerts = ArrayList(weatherAlerts ?: emptyList())
                val alertIntent = Intent(activity, WeatherAlertsActivity::class.java)
                alertIntent.putParcelableArrayListExtra("weather", alerts)
                alertIntent.putExtra("userId", userId)
                alertIntent.putExtra("weather_locationId", 0L)
                alertIntent.putExtra("weather_lat", AppConfig.latitude)
                alertIntent.putExtra("weather_lon", AppConfig.longitude)
                activity.startActivity(alertIntent)
                handled = true
            }

            9 == pushType -> {
                AdHolderRegistry.report("j9wd", "push_weather")
                StatsLogger.logEventWithSubBehavior("openapp_push", Pair("type", "push_weather"))
                // With no signed-in id the weather screen is opened for id 0L.
                val myId = UserSession.userId ?: 0L
                WeatherActivity.start(activity, myId,0, AppConfig.latitude, AppConfig.longitude)
                handled = true
            }

            10 == pushType -> {
                AdHolderRegistry.report("j9wd", "push_weather_friend")
                StatsLogger.logEventWithSubBehavior("openapp_push", Pair("type", "push_weather_friend"))
                val friendUserId = intent.getLongExtra("key_push_user_id", 0L)
                // The friend row is looked up by the pushed id; if none is found, coordinates 0.0,
                // 0.0 are passed.
                val friend = RoomMr.instance.sharedListDao().findByUserId(friendUserId)
                WeatherActivity.start(activity, friendUserId,0, friend?.lat ?: 0.0, friend?.lon ?: 0.0)
                handled = true
            }
        }
        // With skipDialogs set, the method returns before either branch, so busy is not set and
        // the queue is not advanced.
        if (skipDialogs) return
        // A handled push has opened a screen, so busy holds the queue; an unhandled one lets the
        // queue continue right away.
        if (handled) {
            // 设置对话框任务状态
            busy = true
        } else {
            // 如果无对话框，处理队列中的任务
            processQueue(activity)
        }
    }

    /**
     * 显示评分弹窗
     */
    suspend fun handleRating(activity: MainActivity) {
        // Rating needs some data: with no shared-list rows, no user areas and AppConfig.shared
        // false, the prompt is skipped. isNullOrEmpty covers both null and empty results.
        val friends = RoomMr.instance.sharedListDao().getAll()
        val avoidFriends = RoomMr.instance.userAreaDao().getAll()
        if ((friends.isNullOrEmpty() && avoidFriends.isNullOrEmpty()) && !AppConfig.shared) {
            processQueue(activity)
            return
        }

        // firstScore is set and persisted before showing, so the rating dialog appears at most
        // once, even if dismissed without an answer.
        if (!AppConfig.firstScore) {
            AppConfig.firstScore = true
            AppConfig.store.put(true, "com_first_score")
            val dispatcher = Dispatchers.Main
            activity.launch(dispatcher) {
                // A result of true sets busy and leaves the queue held; false or null resumes the
                // queue on the main dispatcher.
                AppScoreDialog { has ->
                    if (has == true) {
                        busy = true
                    } else {
                        activity.lifecycleScope.launch(dispatcher) { processQueue(activity) }
                    }
                }.showDialog(activity.supportFragmentManager)
            }
            // Returns without processQueue: after the dialog is shown, the queue continues only
            // from its callback.
            return
        }
        processQueue(activity)
    }


    /**
     * 从剪切板中处理复制分享码
     */
    suspend fun handleShareCodeCopy(activity: MainActivity) {
        // Waits one second, then reads the clipboard on the main thread; the result is either a
        // parsed code or null.
        delay(1_000L)
        // 检查剪贴板
        val shareCode: String? = withContext(Dispatchers.Main) {
            // Two passes run in order, first the share-link format and then free text; the first
            // non-null result wins.
            val context = AppContextProvider.getAppContext()
            // 先按分享链接的格式解析 locode
            var locodeText: String? = null
            try {
                // The whole link pass is inside try, so a failed lookup or substring falls through
                // to the text pass with locodeText still null.
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                var clipText = ""
                if (clipboard.hasPrimaryClip()) {
                    val clip: ClipData? = clipboard.getPrimaryClip()
                    if (clip != null && clip.getItemCount() > 0) {
                        val addedText: CharSequence? = clip.getItemAt(0).getText()
                        clipText = addedText?.toString() ?: ""
                    }
                }
                if (clipText.isNotEmpty()) {
                    val locodePattern: String? = try {
                        // URLDecoder turns %XX escapes into characters and '+' into a space; a
                        // malformed escape such as a lone '%' throws, which here yields null and
                        // skips the link pass.
                        URLDecoder.decode(clipText, "utf-8")
                    } catch (e: Exception) {
                        null
                    }
                    // Example: decoded "...?locode=AB12CD34&action=share" gives "AB12CD34". If
                    // "&action=share" comes before "locode=", substring throws and the catch
                    // leaves locodeText null. Length is not checked in this pass.
                    if (locodePattern != null && locodePattern.contains("locode=") && locodePattern.contains("&action=share")) {
                        locodeText = locodePattern.substring(
                            locodePattern.indexOf("locode=") + "locode=".length,
                            locodePattern.indexOf("&action=share")
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Even an empty code, as from "locode=&action=share", is returned here, and
            // receiverShareCode then treats it as nothing to show.
            if (locodeText != null) return@withContext locodeText

            // 再按分享文本的格式解析分享码
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            var clipText = ""
            if (clipboard.hasPrimaryClip()) {
                val clip: ClipData? = clipboard.getPrimaryClip()
                if (clip != null && clip.getItemCount() > 0) {
                    val addedText: CharSequence? = clip.getItemAt(0).getText()
                    clipText = addedText?.toString() ?: ""
                }
            }
            // An empty clipboard ends the text pass with null, and the queue continues.
            if (clipText.isEmpty()) return@withContext null
            // A decode failure returns null without trying either regex.
            val decodedText = try {
                URLDecoder.decode(clipText, "utf-8")
            } catch (e: Exception) {
                return@withContext null
            }
            // Group 2 holds the code for the keyword-then-space alternative, as in "code AB12CD34"
            // giving "AB12CD34"; group 3 holds it for the space-parenthesis alternative. If
            // neither is 8 characters, the bracket pattern below is tried.
            val pattern = Regex("(code|Code|c\u00f3digo|kopyalay\u0131n ve|saya|\u30b3\u30fc\u30c9|\ucf54\ub4dc|\u0643\u0648\u062f|codice|\u0e23\u0e2b\u0e31\u0e2a\u0e02\u0e2d\u0e07\u0e09\u0e31\u0e19|m\u00e3|\u0627\u0644\u0631\u0645\u0632)\\s([\\w\\d]{8})|\\s([\\w\\d]{8})\\s\\)")
            // Only the first match is examined; groupValues holds "" for a group that did not take
            // part, so the 8-length check rejects it and the other group is tried.
            val textCode = try {
                val matchResult = pattern.find(decodedText)
                val groups = matchResult?.groupValues
                (groups ?: emptyList()).getOrNull(2)?.takeIf { it.length == 8 }
                    ?: (groups ?: emptyList()).getOrNull(3)?.takeIf { it.length == 8 }
            } catch (e:Exception){
                e.printStackTrace()
                null
            }

            textCode ?: run {
                // Bracket pass: "【AB12CD34】" gives "AB12CD34". The lazy group stops at the first
                // closing bracket and only the first pair is checked, so "【hi】【AB12CD34】" gives
                // null.
                val pattern2 = Regex("【(.*?)】")
                try {
                    val matchResult = pattern2.find(decodedText)
                    val groups = matchResult?.groupValues
                    (groups ?: emptyList()).getOrNull(1)?.takeIf { it.length == 8 }
                }catch (e:Exception){
                    e.printStackTrace()
                    null
                }
            }
        }

        // 处理 shareCode
        if (!receiverShareCode(activity, shareCode, DialogType.SHARE_CODE_COPY)) return
        // Reached only when receiverShareCode returned true, meaning no dialog took over.
        processQueue(activity)
    }

    /**
     * 从外部链接中获取分享码
     */
    suspend fun handleShareCodeLink(activity: MainActivity) {
        // 从外部链接中获取分享码
        val intent = activity.intent

        // Only VIEW intents whose data carries action=share count as share links; any other launch
        // goes straight on with the queue.
        if (Intent.ACTION_VIEW == intent.action && "share" == intent.data?.getQueryParameter("action")) {
            val shareCode = intent.data?.getQueryParameter("locode")
            val shareName= intent.data?.getQueryParameter("name")
            // A link without a locode value continues the queue without touching the clipboard.
            if (shareCode.isNullOrEmpty()) {
                processQueue(activity)
                return
            }
            // The optional name query parameter is passed through to the dialog alongside the
            // code.
            if (!receiverShareCode(activity, shareCode, DialogType.SHARE_CODE_LINK,shareName)) return
            processQueue(activity)
            return
        }
        processQueue(activity)
    }

    /**
     * 处理分享码
     */
    private suspend fun receiverShareCode(activity: MainActivity, shareCode: String?, shareCopy: DialogType, shareName: String? = null): Boolean {
        // Returns true, letting the caller continue, for a null or empty code or when
        // CodePermissionChecker.check returns true for it.
        if (shareCode.isNullOrEmpty()) return true
        if (CodePermissionChecker.check(shareCode)) return true
        // Logs which source the code came from: copied text or a link.
        if (shareCopy == DialogType.SHARE_CODE_COPY) StatsLogger.logEventWithSubBehavior("check_sharetxt") else StatsLogger.logEventWithSubBehavior("check_shareurl")
        try {
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

            if (clipboard.hasPrimaryClip()) {
                val clip = clipboard.primaryClip

                if (clip != null && clip.itemCount > 0) {
                    val originalItem = clip.getItemAt(0)

                    // The new clip keeps the label but starts with an empty text item, and the
                    // loop appends every other item, so only the first item is blanked. Because
                    // both parsing passes read item 0, a later read will not find the same code
                    // again.
                    val modifiedClip = ClipData.newPlainText(clip.description.label, "")

                    for (i in 0 until clip.itemCount) {
                        if (clip.getItemAt(i) != originalItem) {
                            modifiedClip.addItem(clip.getItemAt(i))
                        }
                    }

                    clipboard.setPrimaryClip(modifiedClip)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The dialog is built and shown on the main thread, since it is a fragment transaction.
        withContext(Dispatchers.Main) {
            AddLocationCodeDialog(
                shareCode,
                shareName,
                { code ->
                    activity.viewModel.getShare(code, 1, AddFriendCallback(activity))
                },
                {
                    // The second callback runs ShareCodeReceiverTask on the IO dispatcher within
                    // the activity's lifecycleScope.
                    activity.lifecycleScope.launch(Dispatchers.IO) { ShareCodeReceiverTask(activity).invoke() }
                }
            ).apply {
                val manager = activity.supportFragmentManager
                // 仅在应用处于前台时显示
                if (ActivityTracker.isForeground) {
                    show(manager, "AddLocationCodeDialogFragment")
                } else {
                    // The queue goes on when the main screen resumes.
                    busy = true
                }
            }
        }
        // False means a dialog was handed the flow, so callers must not call processQueue. In the
        // background no dialog is shown, and busy holds the queue until the main screen resumes.
        return false
    }

}
