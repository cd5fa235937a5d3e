package network

import api.BetApi
import com.elnetia.android.auth.AccountHelper
import com.elnetia.standin.StandIn
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The plugins' Retrofit client on the back end's base URL (the stand-in server's setting); a signed-in request
 * carries the account's access token. The callers reach the one [BetApi] under several accessor names.
 */
class ApiClient private constructor() {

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

    val api: BetApi by lazy {
        Retrofit.Builder()
            .baseUrl(StandIn.baseUrl())
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(BetApi::class.java)
    }

    object Holder {
        @JvmStatic fun getBetApi(): BetApi = shared.api
    }

    object ApiClientHolder {
        @JvmStatic fun getApi(): BetApi = shared.api

        @JvmStatic fun getBetApi(): BetApi = shared.api
    }

    companion object {
        private val shared by lazy { ApiClient() }

        @JvmStatic fun getInstance(): ApiClient = shared

        @JvmStatic fun getBetApi(): BetApi = shared.api
    }
}
