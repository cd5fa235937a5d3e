/*
 * Declares the rocket game's Retrofit endpoints as suspend functions, each returning its body
 * wrapped in HTTPResponse. Most sit under pocket-rockets/v1; gifts use games-common and exit
 * recommendations use lobby. Paged lists take offset and limit as query parameters, and the round
 * detail call takes its id in the path.
 */
package com.velravio.landenex.remote

import com.velravio.common.ui.model.PromotionGiftsResponse
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.landenex.model.response.ActiveRoomResponse
import com.velravio.landenex.model.response.BetDetails
import com.velravio.landenex.model.response.CurrentWaitingResponse
import com.velravio.landenex.model.response.DetailResponse
import com.velravio.landenex.model.response.DraveNorItem
import com.velravio.landenex.model.response.RecentRoundMultiplier
import com.velravio.landenex.model.response.RoundDetailResponse
import com.velravio.landenex.model.response.TopWinResponse
import com.velravio.landenex.model.response.UserValidateResponse
import com.velravio.landenex.model.response.WalletInfo
import com.velravio.lobby.remote.models.GameDetails
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Pocket rockets' REST calls (bets and cash-outs go over its socket). */
interface RocketInterface {

    @GET("pocket-rockets/v1/round")
    suspend fun round(): HTTPResponse<CurrentWaitingResponse>

    @GET("pocket-rockets/v1/round/recent-multipliers")
    suspend fun getRecentRoundMultiplier(): HTTPResponse<RecentRoundMultiplier>

    /**
     * roundId fills the {roundId} segment, so 42 requests pocket-rockets/v1/round/42/detail.
     */
    @GET("pocket-rockets/v1/round/{roundId}/detail")
    suspend fun getRoundDetailResponse(@Path("roundId") roundId: Long): HTTPResponse<RoundDetailResponse>

    /**
     * The page is chosen by offset and limit; the archived path below takes the same pair.
     */
    @GET("pocket-rockets/v1/bet/history")
    suspend fun getDraveNor(@Query("offset") offset: Int, @Query("limit") limit: Int): HTTPResponse<List<DraveNorItem>>

    @GET("pocket-rockets/v1/bet/history/archived")
    suspend fun getArchiveDraveNor(@Query("offset") offset: Int, @Query("limit") limit: Int): HTTPResponse<List<DraveNorItem>>

    /**
     * Returns a list, since each DetailResponse holds the limits of a single rocket.
     */
    @GET("pocket-rockets/v1/game/details")
    suspend fun gameDetails(): HTTPResponse<List<DetailResponse>>

    @GET("pocket-rockets/v1/bet/user-bets")
    suspend fun getUserBet(@Query("offset") offset: Int, @Query("limit") limit: Int): HTTPResponse<List<BetDetails>>

    @GET("pocket-rockets/v1/bet/user-bets/archived")
    suspend fun getArchiveUserBet(@Query("offset") offset: Int, @Query("limit") limit: Int): HTTPResponse<List<BetDetails>>

    /**
     * The only POST here. It sends no body and answers whether the user may play, along with the
     * balance and nickname.
     */
    @POST("pocket-rockets/v1/user/validate")
    suspend fun userValidate(): HTTPResponse<UserValidateResponse>

    @GET("pocket-rockets/v1/user/wallet_info")
    suspend fun walletInfo(): HTTPResponse<WalletInfo>

    @GET("pocket-rockets/v1/user/active_room")
    suspend fun activeRoom(): HTTPResponse<ActiveRoomResponse>

    /**
     * This call and the two after it take no parameters and return BetDetails lists: for the
     * waiting round, for the active round and for the user's active bets.
     */
    @GET("pocket-rockets/v1/bet/waiting-round-bets")
    suspend fun waitingRoundBets(): HTTPResponse<List<BetDetails>>

    @GET("pocket-rockets/v1/bet/active-round-bets")
    suspend fun activeRoundBets(): HTTPResponse<List<BetDetails>>

    @GET("pocket-rockets/v1/bet/active-user-bets")
    suspend fun activeUserBets(): HTTPResponse<List<BetDetails>>

    @GET("games-common/v1/promotion/gifts")
    suspend fun getPromotionalGifts(): HTTPResponse<PromotionGiftsResponse>

    /**
     * All four values go out as query parameters; this interface does not check sortBy or
     * timeRange.
     */
    @GET("pocket-rockets/v1/bet/top-wins")
    suspend fun topWins(
        @Query("sortBy") sortBy: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("timeRange") timeRange: String,
    ): HTTPResponse<List<TopWinResponse>>

    /**
     * game names the game whose recommendations are requested, under the lobby path.
     */
    @GET("lobby/v1/exit-recommendations")
    suspend fun exitRecommendation(@Query("game") game: String): HTTPResponse<List<GameDetails>>
}
