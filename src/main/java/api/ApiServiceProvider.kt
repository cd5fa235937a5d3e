package api

import android.os.Handler
import android.os.Looper
import com.elnetia.android.auth.AccountHelper
import com.elnetia.standin.StandIn
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import zj.JackpotService

/**
 * The plugins' callback-style services on the back end's base URL (the stand-in server's setting); a signed-in
 * request carries the account's access token, and a call's callback runs on the main thread, as on a device.
 */
object ApiServiceProvider {
    private val retrofit: Retrofit by lazy {
        val main = Handler(Looper.getMainLooper())
        Retrofit.Builder()
            .baseUrl(StandIn.baseUrl())
            .client(
                OkHttpClient.Builder()
                    .addInterceptor { chain ->
                        val token = AccountHelper.getInstance().takeIf { it.isLogin }?.lastAccessToken
                        val request = chain.request()
                        chain.proceed(if (token.isNullOrEmpty()) request else request.newBuilder().header("accessToken", token).build())
                    }
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build()
            )
            .callbackExecutor { main.post(it) }
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun jackpotService(): JackpotService = retrofit.create(JackpotService::class.java)

    fun participationApi(): ParticipationApi = retrofit.create(ParticipationApi::class.java)
}
