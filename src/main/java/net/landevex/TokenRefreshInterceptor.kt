/*
 * When the session token is empty, fetches one through the account-init call before the request
 * goes on, unless the URL contains /account/init. A lock lets one thread refresh while the others
 * wait and then reuse whatever token was stored. refreshToken runs the call synchronously and
 * stores the user id, the token and the init data only when the code is 0 and data is present.
 */
package net.landevex

import api.tracker.RetrofitApi
import app.config2.AppConfig
import app.util2.UserSession
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.locks.ReentrantLock

/**
 * token处理类
 */
class TokenRefreshInterceptor : Interceptor {
    @JvmField
    val refreshLock = ReentrantLock()

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val path = request.url.toString()
        // 不是 /account/init 请求且本地没有token时，先刷新token
        if (!path.contains("/account/init", false) && UserSession.token.length <= 0) {
            // The thread that wins the lock refreshes. Any failure is printed and swallowed, so
            // the request still proceeds.
            if (refreshLock.tryLock()) {
                try {
                    refreshToken()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    refreshLock.unlock()
                }
            } else {
                // 等待其他线程的刷新结束
                refreshLock.lock()
                // The lock is used only to wait. No second refresh is tried, even if the first one
                // failed.
                refreshLock.unlock()
            }
            if (UserSession.token.length > 0) {
                val builder: Request.Builder = request.newBuilder()
                // header() replaces any token header already on the request.
                builder.header("token", UserSession.token)
                request = builder.build()
            }
        }
        return chain.proceed(request)
    }

    companion object {

        @JvmStatic
        @Throws(IOException::class)
        fun refreshToken() {
            // A null body (Retrofit gives null for unsuccessful responses) leaves the session
            // unchanged.
            RetrofitApi.retrofitApi.value.getAccountInit().execute().body()?.let { response ->
                if (response.code == 0 && response.data != null) {
                    UserSession.userId = response.data.userId
                    UserSession.token = response.data.token
                    AppConfig.setInitBean(response.data, false)
                }
            }
        }
    }
}
