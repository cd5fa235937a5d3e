/*
 * Declares spin-match's HTTP calls as suspending Retrofit methods. Each path is resolved against
 * the service's base URL, and each reply arrives wrapped in HTTPResponse. Bets, validation and
 * configuration use the spin-match paths; chat and exit recommendations use shared game and lobby
 * paths.
 */
package com.velravio.ralmevan.remote

import com.velravio.commons.models.PromotionGiftsResponse
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.ralmevan.model.request.PlaceBetPayload
import com.velravio.ralmevan.model.response.ChatRoomResponse
import com.velravio.ralmevan.model.response.DetailResponse
import com.velravio.ralmevan.model.response.DraveNorItem
import com.velravio.ralmevan.model.response.GameAvailableResponse
import com.velravio.ralmevan.model.response.MatchPlaceBetResponse
import com.velravio.ralmevan.model.response.UserValidateResponse
import com.velravio.ralmevan.model.response.WalletInfoResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** Retrofit service of spin-match (ApiFactory.ralmeVanInterface), the calls RalmeVanRepository makes. */
interface RalmeVanInterface {

    @GET("spin-match/v1/game/details")
    suspend fun gameDetails(): HTTPResponse<DetailResponse>

    @GET("spin-match/v1/game/isAvailable")
    suspend fun isGameAvailable(): HTTPResponse<GameAvailableResponse>

    @POST("spin-match/v1/user/validate")
    suspend fun userValidate(): HTTPResponse<UserValidateResponse>

    @GET("spin-match/v1/user/walletInfo")
    suspend fun walletInfo(): HTTPResponse<WalletInfoResponse>

    /**
     * placeBet and rebet send the same payload type as the request body; only the path differs.
     */
    @POST("spin-match/v1/bet/placeBet")
    suspend fun placeBet(@Body payload: PlaceBetPayload): HTTPResponse<MatchPlaceBetResponse>

    @POST("spin-match/v1/bet/rebet")
    suspend fun rebet(@Body payload: PlaceBetPayload): HTTPResponse<MatchPlaceBetResponse>

    /**
     * History is paged by offset and limit query parameters, and the archived call takes the same
     * paging.
     */
    @GET("spin-match/v1/bet/userHistory")
    suspend fun getDraveNor(@Query(value = "offset") offset: Int, @Query(value = "limit") limit: Int): HTTPResponse<List<DraveNorItem>>

    @GET("spin-match/v1/bet/userHistory/archived")
    suspend fun getArchiveDraveNor(@Query(value = "offset") offset: Int, @Query(value = "limit") limit: Int): HTTPResponse<List<DraveNorItem>>

    @GET("spin-match/v1/promotion/gifts")
    suspend fun getPromotionalGifts(): HTTPResponse<PromotionGiftsResponse>

    /**
     * Returns a list of rooms for the game name, not a single room.
     */
    @GET("games-common/v1/chat-room/get")
    suspend fun getChatRoom(@Query(value = "gameName") gameName: String): HTTPResponse<List<ChatRoomResponse>>

    /**
     * Games to suggest on leaving, chosen by the game query parameter.
     */
    @GET("lobby/v1/exit-recommendations")
    suspend fun exitRecommendation(@Query(value = "game") game: String): HTTPResponse<List<GameDetails>>
}
