/*
 * Declares the suspend Retrofit calls for this game: reading account and player data,
 * availability, gifts, the pay table and bet configuration, placing a bet, and paging through bet
 * history. Each call wraps its payload in HTTPResponse. Every path except the account one sits
 * under quickgame/pelritix.
 */
package com.velravio.pelritix.api

import com.velravio.common.framework.network.HTTPResponse
import com.velravio.common.ui.model.PromotionGiftsResponse
import com.velravio.pelritix.model.WDAmountConfigModel
import com.velravio.pelritix.model.WDAvailable
import com.velravio.pelritix.model.WDDraveNorModel
import com.velravio.pelritix.model.WDBetRequestModel
import com.velravio.pelritix.model.WDBetResponseModel
import com.velravio.pelritix.model.WDPayTableModel
import com.velravio.pelritix.model.WDUserInfoModel
import com.velravio.pelritix.model.WDUserModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PelriTixApiService {

    @GET("patron/account/info")
    suspend fun userInfo(): HTTPResponse<WDUserInfoModel>

    @GET("quickgame/pelritix/user")
    suspend fun user(): HTTPResponse<WDUserModel>

    @GET("quickgame/pelritix/available")
    suspend fun available(): HTTPResponse<WDAvailable>

    @GET("quickgame/pelritix/gifts")
    suspend fun gift(): HTTPResponse<PromotionGiftsResponse>

    /**
     * The bet request object is sent as the POST body and answered with the bet outcome model.
     */
    @POST("quickgame/pelritix/bet")
    suspend fun bet(@Body request: WDBetRequestModel): HTTPResponse<WDBetResponseModel>

    @GET("quickgame/pelritix/pay-table")
    suspend fun getPayTable(): HTTPResponse<WDPayTableModel>

    @GET("quickgame/pelritix/bet-config")
    suspend fun getPetConfig(): HTTPResponse<WDAmountConfigModel>

    /**
     * History is paged by id. Retrofit leaves out any query parameter whose value is null, so
     * passing null for both requests the server's default first page.
     */
    @GET("quickgame/pelritix/bet/history")
    suspend fun getDraveNor(@Query("last_id") lastId: Int?, @Query("size") requestSize: Int?): HTTPResponse<WDDraveNorModel>
}
