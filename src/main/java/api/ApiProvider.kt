package api

import android.os.Handler
import android.os.Looper
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.data.BaseResponse
import com.elnetia.standin.StandIn
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The main app's Retrofit services on the back end's base URL (the stand-in server's setting); a
 * signed-in request carries the account's access token.
 */
object ApiProvider {
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request()
                val token = AccountHelper.getInstance().takeIf { it.isLogin }?.lastAccessToken
                chain.proceed(
                    if (token.isNullOrEmpty()) request
                    else request.newBuilder().header("accessToken", token).build()
                )
            }
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(StandIn.baseUrl())
            .client(client)
            // a call's callback runs on the main thread, as on a device (suspend calls skip it)
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    @JvmStatic
    fun <T> create(service: Class<T>): T = retrofit.create(service)

    @JvmStatic
    fun getCmsService(): CmsService = create(CmsService::class.java)

    /** The deposit pages' back-office configs: one value per requested param, in order ([ids] is the JSON list). */
    object DepositConfigApi {
        interface Service {
            @GET("config/v1/configs")
            fun getConfigs(@Query("ids") ids: String): Call<BaseResponse<Any>>

            @GET("config/v2/configs")
            fun getAltConfigs(@Query("ids") ids: String): Call<BaseResponse<Any>>
        }

        @JvmStatic
        fun getService(): Service = create(Service::class.java)
    }
}
