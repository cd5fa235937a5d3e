/*
 * Declares Retrofit suspend endpoints for listing campaigns, loading one campaign's journey and
 * collecting gifts, each wrapped in HTTPResponse.
 */
package com.velravio.compose.campaign

import com.velravio.common.network.campaign.Campaign
import com.velravio.common.network.campaign.CampaignsData
import com.velravio.commons.remote.model.HTTPResponse

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface CampaignApi {
    @GET("games-campaign/v2/user/campaign")
    suspend fun getCampaigns(): HTTPResponse<CampaignsData>

    /**
     * POST with no body; the id fills the {id} path segment and the reply body is read as a
     * String.
     */
    @POST("games-campaign/v1/user/gifts/{id}/collect")
    suspend fun collectGifts(@Path("id") id: Int): HTTPResponse<String>

    @GET("games-campaign/v1/user/campaign/{id}/journey")
    suspend fun getCampaignData(@Path("id") id: Int): HTTPResponse<Campaign>
}
