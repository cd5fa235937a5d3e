/*
 * Declares the Retrofit suspend endpoints the rush code uses to read coefficients, user bet
 * history, game state, wallet and gifts, to place bets, and to fetch chat rooms and lobby exit
 * recommendations. Each call returns its payload wrapped in HTTPResponse, and paths are relative
 * to the Retrofit base URL.
 */
package com.velravio.rush.remote

import com.velravio.common.ui.model.PromotionGiftsResponse
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.rush.model.request.PlaceBetPayload
import com.velravio.rush.model.response.DraveNorItem
import com.velravio.rush.model.response.ChatRoomResponse
import com.velravio.rush.model.response.DetailResponse
import com.velravio.rush.model.response.GameAvailableResponse
import com.velravio.rush.model.response.RushCoeffListResponse
import com.velravio.rush.model.response.RushPlaceBetResponse
import com.velravio.rush.model.response.UserValidateResponse
import com.velravio.rush.model.response.WalletInfoResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RushInterface {

    /**
     * The limit is sent as a string query value, so callers that omit it send limit=30.
     */
    @GET("rush/v1/bet/coefficient/latest")
    suspend fun getCoeffList(
        @Query(value = "limit") limit: String = "30"
    ): HTTPResponse<List<RushCoeffListResponse>>

    /**
     * Offset and limit have no defaults, so callers must pass both to page through this history.
     */
    @GET("rush/v1/bet/userHistory")
    suspend fun getDraveNor(
        @Query(value = "offset") offset: Int,
        @Query(value = "limit") limit: Int
    ): HTTPResponse<List<DraveNorItem>>

    /**
     * This takes the same offset and limit paging as the non-archived history, against a separate
     * path.
     */
    @GET("rush/v1/bet/userHistory/archived")
    suspend fun getArchiveDraveNor(
        @Query(value = "offset") offset: Int,
        @Query(value = "limit") limit: Int
    ): HTTPResponse<List<DraveNorItem>>

    @GET("rush/v1/game/isAvailable")
    suspend fun isGameAvailable(): HTTPResponse<GameAvailableResponse>

    @GET("rush/v1/game/details")
    suspend fun gameDetails(): HTTPResponse<DetailResponse>

    /**
     * The payload is sent as the request body, so its fields decide what the server receives.
     */
    @POST("rush/v1/bet/placeBet")
    suspend fun placeBet(@Body payload: PlaceBetPayload): HTTPResponse<RushPlaceBetResponse>

    /**
     * This is a POST with no body.
     */
    @POST("rush/v1/user/validate")
    suspend fun userValidate(): HTTPResponse<UserValidateResponse>

    @GET("rush/v1/user/walletInfo")
    suspend fun walletInfo(): HTTPResponse<WalletInfoResponse>

    @GET("rush/v1/promotion/gifts")
    suspend fun getPromotionalGifts(): HTTPResponse<PromotionGiftsResponse>

    /**
     * gameName defaults to "Rush", and this path sits under games-common rather than rush/v1.
     */
    @GET("games-common/v1/chat-room/get")
    suspend fun getChatRoom(@Query(value = "gameName") gameName: String = "Rush"): HTTPResponse<List<ChatRoomResponse>>

    /**
     * This path is under lobby, and game has no default.
     */
    @GET("lobby/v1/exit-recommendations")
    suspend fun exitRecommendation(@Query(value = "game") game: String): HTTPResponse<List<GameDetails>>
}
