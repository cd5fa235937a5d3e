/*
 * Declares the Retrofit contract for the ping-pong game backend. Retrofit generates the
 * implementation: each suspend method maps to one HTTP endpoint, suspends the calling coroutine
 * until the reply arrives, and decodes the body into HTTPResponse wrapping the declared payload
 * type. Read endpoints cover rounds, wallet, active bets, history and leaderboards. Write
 * endpoints send a serialized body to place bets, cash out and save settings. Paged lists share
 * one offset and limit pair, and no method depends on another having been called first.
 */
package com.velravio.pingpong.remote.api

import com.velravio.commons.models.PromotionGiftsResponse
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.pingpong.remote.models.ActiveRoomResponse
import com.velravio.pingpong.remote.models.DraveNorItem
import com.velravio.pingpong.remote.models.BiggestResponse
import com.velravio.pingpong.remote.models.CashoutRequest
import com.velravio.pingpong.remote.models.ChatRoomResponse
import com.velravio.pingpong.remote.models.DetailResponseData
import com.velravio.pingpong.remote.models.FairnessResponse
import com.velravio.pingpong.remote.models.GameAvailableResponse
import com.velravio.pingpong.remote.models.PlaceBetRequest
import com.velravio.pingpong.remote.models.PlaceBetResponse
import com.velravio.pingpong.remote.models.PreviousMultiplierResponse
import com.velravio.pingpong.remote.models.QuanoRioRequest
import com.velravio.pingpong.remote.models.RoundResponse
import com.velravio.pingpong.remote.models.TopBets
import com.velravio.pingpong.remote.models.TopWinResponse
import com.velravio.pingpong.remote.models.UserValidateResponse
import com.velravio.pingpong.remote.models.WalletInfo

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * None of these paths starts with a slash, so Retrofit resolves each one relative to the base URL
 * given to the builder, keeping any path segment that URL already carries.
 */
interface PingPongInterface {
    @GET("ping-pong/v1/round")
    suspend fun round(): HTTPResponse<RoundResponse>

    @POST("ping-pong/v1/user/validate")
    suspend fun userValidate(): HTTPResponse<UserValidateResponse>

    @GET("ping-pong/v1/user/wallet_info")
    suspend fun walletInfo(): HTTPResponse<WalletInfo>

    /**
     * Retrofit URL-encodes id and puts it in place of {id}; for example, id "abc" requests
     * ping-pong/v1/bet/top-wins/abc/details.
     */
    @GET("ping-pong/v1/bet/top-wins/{id}/details")
    suspend fun topWinsDetail(@Path("id") id: String): HTTPResponse<TopWinResponse>

    @GET("ping-pong/v1/bet/active-user-bets")
    suspend fun activeUserBets(): HTTPResponse<List<TopBets>>

    @GET("ping-pong/v1/bet/range/active-user-bets")
    suspend fun activeRangeUserBets(): HTTPResponse<List<TopBets>>

    @GET("ping-pong/v1/bet/over-under/active-user-bets")
    suspend fun activeOverUnderUserBets(): HTTPResponse<List<TopBets>>

    /**
     * roundId fills {roundId} the same way, so each call asks for the seeds of one round only.
     */
    @GET("ping-pong/v1/round/{roundId}/seeds")
    suspend fun fairness(@Path("roundId") roundId: String): HTTPResponse<FairnessResponse>

    /**
     * The converter registered with Retrofit serializes PlaceBetRequest as the request body.
     */
    @POST("ping-pong/v1/bet")
    suspend fun placeBet(@Body body: PlaceBetRequest): HTTPResponse<PlaceBetResponse>

    /**
     * The cashout reply is decoded with a plain String payload, so callers get no typed result
     * beyond it.
     */
    @POST("ping-pong/v1/bet/cashout")
    suspend fun cashout(@Body body: CashoutRequest): HTTPResponse<String>

    /**
     * The payload is typed Any, so its shape is whatever the converter produces for untyped data,
     * and callers must inspect it themselves.
     */
    @GET("ping-pong/v1/odds/payout/under/fetchAll")
    suspend fun fetchUnderRange(): HTTPResponse<Any>

    @GET("ping-pong/v1/round/previous-multipliers")
    suspend fun previousMultiplier(): HTTPResponse<PreviousMultiplierResponse>

    /**
     * Settings are replaced with PUT, carrying QuanoRioRequest as the body.
     */
    @PUT("ping-pong/v1/user/settings")
    suspend fun userSetting(
        @Body settingRequest: QuanoRioRequest
    ): HTTPResponse<String>

    /**
     * All four parameters are non-null, so every request sends them as query parameters; offset 20
     * with limit 10 asks for the third page of ten wins.
     */
    @GET("ping-pong/v1/bet/top-wins")
    suspend fun topWins(
        @Query("sortBy") sortBy: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("timeRange") timeRange: String
    ): HTTPResponse<List<TopWinResponse>>

    @GET("ping-pong/v1//bet/round-big-coefficient")
    suspend fun biggestCoeff(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("timeRange") timeRange: String
    ): HTTPResponse<List<BiggestResponse>>

    /**
     * The six history methods share this offset and limit paging and cover live and archived
     * records for three bet kinds, all decoded into the same DraveNorItem list.
     */
    @GET("ping-pong/v1/bet/history")
    suspend fun getDraveNor(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): HTTPResponse<List<DraveNorItem>>

    @GET("ping-pong/v1//bet/history/archived")
    suspend fun getArchiveDraveNor(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): HTTPResponse<List<DraveNorItem>>

    @GET("ping-pong/v1/bet/range/history")
    suspend fun getBetRangeHistory(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): HTTPResponse<List<DraveNorItem>>

    @GET("ping-pong/v1//bet/range/history/archived")
    suspend fun getRangeArchiveDraveNor(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): HTTPResponse<List<DraveNorItem>>

    @GET("ping-pong/v1/bet/over-under/history")
    suspend fun getBetOverUnderHistory(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): HTTPResponse<List<DraveNorItem>>

    @GET("ping-pong/v1//bet/over-under/history/archived")
    suspend fun getOverUnderArchiveDraveNor(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): HTTPResponse<List<DraveNorItem>>

    @GET("ping-pong/v1/user/available")
    suspend fun isGameAvailable(): HTTPResponse<GameAvailableResponse>

    /**
     * This method calls the same endpoint as activeRoom but decodes the reply into a different
     * model.
     */
    @GET("ping-pong/v1/user/active_room")
    suspend fun getChatRoom(): HTTPResponse<ChatRoomResponse>
    @GET("ping-pong/v2/game/details")
    suspend fun gameDetails(): HTTPResponse<DetailResponseData>
    /**
     * This is the only call outside the ping-pong prefix; the game value is sent as a query
     * parameter to the lobby service.
     */
    @GET("lobby/v1/exit-recommendations")
    suspend fun exitRecommendation(@Query("game") game: String): HTTPResponse<List<GameDetails>>
    @GET("ping-pong/v1/user/active_room")
    suspend fun activeRoom(): HTTPResponse<ActiveRoomResponse>

    /**
     * Like gameDetails, this call uses the v2 prefix rather than v1.
     */
    @GET("ping-pong/v2/bet/waiting-round-bets")
    suspend fun waitingRoundBets(): HTTPResponse<List<TopBets>>

    @GET("ping-pong/v2/bet/active-round-bets")
    suspend fun activeRoundBets(): HTTPResponse<List<TopBets>>

    @GET("ping-pong/v1/promotion/gifts")
    suspend fun getPromotionalGifts(): HTTPResponse<PromotionGiftsResponse>
}
