/*
 * Declares the bid endpoint, which posts an AdConfig as JSON and decodes an AdConfigResponse, and
 * builds its Retrofit client.
 */
package app.ads2

import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import java.util.concurrent.TimeUnit

interface BidApi {

    @POST("/dbid")
    suspend fun postBid(@Body config: AdConfig): AdConfigResponse?

    object ClientFactory {
        fun create(): BidApi {
            val logging = HttpLoggingInterceptor()
            logging.setLevel(HttpLoggingInterceptor.Level.BODY)
            // SignedRequestInterceptor is added before the BODY logger, so logged requests include
            // its changes; reads time out after 10 s and a whole call after 25 s.
            val httpClient = OkHttpClient.Builder()
                .addInterceptor(SignedRequestInterceptor())
                .addInterceptor(logging)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(25, TimeUnit.SECONDS)
                .callTimeout(25, TimeUnit.SECONDS)
                .build()
            // The base URL is read from AdState.hostName each time create runs; the leading slash
            // in /dbid resolves the path against the host root.
            val retrofit = Retrofit.Builder()
                .baseUrl(AdState.hostName)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .build()
            return retrofit.create(BidApi::class.java)
        }
    }
}
