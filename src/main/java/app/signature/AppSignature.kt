/*
 * Reads the app's own signing certificates from PackageManager and hashes each one with SHA-1.
 * Each digest is Base64-encoded and the results are joined with ":". If the package lookup or the
 * digest algorithm fails, it returns an empty string instead.
 */
package app.signature

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object AppSignature {
    fun getAppSignature(ctx: Context): String {
        try {
            // 获取包信息
            val packageInfo = ctx.packageManager.getPackageInfo(
                ctx.packageName,
                PackageManager.GET_SIGNATURES
            )
            // 获得应用签名
            val signatures: Array<Signature> = packageInfo.signatures
            val builder = StringBuilder()

            val md = MessageDigest.getInstance("SHA1")
            for (sig in signatures) {
                md.update(sig.toByteArray())
                // digest() resets md, so each signature is hashed on its own. Base64.DEFAULT also
                // appends a newline, so each part ends with "\n" before the ":".
                builder.append(Base64.encodeToString(md.digest(), Base64.DEFAULT)).append(":")
            }
            // Removes the trailing ":"; if there are no signatures, the result stays empty.
            if (builder.isNotEmpty()) builder.setLength(builder.length - 1)
            return builder.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            return ""
        } catch (e: NoSuchAlgorithmException) {
            return ""
        }
    }
}
