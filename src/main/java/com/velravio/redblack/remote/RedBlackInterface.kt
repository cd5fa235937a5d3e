/*
 * Declares the red-black game's HTTP calls as Retrofit suspend functions, each with its body
 * wrapped in HTTPResponse. Bet history comes in current and archived pages by offset and limit. A
 * round is initialised, bets are placed, bet amounts are fetched and the round is ended with its
 * stats. Lobby exit recommendations and the chat room are looked up by game name.
 */
package com.velravio.redblack.remote

import com.velravio.common.ui.model.PromotionGiftsResponse
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.redblack.remote.models.ChatRoomResponse
import com.velravio.redblack.remote.models.DraveNorItem
import com.velravio.redblack.remote.models.EndRoundStatsItem
import com.velravio.redblack.remote.models.FetchBetAmountResponse
import com.velravio.redblack.remote.models.GameAvailableResponse
import com.velravio.redblack.remote.models.PlaceBetRequest
import com.velravio.redblack.remote.models.PlaceBetResponse
import com.velravio.redblack.remote.models.RoundInitializeResponse
import com.velravio.redblack.remote.models.RoundRequest
import com.velravio.redblack.remote.models.UserValidateResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit service of the red-black game (the calls RedBlackRepository makes); paths are relative to
 * the client's base URL, laid out as the other games' services are.
 */
interface RedBlackInterface {

    /**
     * The page is chosen by query parameters; offset 20 with limit 10 requests
     * "?offset=20&limit=10".
     */
    @GET("red-black/v1/bet/user_history/archived")
    suspend fun getArchiveDraveNor(@Query("offset") offset: Int, @Query("limit") limit: Int): HTTPResponse<List<DraveNorItem>>

    @GET("red-black/v1/bet/user_history")
    suspend fun getDraveNor(@Query("offset") offset: Int, @Query("limit") limit: Int): HTTPResponse<List<DraveNorItem>>

    @GET("lobby/v1/exit-recommendations")
    suspend fun exitRecommendation(@Query("game") gameName: String): HTTPResponse<List<GameDetails>>

    @GET("games-common/v1/chat-room/get")
    suspend fun getChatRoom(@Query("gameName") gameName: String): HTTPResponse<List<ChatRoomResponse>>

    /**
     * The client's converter serialises the request as the POST body.
     */
    @POST("red-black/v1/bet/place_bet")
    suspend fun placeBet(@Body request: PlaceBetRequest): HTTPResponse<PlaceBetResponse>

    /**
     * Both round calls send a RoundRequest body. The end call returns a list of EndRoundStatsItem,
     * the type EndRoundStats lists.
     */
    @POST("red-black/v1/round/bet_amount")
    suspend fun fetchBetAmount(@Body request: RoundRequest): HTTPResponse<FetchBetAmountResponse>

    @POST("red-black/v1/round/end")
    suspend fun endRound(@Body request: RoundRequest): HTTPResponse<List<EndRoundStatsItem>>

    @GET("red-black/v1/promotion/gifts")
    suspend fun getPromotionalGifts(): HTTPResponse<PromotionGiftsResponse>

    /**
     * A POST with no body, where only the path and the client's own setup go out.
     */
    @POST("red-black/v1/round/initialize")
    suspend fun roundInitialize(): HTTPResponse<RoundInitializeResponse>

    @GET("red-black/v1/game/isAvailable")
    suspend fun isGameAvailable(): HTTPResponse<GameAvailableResponse>

    @POST("red-black/v1/user/validate")
    suspend fun userValidate(): HTTPResponse<UserValidateResponse>
}
