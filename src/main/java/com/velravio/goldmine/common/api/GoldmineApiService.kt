/*
 * Declares the Retrofit endpoints for the goldmine quick game. Retrofit generates the
 * implementation, and each suspend method sends one HTTP request relative to the client's base URL
 * and returns the decoded body wrapped in HTTPResponse, so callers must invoke them from a
 * coroutine.
 */
package com.velravio.goldmine.common.api

import com.velravio.common.framework.network.HTTPResponse
import com.velravio.goldmine.dravenor.TGDraveNorModel
import com.velravio.goldmine.data.dto.TGAvailableDTO
import com.velravio.goldmine.data.dto.TGBetAmountConfigDTO
import com.velravio.goldmine.data.dto.TGBetDTO
import com.velravio.goldmine.data.dto.TGBetRequestDTO
import com.velravio.goldmine.data.dto.TGGiftDTO
import com.velravio.goldmine.data.dto.TGPayTableDTO
import com.velravio.goldmine.data.dto.TGUserDTO
import com.velravio.goldmine.data.dto.TGUserInfoDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface GoldmineApiService {

    @GET("quickgame/thegoldmine/available")
    suspend fun available(): HTTPResponse<TGAvailableDTO>

    @GET("quickgame/thegoldmine/bet-config")
    suspend fun dorriNia(): HTTPResponse<TGBetAmountConfigDTO>

    @GET("quickgame/thegoldmine/pay-table")
    suspend fun payTable(): HTTPResponse<TGPayTableDTO>

    @GET("quickgame/thegoldmine/gifts")
    suspend fun gifts(): HTTPResponse<TGGiftDTO>

    @GET("quickgame/thegoldmine/user")
    suspend fun user(): HTTPResponse<TGUserDTO>

    /**
     * Unlike the other endpoints, this path sits outside the quickgame/thegoldmine prefix.
     */
    @GET("patron/account/info")
    suspend fun userInfo(): HTTPResponse<TGUserInfoDTO>

    @POST("quickgame/thegoldmine/bet")
    suspend fun bet(@Body body: TGBetRequestDTO): HTTPResponse<TGBetDTO>

    /**
     * Retrofit leaves out a query parameter whose value is null, so passing null for lastId or
     * size sends the request without that parameter.
     */
    @GET("quickgame/thegoldmine/bet/history")
    suspend fun draveNor(@Query("last_id") lastId: Int?, @Query("size") size: Int?): HTTPResponse<TGDraveNorModel>

    /**
     * The response body is decoded straight into nested lists of integers rather than into a DTO.
     */
    @GET("quickgame/thegoldmine/user/collection")
    suspend fun getUserCollection(): HTTPResponse<List<List<Int>>>

}
