/*
 * Declares the crash-initiated game's REST calls for Retrofit. Each call is a suspend function, so
 * it must run inside a coroutine, and each wraps its body in HTTPResponse. Most paths sit under
 * crash-initiated/v1. The exit-recommendation and chat-room calls use shared lobby and
 * games-common paths and take the game's name as a query.
 */
package com.velravio.crashInitiated.remote

import com.velravio.common.ui.model.PromotionGiftsResponse
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.crashInitiated.model.request.PlaceBetPayload
import com.velravio.crashInitiated.model.response.CrashInitiatedCoeffListResponse
import com.velravio.crashInitiated.model.response.CrashInitiatedPlaceBetResponse
import com.velravio.crashInitiated.model.response.DetailResponse
import com.velravio.crashInitiated.model.response.DraveNorItem
import com.velravio.crashInitiated.model.response.GameAvailableResponse
import com.velravio.crashInitiated.model.response.UserValidateResponse
import com.velravio.crashInitiated.model.response.WalletInfoResponse
import com.velravio.crashInitiated.remote.models.ChatRoomResponse
import com.velravio.lobby.remote.models.GameDetails
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The player-started crash game's REST calls: a bet is settled at once against the round it starts. */
interface CrashInitiatedInterface {
    /**
     * Lists the games to suggest when the player leaves, chosen by the game query.
     */
    @GET("lobby/v1/exit-recommendations")
    suspend fun exitRecommendation(@Query("game") game: String): HTTPResponse<List<GameDetails>>

    @GET("games-common/v1/chat-room/get")
    suspend fun getChatRoom(@Query("gameName") gameName: String): HTTPResponse<List<ChatRoomResponse>>

    /**
     * Fetches the stake and coefficient limits and the chip values, read into DetailResponse.
     */
    @GET("crash-initiated/v1/game/details")
    suspend fun gameDetails(): HTTPResponse<DetailResponse>

    @GET("crash-initiated/v1/user/wallet_info")
    suspend fun walletInfo(): HTTPResponse<WalletInfoResponse>

    @GET("crash-initiated/v1/promotion/gifts")
    suspend fun getPromotionalGifts(): HTTPResponse<PromotionGiftsResponse>

    @GET("crash-initiated/v1/game/isAvailable")
    suspend fun isGameAvailable(): HTTPResponse<GameAvailableResponse>

    /**
     * A POST with no body; the answer says whether the player is allowed to play.
     */
    @POST("crash-initiated/v1/user/validate")
    suspend fun userValidate(): HTTPResponse<UserValidateResponse>

    /**
     * Sends the bet as the request body. Coeff and amount travel as strings, not numbers.
     */
    @POST("crash-initiated/v1/bet/place_bet")
    suspend fun placeBet(@Body body: PlaceBetPayload): HTTPResponse<CrashInitiatedPlaceBetResponse>

    /**
     * The offset and limit query values page the list; the archived call below pages the same way.
     */
    @GET("crash-initiated/v1/bet/user_history")
    suspend fun getDraveNor(@Query("offset") offset: Int, @Query("limit") limit: Int): HTTPResponse<List<DraveNorItem>>

    @GET("crash-initiated/v1/bet/user_history/archived")
    suspend fun getArchiveDraveNor(@Query("offset") offset: Int, @Query("limit") limit: Int): HTTPResponse<List<DraveNorItem>>

    /**
     * Here limit is a String, unlike the Int limit of the history calls.
     */
    @GET("crash-initiated/v1/round/coefficients")
    suspend fun getCoeffList(@Query("limit") limit: String): HTTPResponse<List<CrashInitiatedCoeffListResponse>>
}
