package com.velravio.pelnobex.remote.api

import com.velravio.commons.models.PromotionGiftsResponse
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.pelnobex.remote.models.DraveNorItem
import com.velravio.pelnobex.remote.models.ChatRoomResponse
import com.velravio.pelnobex.remote.models.DetailResponse
import com.velravio.pelnobex.remote.models.GameAvailableResponse
import com.velravio.pelnobex.remote.models.PlaceBetRequest
import com.velravio.pelnobex.remote.models.PlaceBetResponse
import com.velravio.pelnobex.remote.models.UserValidateResponse
import com.velravio.pelnobex.remote.models.WalletInfo

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The game's calls return a nullable HTTPResponse, so callers must handle a null body as well as a
 * failed call; the gifts and the history, which their view models read directly, return one always.
 */
interface PelnoBexInterface {

    /**
     * The gift, validate, wallet, availability, bet, details and history paths are relative to the
     * Retrofit base URL, under spin-da-bottle/v1.
     */
    @GET("spin-da-bottle/v1/promotion/gifts")
    suspend fun getPromotionalGifts(): HTTPResponse<PromotionGiftsResponse>

    /*
     * Exit recommendation
     */
    @GET("lobby/v1/exit-recommendations")
    suspend fun exitRecommendation(@Query("game") gameUrl: String): HTTPResponse<List<GameDetails>>?

    /*
     * User validate spin da bottle
     */
    @POST("spin-da-bottle/v1/user/validate")
    suspend fun userValidate(): HTTPResponse<UserValidateResponse>?


    /*
     * Wallet Info/balance
     */
    @GET("spin-da-bottle/v1/user/walletInfo")
    suspend fun walletInfo(): HTTPResponse<WalletInfo>?


    /*
     * Game isAvailable
     */
    @GET("spin-da-bottle/v1/game/isAvailable")
    suspend fun isGameAvailable(): HTTPResponse<GameAvailableResponse>?

    /*
     * Place Bet Api
     */
    @POST("spin-da-bottle/v1/bet/placeBet")
    suspend fun placeBet(@Body placeBetRequest: PlaceBetRequest): HTTPResponse<PlaceBetResponse>?

    /*
   * Game Details Api
   */
    @GET("spin-da-bottle/v1/game/details")
    suspend fun gameDetails(): HTTPResponse<DetailResponse>?

    /*
     * Chat Room Api
     */
    @GET("games-common/v1/chat-room/get")
    suspend fun getChatRoom(@Query("gameName") gameName: String): HTTPResponse<List<ChatRoomResponse>>?

    /**
     * User history
     */
    @GET("spin-da-bottle/v1/bet/userHistory")
    suspend fun getDraveNor(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): HTTPResponse<List<DraveNorItem>>

    /**
     * User history archive
     */
    @GET("spin-da-bottle/v1/bet/userHistory/archived")
    suspend fun getArchiveDraveNor(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): HTTPResponse<List<DraveNorItem>>

}
