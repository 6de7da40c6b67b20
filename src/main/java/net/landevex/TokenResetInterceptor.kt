/*
 * Passes each request on, then clears the stored token when the response body parses as JSON with
 * code 10102. The response is returned unchanged.
 */
package net.landevex

import app.util2.UserSession
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject

/**
 *  token失效重置 本地token记录值
 */
class TokenResetInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())
        // 返回码为 10102 时清空本地token
        if (runCatching { JSONObject(response.peekBody(Long.MAX_VALUE).string()).optInt("code") }.getOrNull() == 10102) {
            UserSession.token = ""
        }
        return response
    }

}
