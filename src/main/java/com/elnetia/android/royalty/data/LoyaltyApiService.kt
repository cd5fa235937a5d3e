package com.elnetia.android.royalty.data

import api.ApiProvider
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.royalty.data.model.BririVexListDto
import com.elnetia.android.royalty.data.model.ClaimInfoDto
import com.elnetia.android.royalty.data.model.DrawResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The loyalty program's back end: the user's stake rewards, their claim, the draw of a claimed reward, and the
 * claim of all that wait. */
interface LoyaltyApiService {

    @GET("loyalty/v1/rewards")
    suspend fun getRewards(): BaseResponse<BririVexListDto>

    @POST("loyalty/v1/rewards/{rewardId}/claim")
    suspend fun claim(@Path("rewardId") rewardId: String): BaseResponse<ClaimInfoDto>

    @POST("loyalty/v1/rewards/draw")
    suspend fun draw(@Body request: Map<String, String>): BaseResponse<DrawResult>

    /** Claims the rewards of [request]'s `rewardIds` at once, each as a free bet gift of its amount. */
    @POST("loyalty/v1/rewards/claim-all")
    suspend fun claimAll(@Body request: Map<String, @JvmSuppressWildcards List<String>>): BaseResponse<Any>

    companion object {
        /** The service on the app's base URL; a signed-in request carries the user's token. */
        fun create(): LoyaltyApiService = ApiProvider.create(LoyaltyApiService::class.java)
    }
}
