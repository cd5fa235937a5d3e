/*
 * Declares the Retrofit endpoints of the game backend. Each method is a suspend call, so it must
 * run from a coroutine, and each returns its body wrapped in HTTPResponse. Paths have no leading
 * slash, so they resolve against the client's base URL. Most paths sit under spin-to-win, while
 * exit recommendations live under lobby and the chat room under games-common. The interface holds
 * no state of its own.
 */
package com.velravio.soldevo.remote

import com.velravio.commons.models.PromotionGiftsResponse
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.soldevo.model.DraveNorItem
import com.velravio.soldevo.model.PlaceBetPayload
import com.velravio.soldevo.model.response.ChatRoomResponse
import com.velravio.soldevo.model.response.GameAvailableResponse
import com.velravio.soldevo.model.response.GameDetailsResponse
import com.velravio.soldevo.model.response.GameInfoResponse
import com.velravio.soldevo.model.response.SoldeVoPlaceBetResponse
import com.velravio.soldevo.model.response.UserValidateResponse
import com.velravio.soldevo.model.response.WalletInfoResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SoldeVoInterface {

    /**
     * A POST that sends no body and no query parameters.
     */
    @POST("spin-to-win/v1/user/validate")
    suspend fun isUserValidate(): HTTPResponse<UserValidateResponse>

    @GET("spin-to-win/v1/user/wallet_info")
    suspend fun getWalletInfo() : HTTPResponse<WalletInfoResponse>

    @GET("spin-to-win/v1/round/info")
    suspend fun getGameInfo(): HTTPResponse<GameInfoResponse>

    @POST("spin-to-win/v1/bet/place_bet")
    suspend fun placeBet(
        @Body payload: PlaceBetPayload
    ): HTTPResponse<SoldeVoPlaceBetResponse>

    /**
     * The body type is Any, so this response stays untyped and callers must check its shape
     * themselves.
     */
    @GET("spin-to-win/v1/bet/recent_win")
    suspend fun getRecentWins(): HTTPResponse<Any>

    @GET("spin-to-win/v1/game/isAvailable")
    suspend fun isGameAvailable(): HTTPResponse<GameAvailableResponse>

    /**
     * lobbyName is sent as the query parameter named game, and the reply is a list of lobby
     * GameDetails.
     */
    @GET("lobby/v1/exit-recommendations")
    suspend fun exitRecommendation(@Query("game") lobbyName: String): HTTPResponse<List<GameDetails>>

    /**
     * This is the only endpoint here on the v2 path; every other spin-to-win path uses v1.
     */
    @GET("spin-to-win/v2/game/details")
    suspend fun getGameDetails(): HTTPResponse<GameDetailsResponse>

    /**
     * offset and limit go in the query string unchanged, and the archived variant below takes the
     * same pair and returns the same DraveNorItem list type.
     */
    @GET("spin-to-win/v1/bet/user_history")
    suspend fun getDraveNor(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): HTTPResponse<List<DraveNorItem>>

    @GET("spin-to-win/v1/bet/user_history/archived")
    suspend fun getArchiveDraveNor(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): HTTPResponse<List<DraveNorItem>>

    /**
     * gameName is passed as the gameName query parameter, and the reply is a list rather than a
     * single room.
     */
    @GET("games-common/v1/chat-room/get")
    suspend fun getChatRoom(@Query("gameName") gameName: String): HTTPResponse<List<ChatRoomResponse>>

    @GET("spin-to-win/v1/promotion/gifts")
    suspend fun getPromotionalGifts(): HTTPResponse<PromotionGiftsResponse>
}
