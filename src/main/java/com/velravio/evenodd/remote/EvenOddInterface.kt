/*
 * Declares even-odd's Retrofit calls as suspend functions that return HTTPResponse, so each must
 * be called from a coroutine. Most paths sit under even-odd/v1. The exit-recommendation and
 * chat-room calls use shared lobby and games-common paths.
 */
package com.velravio.evenodd.remote

import com.velravio.commons.models.PromotionGiftsResponse
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.evenodd.remote.models.ChatRoomResponse
import com.velravio.evenodd.remote.models.DetailResponse
import com.velravio.evenodd.remote.models.DraveNorItem
import com.velravio.evenodd.remote.models.GameAvailableResponse
import com.velravio.evenodd.remote.models.PlaceBetRequest
import com.velravio.evenodd.remote.models.PlaceBetResponse
import com.velravio.evenodd.remote.models.UserValidateResponse
import com.velravio.evenodd.remote.models.WalletInfo
import com.velravio.lobby.remote.models.GameDetails
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** Even-odd's calls (EvenOddRepository's), under even-odd/v1 of the games' base URL. */
interface EvenOddInterface {

    @GET("even-odd/v1/game/details")
    suspend fun gameDetails(): HTTPResponse<DetailResponse>

    /**
     * The archived history takes the same offset and limit paging as the current history below.
     */
    @GET("even-odd/v1/bet/userHistory/archived")
    suspend fun getArchiveDraveNor(@Query("offset") offset: Int, @Query("limit") limit: Int): HTTPResponse<List<DraveNorItem>>

    @GET("even-odd/v1/bet/userHistory")
    suspend fun getDraveNor(@Query("offset") offset: Int, @Query("limit") limit: Int): HTTPResponse<List<DraveNorItem>>

    /**
     * The game's URL is sent as the game query.
     */
    @GET("lobby/v1/exit-recommendations")
    suspend fun exitRecommendation(@Query("game") gameUrl: String): HTTPResponse<List<GameDetails>>

    @GET("games-common/v1/chat-room/get")
    suspend fun getChatRoom(@Query("gameName") gameName: String): HTTPResponse<List<ChatRoomResponse>>

    @GET("even-odd/v1/promotion/gifts")
    suspend fun getPromotionalGifts(): HTTPResponse<PromotionGiftsResponse>

    @GET("even-odd/v1/game/isAvailable")
    suspend fun isGameAvailable(): HTTPResponse<GameAvailableResponse>

    /**
     * The pick and the stake go as the request body. The answer carries the dice, their sum, the
     * decision and the payout.
     */
    @POST("even-odd/v1/bet/placeBet")
    suspend fun placeBet(@Body placeBetRequest: PlaceBetRequest): HTTPResponse<PlaceBetResponse>

    /**
     * A POST with no body.
     */
    @POST("even-odd/v1/user/validate")
    suspend fun userValidate(): HTTPResponse<UserValidateResponse>

    @GET("even-odd/v1/user/walletInfo")
    suspend fun walletInfo(): HTTPResponse<WalletInfo>
}
