/*
 * Retrofit interface for the game's server calls; each suspend function is one HTTP request whose
 * body is wrapped in HTTPResponse. Most paths share the same versioned game prefix, and calls are
 * resolved against the client's base URL.
 */
package com.velravio.brimetix.data.api

import com.velravio.brimetix.data.dto.NNDAvailableDTO
import com.velravio.brimetix.data.dto.NNDBetRequestDTO
import com.velravio.brimetix.data.dto.NNDBetResponseDTO
import com.velravio.brimetix.data.dto.NNDDetailDTO
import com.velravio.brimetix.data.dto.NNDDraveNorDTO
import com.velravio.brimetix.data.dto.NNDGiftDTO
import com.velravio.brimetix.data.dto.NNDUserInfoDTO
import com.velravio.brimetix.data.dto.NNDWalletInfoDTO
import com.velravio.common.framework.network.HTTPResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Night and day's server calls, under the games path of the base URL.
 */
interface BrimeTixApiService {

    @GET("night-n-day/v1/details")
    suspend fun gameDetails(): HTTPResponse<NNDDetailDTO>

    /**
     * Pages through the rows by offset and limit query parameters; the same path is used with POST
     * to place a bet.
     */
    @GET("night-n-day/v1/bets")
    suspend fun getDraveNor(@Query("offset") offset: Int, @Query("limit") limit: Int): HTTPResponse<List<NNDDraveNorDTO>>

    @GET("night-n-day/v1/gifts")
    suspend fun getPromotionalGifts(): HTTPResponse<NNDGiftDTO>

    @GET("night-n-day/v1/available")
    suspend fun isGameAvailable(): HTTPResponse<NNDAvailableDTO>

    @POST("night-n-day/v1/bets")
    suspend fun placeBet(@Body body: NNDBetRequestDTO): HTTPResponse<NNDBetResponseDTO>

    /**
     * The one call outside the game's prefix: it reads the account info under the patron path.
     */
    @GET("patron/account/info")
    suspend fun validate(): HTTPResponse<NNDUserInfoDTO>

    @GET("night-n-day/v1/wallet")
    suspend fun walletInfo(): HTTPResponse<NNDWalletInfoDTO>
}
