/*
 * Declares the Retrofit endpoints for the red-card game; each suspend method returns the shared
 * HTTPResponse wrapper around its DTO, and all but the account call sit under the red-card/v1
 * prefix.
 */
package com.velravio.beldanix.data.api

import com.velravio.beldanix.data.dto.RCAvailableDTO
import com.velravio.beldanix.data.dto.RCBetRequestDTO
import com.velravio.beldanix.data.dto.RCBetResponseDTO
import com.velravio.beldanix.data.dto.RCDetailDTO
import com.velravio.beldanix.data.dto.RCDraveNorDTO
import com.velravio.beldanix.data.dto.RCGiftDTO
import com.velravio.beldanix.data.dto.RCUserInfoDTO
import com.velravio.beldanix.data.dto.RCWalletInfoDTO
import com.velravio.common.framework.network.HTTPResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The red-card game's server calls, under the games path of the base URL.
 */
interface BeldaNixApiService {

    @GET("red-card/v1/details")
    suspend fun gameDetails(): HTTPResponse<RCDetailDTO>

    /**
     * Reads one page of past bets, with offset and limit sent as query parameters; offset 20 and
     * limit 20 give ?offset=20&limit=20.
     */
    @GET("red-card/v1/bets")
    suspend fun getDraveNor(@Query("offset") offset: Int, @Query("limit") limit: Int): HTTPResponse<List<RCDraveNorDTO>>

    @GET("red-card/v1/gifts")
    suspend fun getPromotionalGifts(): HTTPResponse<RCGiftDTO>

    @GET("red-card/v1/available")
    suspend fun isGameAvailable(): HTTPResponse<RCAvailableDTO>

    /**
     * Shares the bets path with the history read and is told apart only by POST; the request
     * object is sent as the body.
     */
    @POST("red-card/v1/bets")
    suspend fun placeBet(@Body body: RCBetRequestDTO): HTTPResponse<RCBetResponseDTO>

    /**
     * The only path outside red-card/v1; its DTO carries the nickname and avatar.
     */
    @GET("patron/account/info")
    suspend fun validate(): HTTPResponse<RCUserInfoDTO>

    @GET("red-card/v1/wallet")
    suspend fun walletInfo(): HTTPResponse<RCWalletInfoDTO>
}
