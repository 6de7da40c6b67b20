/*
 * Sends a push token at most once a day. Null or empty tokens return at once, and a token equal to
 * the stored one within a day is skipped. Any other token goes to RetrofitApi after a two-second
 * delay, and the token and send time are saved to AppConfig only when the result code is 0.
 */
package app.firebase

import api.model.ParamsPushToken
import api.tracker.RetrofitApi
import app.config2.AppConfig
import kotlinx.coroutines.delay

// Does nothing; the message is not written anywhere.
@Suppress("NOTHING_TO_INLINE", "UnusedReceiverParameter")
internal inline fun String.logi() {
}

suspend fun tokenUploadCoroutine(fcmToken:String?) {

    if (fcmToken.isNullOrEmpty()) {
        "Fcm Token = $fcmToken, null".logi()
        return
    }
    val oldFcmTokenTime = AppConfig.fcmTokenTime
    val reportTime = System.currentTimeMillis()
    // The window is 86,400,000 ms: the same token 23 hours after the stored time is skipped, but
    // after 25 hours it is sent again.
    if (AppConfig.fcmToken == fcmToken && reportTime - oldFcmTokenTime <= 24 * 60 * 60 * 1000L) {
        "Fcm Token = $fcmToken, Uploaded".logi()
        return
    }

    "FcmToken = $fcmToken, start to up".logi()
    delay(2000L)
    val result = RetrofitApi.request {
        pushToken(ParamsPushToken(fcmToken))
    }
    if (result.code == 0) {
        "Fcm Token Upload Suc".logi()
        val pendingList = AppConfig.pendingList
        AppConfig.fcmToken = fcmToken
        AppConfig.store.put(fcmToken, "key_com_fcm_token")
        AppConfig.fcmTokenTime = reportTime//记录上报时间
        AppConfig.store.put(reportTime, "key_com_fcm_token_time")
    } else {
        "Fcm Token Upload Fail".logi()
    }
}
