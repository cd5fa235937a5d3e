/*
 * Declares the Retrofit endpoints for the game, each a suspend call returning an HTTPResponse
 * around a DTO. GET calls read account, availability, pay table, bet config, bet history and
 * gifts, while POST calls send a bet or extra-ball request as the request body. Paths are relative
 * and are resolved against the base URL of whichever Retrofit instance builds this interface.
 */
package com.velravio.talrivik.data

import com.velravio.common.framework.network.HTTPResponse
import com.velravio.talrivik.data.dto.SBAvailableDTO
import com.velravio.talrivik.data.dto.SBDorriNiaDTO
import com.velravio.talrivik.data.dto.SBDraveNorDTO
import com.velravio.talrivik.data.dto.SBBetRequest
import com.velravio.talrivik.data.dto.SBBetResponseDTO
import com.velravio.talrivik.data.dto.SBExtraBallDTO
import com.velravio.talrivik.data.dto.SBExtraBallRequest
import com.velravio.talrivik.data.dto.SBGiftDTO
import com.velravio.talrivik.data.dto.SBPayTableDTO
import com.velravio.talrivik.data.dto.SBUserDTO
import com.velravio.talrivik.data.dto.SBUserInfoDTO

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TalriVikApiService {

    /**
     * Unlike the other endpoints, this path sits outside the quickgame/talrivik prefix.
     */
    @GET("patron/account/info")
    suspend fun userInfo(): HTTPResponse<SBUserInfoDTO>

    @GET("quickgame/talrivik/user")
    suspend fun user(): HTTPResponse<SBUserDTO>

    @GET("quickgame/talrivik/available")
    suspend fun isGameAvailable(): HTTPResponse<SBAvailableDTO>

    @GET("quickgame/talrivik/pay-table")
    suspend fun payTable(): HTTPResponse<SBPayTableDTO>

    @GET("quickgame/talrivik/bet-config")
    suspend fun dorriNia(): HTTPResponse<SBDorriNiaDTO>

    /**
     * Pages bet history by last_id and size; both are nullable, and Retrofit leaves a query
     * parameter out of the URL when its value is null.
     */
    @GET("quickgame/talrivik/bet/history")
    suspend fun draveNor(
        @Query("last_id") lastId: Int?,
        @Query("size") size: Int?,
    ): HTTPResponse<SBDraveNorDTO>

    /**
     * Only the bet and the two extra-ball calls change state; every other endpoint is a read.
     */
    @POST("quickgame/talrivik/bet")
    suspend fun bet(@Body body: SBBetRequest): HTTPResponse<SBBetResponseDTO>

    @POST("quickgame/talrivik/bet/extra")
    suspend fun extraBall(@Body body: SBExtraBallRequest): HTTPResponse<SBExtraBallDTO>

    /**
     * Takes the same request type and returns the same DTO as extraBall, so a caller can switch
     * between the two without changing types.
     */
    @POST("quickgame/talrivik/bet/mock-extra")
    suspend fun mockExtra(@Body body: SBExtraBallRequest): HTTPResponse<SBExtraBallDTO>

    @GET("quickgame/talrivik/gifts")
    suspend fun gift(): HTTPResponse<SBGiftDTO>

}
