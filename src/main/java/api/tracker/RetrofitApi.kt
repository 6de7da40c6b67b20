/*
 * Builds the two ApiService instances and the wrapper that every call goes through. The first is
 * built against the domain base address and the second against the literal IP address; each is
 * created lazily with its own OkHttpClient and Gson converter. request shows an optional loading
 * dialog, checks connectivity, delegates to requestNet and hides the dialog again. requestNet runs
 * the block and turns exceptions into a BaseResponse with code -1. It retries once by calling back
 * into request with retrying switched off, so the recursion is at most one level deep.
 */
package api.tracker

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.appcompat.app.AppCompatActivity
import app.config2.Hosts
import app.context.AppContextProvider
import app.location.permission.dismissLoadingDialogs
import app.location.permission.showLoading
import app.util2.ActivityTracker
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.phonetracker.location.share.R
import okhttp3.OkHttpClient
import net.landevex.DeviceInfoInterceptor
import net.landevex.TokenRefreshInterceptor
import net.landevex.TokenResetInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException

object RetrofitApi {

        /**
         * Each service is built on the first .value read in requestNet. Kotlin's default lazy is
         * synchronized, so concurrent first calls share a single instance.
         */
        val retrofitApi: Lazy<ApiService> = lazy(ApiServiceFactory)
        val retrofitIpApi: Lazy<ApiService> = lazy(IpApiServiceFactory)

        /**
         * 构建OkHttpClient
         */
        fun createHttpClient(): OkHttpClient {
            val okHttpClientBuilder = OkHttpClient.Builder()
            // Connect and read limits are 5 s each. Exceeding either throws the
            // SocketTimeoutException that requestNet retries once.
            okHttpClientBuilder.connectTimeout(5000, TimeUnit.MILLISECONDS)
            okHttpClientBuilder.readTimeout(5000, TimeUnit.MILLISECONDS)
            // OkHttp runs application interceptors in the order they are added, so DeviceInfo runs
            // first, then TokenReset, then TokenRefresh.
            okHttpClientBuilder.addInterceptor(DeviceInfoInterceptor())
            okHttpClientBuilder.addInterceptor(TokenResetInterceptor())
            okHttpClientBuilder.addInterceptor(TokenRefreshInterceptor())


            return okHttpClientBuilder.build()
        }


        /**
         * An object implementing () -> ApiService so it can be passed directly to lazy as the
         * initializer.
         */
        private object ApiServiceFactory : () -> ApiService {
            override fun invoke(): ApiService {
                val retrofit = Retrofit.Builder()
                retrofit.baseUrl(Hosts.resolve("https://backend.example"))
                retrofit.client(createHttpClient())
                retrofit.addConverterFactory(GsonConverterFactory.create(Gson()))

                return retrofit.build().create(ApiService::class.java)
            }
        }

        private object IpApiServiceFactory : () -> ApiService {
            override fun invoke(): ApiService {
                val retrofit = Retrofit.Builder()
                // Same setup as ApiServiceFactory except for the base address, so the endpoint
                // paths resolve against the IP host instead.
                retrofit.baseUrl(Hosts.resolve("https://203.0.113.10"))
                retrofit.client(createHttpClient())
                retrofit.addConverterFactory(GsonConverterFactory.create(Gson()))

                return retrofit.build().create(ApiService::class.java)
            }
        }


        /**
         * Result codes: -100 means no network and the request was never sent, -1 means the call
         * failed, and any other code comes from the server.
         */
        suspend fun <T> request(
            showLoadingDialog: Boolean = false,
            retryOnFailure: Boolean = true,
            useIpApi: Boolean = false,
            block: suspend ApiService.() -> BaseResponse<T>
        ): BaseResponse<T> {

            // 显示加载状态
            if (showLoadingDialog) {
                // The dialog is shown only when the current activity is an AppCompatActivity; with
                // no activity or another type, it is silently skipped.
                val act = ActivityTracker.currentActivity()
                if (act != null) {
                    (act as? AppCompatActivity)?.showLoading()
                }
            }

            // 检查网络是否可用
            val context = AppContextProvider.getAppContext()
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Uses NetworkCapabilities first. If that throws, it falls back to the older
            // activeNetworkInfo.isConnected check.
            val isNetworkAvailable =
                try {
                    val activeNetwork = connectivityManager.activeNetwork
                    val capabilities =
                        connectivityManager.getNetworkCapabilities(activeNetwork)
                    // A null capabilities object, meaning no active network, counts as offline.
                    capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
                } catch (e: Exception) {
                    e.printStackTrace()
                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                    if (activeNetworkInfo != null) activeNetworkInfo.isConnected else false
                }

            if (!isNetworkAvailable) {
                ToastUtils.showShort(R.string.pt999_request_fail)
                // 隐藏加载状态
                val act = ActivityTracker.currentActivity()
                if (act != null) {
                    (act as? AppCompatActivity)?.dismissLoadingDialogs()
                }
                // msg stays empty and data null, so callers can tell offline apart from the -1
                // failure only by the code.
                return BaseResponse(-100)
            }

            // The elvis gives -1 if requestNet ever yields null. On a retry, the nested request
            // call has already shown and hidden its own dialog.
            val result = requestNet(showLoadingDialog, retryOnFailure, useIpApi, block) ?: BaseResponse(-1)

            // 隐藏加载状态
            if (showLoadingDialog) {
                val act = ActivityTracker.currentActivity()
                if (act != null) {
                    (act as? AppCompatActivity)?.dismissLoadingDialogs()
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
            // useIpApi chooses which lazily built service receives the block as its receiver.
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
                    val act = ActivityTracker.currentActivity()
                    if (act != null) {
                        (act as? AppCompatActivity)?.dismissLoadingDialogs()
                    }
                }

                // Cancellation is rethrown so coroutine cancellation still propagates instead of
                // becoming a -1 response. The dialog has already been dismissed above.
                if (exception is CancellationException) throw exception

                // The nested request always gets retryOnFailure=false. A timeout retries against
                // the domain service and an unknown host retries against the IP service. For
                // example, a DNS failure leads to request(useIpApi=true); if that then times out,
                // the result is -1 with the exception message.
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
                    // With retries off, every non-cancellation exception maps to -1, and msg is
                    // empty if the exception has no message.
                    BaseResponse(-1, exception.message ?: "")
                }
            }
        }

}
