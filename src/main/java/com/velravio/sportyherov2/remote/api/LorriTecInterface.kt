/*
 * Declares the game's HTTP endpoints as Retrofit suspend functions. Each one resolves a path
 * against the client's base URL and decodes the body into an HTTPResponse of the listed model.
 * Round, wallet and availability reads are GETs, bets and cash-outs are POSTs that send their
 * request object as the body, and settings go by PUT. History and top-win lists are paged with
 * offset and limit query parameters. The {roundId} and {id} path segments are filled from the
 * annotated argument.
 */
package com.velravio.sportyherov2.remote.api

import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.tournament.model.TournamentHistoryResponse
import com.velravio.commons.tournament.model.TournamentRankListResponse
import com.velravio.sportyherov2.remote.models.ActiveRoomResponse
import com.velravio.sportyherov2.remote.models.BiggestResponse
import com.velravio.sportyherov2.remote.models.CashoutRequest
import com.velravio.sportyherov2.remote.models.ChatRoomResponse
import com.velravio.sportyherov2.remote.models.DetailResponseData
import com.velravio.sportyherov2.remote.models.DraveNorItem
import com.velravio.sportyherov2.remote.models.FairnessResponse
import com.velravio.sportyherov2.remote.models.GameAvailableResponse
import com.velravio.sportyherov2.remote.models.PlaceBetRequest
import com.velravio.sportyherov2.remote.models.PlaceBetResponse
import com.velravio.sportyherov2.remote.models.PreviousMultiplierResponse
import com.velravio.sportyherov2.remote.models.QuanoRioRequest
import com.velravio.sportyherov2.remote.models.RoundResponse
import com.velravio.sportyherov2.remote.models.TopBets
import com.velravio.sportyherov2.remote.models.TopWinResponse
import com.velravio.sportyherov2.remote.models.TopWinResponseV2
import com.velravio.sportyherov2.remote.models.UserValidateResponse
import com.velravio.sportyherov2.remote.models.WalletInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The multiplier game's REST calls (on ApiFactory.lorriTecInterface), each answered in HTTPResponse. */
interface LorriTecInterface {
    @GET("sporty-hero/v1/round")
    suspend fun getRound(): HTTPResponse<RoundResponse>

    @POST("sporty-hero/v1/user/validate")
    suspend fun userValidate(): HTTPResponse<UserValidateResponse>

    @GET("sporty-hero/v1/user/wallet_info")
    suspend fun walletInfo(): HTTPResponse<WalletInfo>

    @GET("sporty-hero/v1/user/available")
    suspend fun isGameAvailable(): HTTPResponse<GameAvailableResponse>

    @GET("sporty-hero/v2/game/details")
    suspend fun gameDetails(): HTTPResponse<DetailResponseData>

    @GET("sporty-hero/v1/user/active_room")
    suspend fun activeRoom(): HTTPResponse<ActiveRoomResponse>

    /**
     * This uses the same path as activeRoom but reads the reply into ChatRoomResponse, which maps
     * the roomId and botId keys onto chatRoomId and botUserId.
     */
    @GET("sporty-hero/v1/user/active_room")
    suspend fun getChatRoom(): HTTPResponse<ChatRoomResponse>

    @POST("sporty-hero/v1/bet")
    suspend fun placeBet(@Body body: PlaceBetRequest): HTTPResponse<PlaceBetResponse>

    /**
     * The reply's data is a plain string, not a model.
     */
    @POST("sporty-hero/v1/bet/cashout")
    suspend fun cashout(@Body body: CashoutRequest): HTTPResponse<String>

    @GET("sporty-hero/v1/bet/active-user-bets")
    suspend fun activeUserBets(): HTTPResponse<List<TopBets>>

    /**
     * Range and over-under bets each have their own list of active bets next to the classic one
     * above.
     */
    @GET("sporty-hero/v1/bet/range/active-user-bets")
    suspend fun activeRangeUserBets(): HTTPResponse<List<TopBets>>

    @GET("sporty-hero/v1/bet/over-under/active-user-bets")
    suspend fun activeOverUnderUserBets(): HTTPResponse<List<TopBets>>

    /**
     * These v2 endpoints list everybody's bets in the running round and in the waiting one.
     */
    @GET("sporty-hero/v2/bet/active-round-bets")
    suspend fun activeRoundBets(): HTTPResponse<List<TopBets>>

    @GET("sporty-hero/v2/bet/waiting-round-bets")
    suspend fun waitingRoundBet(): HTTPResponse<List<TopBets>>

    /**
     * The round id goes into the path as text, so fairness("42") asks for
     * sporty-hero/v1/round/42/seeds.
     */
    @GET("sporty-hero/v1/round/{roundId}/seeds")
    suspend fun fairness(@Path("roundId") roundId: String): HTTPResponse<FairnessResponse>

    @GET("sporty-hero/v1/round/previous-multipliers")
    suspend fun previousMultiplier(): HTTPResponse<PreviousMultiplierResponse>

    /**
     * The result is left untyped: its data is whatever the converter makes of the JSON.
     */
    @GET("sporty-hero/v1/odds/payout/under/fetchAll")
    suspend fun getUnderRange(): HTTPResponse<Any>

    /**
     * Sends the sound and music flags by PUT, and the reply's data is a plain string.
     */
    @PUT("sporty-hero/v1/user/settings")
    suspend fun userSetting(@Body settingRequest: QuanoRioRequest): HTTPResponse<String>

    /**
     * Six paged history calls follow, for classic, range and over-under bets, each with a live and
     * an archived list. Each passes offset and limit straight through as query parameters, for
     * example ?offset=20&limit=10.
     */
    @GET("sporty-hero/v1/bet/history")
    suspend fun getDraveNor(@Query("offset") offset: Int, @Query("limit") limit: Int): HTTPResponse<List<DraveNorItem>>

    @GET("sporty-hero/v1/bet/history/archived")
    suspend fun getArchiveDraveNor(@Query("offset") offset: Int, @Query("limit") limit: Int): HTTPResponse<List<DraveNorItem>>

    @GET("sporty-hero/v1/bet/range/history")
    suspend fun getRangeDraveNor(@Query("offset") offset: Int, @Query("limit") limit: Int): HTTPResponse<List<DraveNorItem>>

    @GET("sporty-hero/v1/bet/range/history/archived")
    suspend fun getArchiveBetRangeHistory(@Query("offset") offset: Int, @Query("limit") limit: Int): HTTPResponse<List<DraveNorItem>>

    @GET("sporty-hero/v1/bet/over-under/history")
    suspend fun getBetOverUnderHistory(@Query("offset") offset: Int, @Query("limit") limit: Int): HTTPResponse<List<DraveNorItem>>

    @GET("sporty-hero/v1/bet/over-under/history/archived")
    suspend fun getArchiveBetOverUnderHistory(@Query("offset") offset: Int, @Query("limit") limit: Int): HTTPResponse<List<DraveNorItem>>

    /**
     * sortBy and timeRange are passed through unchanged as query text.
     */
    @GET("sporty-hero/v1/bet/top-wins")
    suspend fun getTopWins(
        @Query("sortBy") sortBy: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("timeRange") timeRange: String,
    ): HTTPResponse<List<TopWinResponse>>

    /**
     * This is the same query as getTopWins at the v2 path, decoded into TopWinResponseV2, whose
     * cashoutCoefficient is a Double rather than a String.
     */
    @GET("sporty-hero/v2/bet/top-wins")
    suspend fun getTopWinsV2(
        @Query("sortBy") sortBy: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("timeRange") timeRange: String,
    ): HTTPResponse<List<TopWinResponseV2>>

    /**
     * Fetches one win by its id, decoded into the serializable TopWinResponse.
     */
    @GET("sporty-hero/v1/bet/top-wins/{id}/details")
    suspend fun getTopWinsDetail(@Path("id") id: String): HTTPResponse<TopWinResponse>

    /**
     * Returns the biggest round multipliers, paged like the histories but without sortBy.
     */
    @GET("sporty-hero/v1/bet/round-big-coefficient")
    suspend fun getBiggestCoeff(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("timeRange") timeRange: String,
    ): HTTPResponse<List<BiggestResponse>>

    /**
     * Tournament calls take a Long id in the path, and joining one is a POST whose reply data is a
     * string.
     */
    @GET("sporty-hero/v1/tournament/{id}/rank-list")
    suspend fun fetchTournamentRankList(@Path("id") id: Long): HTTPResponse<TournamentRankListResponse>

    @GET("sporty-hero/v1/tournament/{id}/history")
    suspend fun getTournamentHistory(@Path("id") id: Long): HTTPResponse<List<TournamentHistoryResponse>>

    @POST("sporty-hero/v1/tournament/{id}/join")
    suspend fun joinTournament(@Path("id") id: Long): HTTPResponse<String>
}
