/*
 * Stateless access to three campaign endpoints. Each suspend call runs on Dispatchers.IO through
 * BaseRepository.safeApiCall and returns the HTTPResponse wrapped in a ResultWrapper. Calls share
 * no state and may run in any order.
 */
package com.velravio.compose.campaign

import com.velravio.common.network.campaign.Campaign
import com.velravio.common.network.campaign.CampaignsData
import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.repositories.BaseRepository

import kotlinx.coroutines.Dispatchers

class CampaignRepository {
    suspend fun getCampaigns(): ResultWrapper<HTTPResponse<CampaignsData>> = BaseRepository.safeApiCall(Dispatchers.IO) {
        ApiFactory.campaignInterface.getCampaigns()
    }
    /**
     * The id chooses which campaign's data is requested.
     */
    suspend fun getCampaignResponse(id: Int): ResultWrapper<HTTPResponse<Campaign>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.campaignInterface.getCampaignData(id)
        }
    }
    /**
     * The response body is typed as a plain String for this endpoint.
     */
    suspend fun collectGifts(id: Int): ResultWrapper<HTTPResponse<String>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) {
            ApiFactory.campaignInterface.collectGifts(id)
        }
    }
}
