/*
 * Adds device details and a signature to every request that passes through this OkHttp
 * interceptor. A POST without a usable body first gets an empty JSON object as its body. One
 * timestamp and one 10-character random nonce are then made and passed, with the JSON from
 * buildDeviceInfoJson, to PSARLCAT.BE, and its b value becomes the sign header. The same timestamp
 * and nonce also go out as their own headers.
 */
package net.landevex

import android.content.res.Resources
import android.os.Build
import app.context.AppContextProvider
import identity.Identifiers
import app.locale.LocaleUtils
import app.time.Clock
import app.util2.UserSession
import com.psarlcat.PSARLCAT
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.util.TimeZone
import org.json.JSONObject

/**
 * 设备基础参数 添加
 */
class DeviceInfoInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var oldRequest = chain.request()
        val builder: Request.Builder = oldRequest.newBuilder()
        // Because && binds tighter than ||, the body is replaced when it is missing, or when its
        // length is <= 0 (unknown length is -1) and it has no content type.
        val body = oldRequest.body
        // 空的POST请求补上 "{}" 请求体
        if (oldRequest.method == "POST" && (body == null || body.contentLength() <= 0 && body.contentType() == null)
        ) {
            builder.post("{}".toRequestBody("application/json;charset=utf-8".toMediaType()))
        }
        val timestamp = Clock.now().toString()
        // The pool holds 62 characters (10 digits and 52 letters), and 10 picks are drawn with
        // repetition allowed.
        var mNonce = CharRange('0', '9').plus(CharRange('A', 'Z').plus(CharRange('a', 'z')))
            .let { c ->
                (1..10).map { c.random() }
            }
        val nonce = mNonce.joinToString("", "", "")

        val message =
            PSARLCAT.BE(
                AppContextProvider.getAppContext(),
                buildDeviceInfoJson(),
                nonce,
                timestamp
            )
        builder.addHeader("Content-Type", "application/json;charset=utf-8")
        // This is a second call, so the header carries a new JSON string rather than the exact
        // string passed for signing.
        builder.addHeader("base", buildDeviceInfoJson())
        builder.addHeader("timestamp", timestamp)
        builder.addHeader("nonce", nonce)
        builder.addHeader("sign", message.b)
        // token
        val token = UserSession.token
        builder.addHeader("token", token)
        val request: Request = builder.build()

        val proceed = chain.proceed(request)
        return proceed
    }

    companion object {
        @JvmField
        val SPECIAL_LANGUAGE_TAGS =
            listOf("pt_BR", "zh_CN", "zh_TW", "es_LA", "pa_IN", "pa_PK")

        @JvmStatic
        fun buildDeviceInfoJson(): String {
            val obj = JSONObject()
            // 获取当前系统首选语言
            val locale = Resources.getSystem().configuration.locales[0]
            val deviceId = Identifiers.instance.getDeviceId().let { it ?: "" }
            obj.put("device_id", deviceId)
            obj.put("os", 1)
            obj.put("device_model", Build.BRAND + " " + Build.MODEL)
            obj.put("app_lang", LocaleUtils.getLanguage())
            val tag = "${locale.language}_${locale.country}"
            // For example, a pt-BR locale gives "pt_BR", which is kept. An en-US locale gives
            // "en_US", which is not in the list, so only "en" is sent.
            val sysLang = if (tag in SPECIAL_LANGUAGE_TAGS) tag else locale.language
            obj.put("sys_lang", sysLang)
            obj.put("app_version", "10010607")
            obj.put("sys_version", Build.VERSION.RELEASE)
            obj.put("channel", "ggps")
            obj.put("media_source", "")
            val zone = TimeZone.getDefault()
            // rawOffset leaves out daylight saving, and integer division truncates toward zero:
            // +5:30 is 330 minutes, which gives "5", and -3:30 gives "-3".
            val minutes = zone.rawOffset / 60000
            // 时区偏移，按整小时
            val offset = "${minutes / 60}"
            obj.put("time_zone", offset)
            obj.put("package_name", AppContextProvider.getAppContext().packageName)
            obj.put("guid", deviceId)

            return obj.toString()
        }
    }
}
