/*
 * Declares two Retrofit suspend endpoints, each wrapped in HTTPResponse: one lists the user's
 * campaigns and one fetches a single campaign's journey.
 */
package com.velravio.stacker.data.api

import com.velravio.common.framework.network.HTTPResponse
import com.velravio.common.network.campaign.Campaign
import com.velravio.common.network.campaign.CampaignsData
import retrofit2.http.GET
import retrofit2.http.Path

internal interface CampaignApiService {
    @GET("games-campaign/v2/user/campaign")
    suspend fun getCampaigns(): HTTPResponse<CampaignsData>

    /**
     * The id fills the {id} path segment, so each call targets exactly one campaign.
     */
    @GET("games-campaign/v1/user/campaign/{id}/journey")
    suspend fun getCampaignData(@Path("id") id: Int): HTTPResponse<Campaign>
}
