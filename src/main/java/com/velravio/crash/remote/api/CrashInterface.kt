/*
 * Declares suspend Retrofit endpoints, so each call must run in a coroutine and returns its
 * declared HTTPResponse type. Most paths sit under crash/v1; exitRecommendation alone uses
 * lobby/v1.
 */
package com.velravio.crash.remote.api

import com.velravio.common.ui.model.PromotionGiftsResponse
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.crash.remote.models.BiggestResponse
import com.velravio.crash.remote.models.ChatRoomResponse
import com.velravio.crash.remote.models.DetailResponseData
import com.velravio.crash.remote.models.DraveNorItem
import com.velravio.crash.remote.models.FairnessResponse
import com.velravio.crash.remote.models.PreviousMultiplierResponse
import com.velravio.crash.remote.models.QuanoRioRequest
import com.velravio.crash.remote.models.RoundResponse
import com.velravio.crash.remote.models.TopBets
import com.velravio.crash.remote.models.WalletInfo
import com.velravio.lobby.remote.models.GameDetails
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The crash engine's REST calls (bets and cash-outs go over its socket). Paths are relative to the
 * games base URL; every result comes wrapped in HTTPResponse.
 */
interface CrashInterface {
    @GET("crash/v1/round")
    suspend fun round(): HTTPResponse<RoundResponse>

    @GET("crash/v1/user/wallet_info")
    suspend fun walletInfo(): HTTPResponse<WalletInfo>

    @GET("crash/v1/bet/active-user-bets")
    suspend fun activeUserBets(): HTTPResponse<List<TopBets>>

    /**
     * roundId fills the {roundId} path segment; for example, "42" requests
     * crash/v1/round/42/seeds.
     */
    @GET("crash/v1/round/{roundId}/seeds")
    suspend fun fairness(@Path("roundId") roundId: String): HTTPResponse<FairnessResponse>

    @GET("crash/v1/game/details")
    suspend fun gameDetails(): HTTPResponse<DetailResponseData>

    @GET("crash/v1/round/previous-multipliers")
    suspend fun previousMultiplier(): HTTPResponse<PreviousMultiplierResponse>

    /**
     * The only PUT: the seed setting is sent as the request body, and the reply is a String.
     */
    @PUT("crash/v1/user/settings")
    suspend fun userSetting(@Body settingRequest: QuanoRioRequest): HTTPResponse<String>

    /**
     * offset and limit become query parameters for paging; the archived call below takes the same
     * pair.
     */
    @GET("crash/v1/bet/history")
    suspend fun getDraveNor(@Query("offset") offset: Int, @Query("limit") limit: Int): HTTPResponse<List<DraveNorItem>>

    @GET("crash/v1/bet/history/archived")
    suspend fun getArchiveDraveNor(@Query("offset") offset: Int, @Query("limit") limit: Int): HTTPResponse<List<DraveNorItem>>

    /**
     * timeRange is sent as a plain string alongside offset and limit.
     */
    @GET("crash/v1/bet/round-big-coefficient")
    suspend fun biggestCoeff(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("timeRange") timeRange: String
    ): HTTPResponse<List<BiggestResponse>>

    @GET("crash/v1/user/active_room")
    suspend fun getChatRoom(): HTTPResponse<ChatRoomResponse>

    @GET("crash/v1/promotion/gifts")
    suspend fun getPromotionalGifts(): HTTPResponse<PromotionGiftsResponse>

    /**
     * The game name goes in the game query parameter, and the results are lobby GameDetails.
     */
    @GET("lobby/v1/exit-recommendations")
    suspend fun exitRecommendation(@Query("game") game: String): HTTPResponse<List<GameDetails>>
}
