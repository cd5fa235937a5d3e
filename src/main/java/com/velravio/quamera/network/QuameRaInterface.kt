/*
 * Declares fruit hunt's Retrofit endpoints as suspend functions, each typed to an HTTPResponse
 * wrapper. Paths are relative to the base URL of the Retrofit instance that builds this interface.
 * Reads use GET with query parameters, and writes use POST with a body.
 */
package com.velravio.quamera.network

import com.velravio.commons.models.PromotionGiftsResponse
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.evenodd.remote.models.ChatRoomResponse
import com.velravio.evenodd.remote.models.WalletInfo
import com.velravio.pelnobex.remote.models.DetailResponse
import com.velravio.quamera.network.models.FHDraveNorItem
import com.velravio.quamera.network.models.FHIsAvailable
import com.velravio.quamera.network.models.FHPlaceBetRequest
import com.velravio.quamera.network.models.FHPlaceBetResponse
import com.velravio.quamera.network.models.FHUserDataResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** Retrofit service of fruit hunt (FHRemoteRepo's calls); each answer comes in an HTTPResponse. */
interface QuameRaInterface {

    /**
     * Pages the bet history through the offset and limit query parameters.
     */
    @GET("fruit-hunt/v1/bet/userHistory")
    suspend fun getDraveNor(
        @Query(value = "offset") offset: Int,
        @Query(value = "limit") limit: Int
    ): HTTPResponse<List<FHDraveNorItem>>

    /**
     * The payload type is nullable, so the details can come back empty.
     */
    @GET("fruit-hunt/v1/game/details")
    suspend fun gameDetails(): HTTPResponse<DetailResponse?>

    @GET("fruit-hunt/v1/promotion/gifts")
    suspend fun getPromotionalGifts(): HTTPResponse<PromotionGiftsResponse>

    @GET("fruit-hunt/v1/game/isAvailable")
    suspend fun isGameAvailable(): HTTPResponse<FHIsAvailable>

    @POST("fruit-hunt/v1/bet/placeBet")
    suspend fun placeBet(@Body body: FHPlaceBetRequest): HTTPResponse<FHPlaceBetResponse>

    /**
     * Sends an FHUserDataResponse as the body and gets the same type back.
     */
    @POST("fruit-hunt/v1/user/update")
    suspend fun userUpdate(@Body request: FHUserDataResponse): HTTPResponse<FHUserDataResponse>

    /**
     * A POST with no body; the answer carries the user's play permission.
     */
    @POST("fruit-hunt/v1/user/validate")
    suspend fun userValidate(): HTTPResponse<FHUserDataResponse>

    /**
     * The only path outside the fruit-hunt prefix; gameName selects the room.
     */
    @GET("games-common/v1/chat-room/get")
    suspend fun getChatRoom(@Query(value = "gameName") gameName: String): HTTPResponse<List<ChatRoomResponse>>

    @GET("fruit-hunt/v1/user/walletInfo")
    suspend fun walletInfo(): HTTPResponse<WalletInfo>
}
