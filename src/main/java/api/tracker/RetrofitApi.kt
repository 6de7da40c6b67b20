package api.tracker

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.context.AppContextProvider
import app.location.permission.dismissLoadingDialogs
import app.location.permission.showLoading
import app.util2.ActivityTracker
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.phonetracker.location.share.R
import de.b0_2
import net.landevex.DeviceInfoInterceptor
import net.landevex.TokenRefreshInterceptor
import net.landevex.TokenResetInterceptor
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

object RetrofitApi {

        /**
         * Each service and its client are built on first value access and then reused. Lazy's
         * default mode makes that first build thread-safe.
         */
        val retrofitApi: Lazy<ApiService> = lazy(ApiServiceFactory)
        val retrofitIpApi: Lazy<ApiService> = lazy(IpApiServiceFactory)

        /**
         * 构建OkHttpClient
         */
        fun createHttpClient(): b0_2 {
            // Called once per factory, so the two services never share a client or its
            // interceptors.
            val okHttpClientBuilder = b0_2.a_2()
            okHttpClientBuilder.b(5000, TimeUnit.MILLISECONDS)
            okHttpClientBuilder.c(5000, TimeUnit.MILLISECONDS)
            okHttpClientBuilder.a(DeviceInfoInterceptor())
            okHttpClientBuilder.a(TokenResetInterceptor())
            okHttpClientBuilder.a(TokenRefreshInterceptor())


            return b0_2(okHttpClientBuilder)
        }


        private object ApiServiceFactory : () -> ApiService {
            override fun invoke(): ApiService {
                val retrofit = ue.b0_2.b_2()
                retrofit.a("https://backend.example")
                retrofit.b = createHttpClient()
                retrofit.d.add(ve.a_2(Gson()))

                return retrofit.b().b(ApiService::class.java)
            }
        }

        private object IpApiServiceFactory : () -> ApiService {
            override fun invoke(): ApiService {
                val retrofit = ue.b0_2.b_2()
                // Reached from requestNet when the primary host fails name lookup.
                retrofit.a("https://203.0.113.10")
                retrofit.b = createHttpClient()
                retrofit.d.add(ve.a_2(Gson()))

                return retrofit.b().b(ApiService::class.java)
            }
        }


        /**
         * Codes are -100 when no network is found and -1 with the exception message on failure.
         * Failures retry at most once, since the retry passes retryOnFailure = false.
         */
        suspend fun <T> request(
            showLoadingDialog: Boolean = false,
            retryOnFailure: Boolean = true,
            useIpApi: Boolean = false,
            block: suspend ApiService.() -> BaseResponse<T>
        ): BaseResponse<T> {

            // 显示加载状态
            if (showLoadingDialog) {
                val act = ActivityTracker.currentActivity()
                if (act != null) {
                    showLoading(act)
                }
            }

            // 检查网络是否可用
            val context = AppContextProvider.getAppContext()
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // If the capabilities query throws, the older activeNetworkInfo check decides. No
            // active network gives false.
            val isNetworkAvailable =
                try {
                    val activeNetwork = connectivityManager.activeNetwork
                    val capabilities =
                        connectivityManager.getNetworkCapabilities(activeNetwork)
                    capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
                } catch (e: Exception) {
                    e.printStackTrace()
                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                    if (activeNetworkInfo != null) activeNetworkInfo.isConnected else false
                }

            if (!isNetworkAvailable) {
                ToastUtils.a(R.string.pt999_request_fail)
                // 隐藏加载状态
                val act = ActivityTracker.currentActivity()
                // Dismissed even when showLoadingDialog is false.
                if (act != null) {
                    dismissLoadingDialogs(act)
                }
                return BaseResponse(-100)
            }

            // A null from requestNet becomes code -1.
            val result = requestNet(showLoadingDialog, retryOnFailure, useIpApi, block) ?: BaseResponse(-1)

            // 隐藏加载状态
            if (showLoadingDialog) {
                val act = ActivityTracker.currentActivity()
                if (act != null) {
                    dismissLoadingDialogs(act)
                }
            }

            return result
        }

        suspend fun <T> requestNet(
            showLoadingDialog: Boolean,
            retryOnFailure: Boolean,
            useIpApi: Boolean,
            block: suspend ApiService.() -> BaseResponse<T>
        ): BaseResponse<T>? {
            return try {
                if (useIpApi) {
                    val md = retrofitIpApi.value
                    md.block()
                } else {
                    val md = retrofitApi.value
                    md.block()
                }

            } catch (exception: Exception) {
                exception.printStackTrace()
                // 隐藏加载状态
                if (showLoadingDialog) {
                    // Dismissed before any retry. The retry goes back through request(), which
                    // shows the dialog again and rechecks connectivity.
                    val act = ActivityTracker.currentActivity()
                    if (act != null) {
                        dismissLoadingDialogs(act)
                    }
                }

                // A timeout retries on the primary host even if useIpApi was true. An unknown host
                // retries on the IP address. Other errors return -1 at once.
                if (retryOnFailure) {
                    // 超时则重试一次，域名解析失败则改用 IP 地址重试
                    when (exception) {
                        is SocketTimeoutException -> request(
                            showLoadingDialog,
                            false,
                            false,
                            block
                        )

                        is UnknownHostException -> request(
                            showLoadingDialog,
                            false,
                            true,
                            block
                        )

                        else -> BaseResponse(-1, exception.message ?: "")
                    }
                } else {
                    BaseResponse(-1, exception.message ?: "")
                }
            }
        }

}
