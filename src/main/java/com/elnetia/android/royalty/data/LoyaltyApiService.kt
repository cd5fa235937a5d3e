package com.elnetia.android.royalty.data

import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.royalty.data.model.BririVexListDto
import com.elnetia.android.royalty.data.model.ClaimInfoDto
import com.elnetia.android.royalty.data.model.DrawResult
import com.elnetia.standin.StandIn
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The loyalty program's back end: the user's stake rewards, their claim, and the draw of a claimed reward. */
interface LoyaltyApiService {

    @GET("loyalty/v1/rewards")
    suspend fun getRewards(): BaseResponse<BririVexListDto>

    @POST("loyalty/v1/rewards/{rewardId}/claim")
    suspend fun claim(@Path("rewardId") rewardId: String): BaseResponse<ClaimInfoDto>

    @POST("loyalty/v1/rewards/draw")
    suspend fun draw(@Body request: Map<String, String>): BaseResponse<DrawResult>

    companion object {
        /** The service on the app's base URL; each request carries the signed-in user's token. */
        fun create(baseUrl: String = StandIn.baseUrl()): LoyaltyApiService {
            val client = OkHttpClient.Builder().addInterceptor { chain ->
                val token = AccountHelper.getInstance().lastAccessToken
                val request = chain.request().newBuilder()
                if (!token.isNullOrEmpty()) request.header("accessToken", token)
                chain.proceed(request.build())
            }.build()
            return Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build()
                .create(LoyaltyApiService::class.java)
        }
    }
}
