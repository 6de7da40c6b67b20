/*
 * Builds one set of signing headers in the constructor and adds them to each request passing
 * through the OkHttp chain. The constructor gathers device, app and SDK fields into a JSON string,
 * takes a timestamp and a 10-character random nonce, and signs the three values plus the app key
 * with an uppercase MD5 hex digest. Since the values are computed once, all requests from one
 * instance carry the same timestamp, nonce and sign. If building throws, the remaining fields keep
 * their empty or zero defaults and requests still go out with those headers.
 */
package app.ads2

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import app.context.AppContextHolder
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject
import java.util.Locale
import java.util.Random
import java.util.TreeMap

class SignedRequestInterceptor : Interceptor {
    var bundle: String = ""
    var baseParams: String = ""
    var timestamp: Long = 0
    var nonce: String = ""
    var sign: String = ""

    init {
        bundle = ""
        baseParams = ""
        nonce = ""
        sign = ""
        try {
            // Also sent as the x-request-bundle header when non-empty.
            this.bundle = AdState.appSecret
            val context: Context? = AppContextHolder.getContext()
            val json =
                JSONObject().apply {
                    put("hgjp", 2)
                    put("k822", this@SignedRequestInterceptor.bundle)
                    put("mny4", Build.BRAND.lowercase(Locale.ENGLISH))
                    put("rwc9", Build.MODEL)
                    put("a54m", Build.VERSION.SDK_INT.toString())
                    put("a54m", Build.VERSION.SDK_INT)
                    put("aqtw", Build.VERSION.RELEASE)
                    put("lyyv", Resources.getSystem().configuration.locales[0].language)
                    put("jaac", DeviceInfo.getAppVersionName(context))
                    // Version code and name are read once and cached
                    if (DeviceInfo.appVersionCode == 0 && context != null) {
                        try {
                            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                            if (DeviceInfo.appVersionCode == 0) {
                                val versionCode = packageInfo.versionCode
                                if (versionCode != 0) {
                                    DeviceInfo.appVersionCode = versionCode
                                }
                            }
                            if (TextUtils.isEmpty(DeviceInfo.appVersionName) && !TextUtils.isEmpty(packageInfo.versionName)) {
                                DeviceInfo.appVersionName = packageInfo.versionName
                            }
                        } catch (e: Throwable) {
                        }
                    }
                    put("xdr0", DeviceInfo.appVersionCode)
                    put("b8gr", context?.packageName ?: "")
                    put("a47v", DeviceInfo.getNetworkOperator(context))
                    put("u6eb", AdState.channel)
                    put("mgck", AdState.region)
                    put("ilet", "1.9.0.6")
                    put("cbzr", 101090006)
                    put("i9dg", 1)
                    // Screen size is cached in DeviceInfo; a value of 0 or less triggers a read
                    // from the system display metrics.
                    if (DeviceInfo.screenWidth <= 0) {
                        DeviceInfo.screenWidth = Resources.getSystem().displayMetrics.widthPixels
                    }
                    put("screen_width", DeviceInfo.screenWidth)
                    if (DeviceInfo.screenHeight <= 0) {
                        DeviceInfo.screenHeight = Resources.getSystem().displayMetrics.heightPixels
                    }
                    put("screen_height", DeviceInfo.screenHeight)
                }
            this.baseParams = json.toString()
            this.timestamp = System.currentTimeMillis()
            val cArr = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
            val sb = StringBuilder()
            val random = Random()
            // The range 0..9 gives ten characters, each drawn from the 62-character alphabet.
            for (i in 0..9) {
                sb.append(cArr[random.nextInt(cArr.length)])
            }
            this.nonce = sb.toString()
            // Sign the sorted parameters followed by the app key
            val treeMap =
                TreeMap<String, Any>().apply {
                    // TreeMap sorts the keys, so the signed text is always
                    // base=…&nonce=…&timestamp=…& followed by key= and the app key.
                    put("base", this@SignedRequestInterceptor.baseParams)
                    put("nonce", this@SignedRequestInterceptor.nonce)
                    put("timestamp", this@SignedRequestInterceptor.timestamp)
                }
            val sb2 = StringBuilder()
            for (entry in treeMap.entries) {
                val key = entry.key
                val value = entry.value
                if (!TextUtils.isEmpty(key) && key == "content") {
                    continue
                }
                sb2.append(key).append("=").append(value).append("&")
            }
            sb2.append("key").append("=").append(AdState.appKey)
            this.sign =
                DeviceInfo.md5Hex(sb2.toString())?.uppercase(Locale.ENGLISH) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies the prebuilt values into headers on a new request built from the original, then
     * passes it down the chain.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        builder.header("base", this.baseParams)
        builder.header("timestamp", this.timestamp.toString())
        builder.header("nonce", this.nonce)
        builder.header("sign", this.sign)
        if (!TextUtils.isEmpty("")) {
            builder.header("x-forwarded-for", "")
        }
        if (!TextUtils.isEmpty(bundle)) {
            builder.header("x-request-bundle", bundle)
        }
        return chain.proceed(builder.build())
    }
}
