/*
 * Declares suspending Retrofit GET calls that fetch a campaign by code, register a visitor for a
 * campaign variant and report a conversion event. Every argument is sent as a query parameter, and
 * each reply is an HTTPResponse with a nullable body.
 */
package com.velravio.fenveVo.data.remote

import com.velravio.fenveVo.data.model.CampaignVariantVO
import com.velravio.fenveVo.data.model.ConversionResVO
import com.velravio.fenveVo.data.model.VisitorResVO
import com.velravio.commons.remote.model.HTTPResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface EvriLixApiInterface {

    @GET("evriLix/client/visitor")
    suspend fun sendVisitorInfo(
        @Query("campaignId") campaignId : Int,
        @Query("variantId") variantId : Int
    ) : HTTPResponse<VisitorResVO?>

    /**
     * A null amount leaves the amount parameter out of the request URL.
     */
    @GET("evriLix/client/conversion")
    suspend fun sendConversionData(
        @Query("campaignId") campaignId : Int,
        @Query("variantId") variantId : Int,
        @Query("eventName") eventName : String,
        @Query("round") round : Int,
        @Query("amount") amount : Double?
    ) : HTTPResponse<ConversionResVO?>

    @GET("evriLix/client/campaign")
    suspend fun getCampaignInfo(
        @Query("campaignCode") campaignCode: String,
    ) : HTTPResponse<CampaignVariantVO?>
}
