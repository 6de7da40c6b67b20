/*
 * Holds process-wide device and app facts as mutable fields, filling some of them lazily. The
 * network operator and version name are fetched from the system on first request and cached.
 * md5Hex turns a string into a lowercase hex MD5 digest.
 */
package app.ads2

import android.content.Context
import android.telephony.TelephonyManager
import android.text.TextUtils
import java.nio.charset.Charset
import java.security.MessageDigest

object DeviceInfo {

    /** 设备型号 */
    var deviceModel: String = ""

    /** 运营商 */
    var networkOperator: String = ""

    /** 获取网络运营商代码 */
    fun getNetworkOperator(ct: Context?): String {
        // An empty result is effectively not cached, so the lookup is retried on the next call. A
        // null context or a missing TelephonyManager yields an empty string.
        if (TextUtils.isEmpty(networkOperator)) {
            networkOperator = (ct?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperator ?: ""
        }
        return networkOperator
    }

    /** sim卡状态 */
    var simStateCode: Int = TelephonyManager.SIM_STATE_UNKNOWN

    /** TelephonyManager.NETWORK_TYPE_UNKNOWN */
    var networkTypeCode: Int = TelephonyManager.NETWORK_TYPE_UNKNOWN

    /** 国家代码 */
    var countryCode: String = ""
    
    
    var appVersionCode: Int = 0

    var appVersionName: String = ""

    /** Screen size in pixels, read once. */
    var screenWidth: Int = 0

    var screenHeight: Int = 0

    fun md5Hex(s1: String?): String? {
        // Null input returns null, while a digest or encoding failure returns an empty string.
        s1 ?: return null
        val lMD5 = try {
            MessageDigest.getInstance("MD5")
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
        val bytes = try {
            s1.toByteArray(Charset.forName("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
        // Each byte is masked to 0 to 255 and zero-padded to two hex digits, e.g. byte -1 becomes
        // "ff" and 10 becomes "0a". The 16-byte digest therefore gives 32 characters.
        val digest = lMD5.digest(bytes)
        val hexString = StringBuilder()
        for (i in digest) {
            val j = i.toInt() and 255
            if (j < 16) hexString.append("0")
            hexString.append(j.toString(16))
        }
        return hexString.toString()
    }

    fun getAppVersionName(context: Context?): String {
        if (appVersionName.isEmpty()) {
            // Lookup failures are swallowed, so an unreadable name returns an empty string and is
            // retried on the next call. The same package lookup also fills appVersionCode while it
            // is still 0.
            try {
                context?.let { context ->
                    context.packageManager.getPackageInfo(context.packageName, 0)?.run {
                        
                        if (appVersionCode == 0 && versionCode != 0) {
                            appVersionCode = versionCode
                        }
                        
                        if (TextUtils.isEmpty(appVersionName) && !TextUtils.isEmpty(versionName)) {
                            appVersionName = versionName
                        }
                    }
                }
            } catch (e: Throwable) {
            }
        }
        return appVersionName
    }
}
