package com.velravio.fenveVo.domain.repository

import com.velravio.fenveVo.data.model.CampaignVariantVO
import com.velravio.fenveVo.data.model.ConversionResVO
import com.velravio.fenveVo.data.model.VisitorResVO
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.ResultWrapper

/**
 * Repository interface for A/N Testing operations.
 */
interface FenveVoRepository {

    /**
     * Fetches campaign info from API.
     *
     * @param campaignCode The campaign code
     * @return ResultWrapper containing CampaignVariantVO or error
     */
    suspend fun getCampaignInfo(campaignCode: String): ResultWrapper<HTTPResponse<CampaignVariantVO?>>

    /**
     * Sends visitor info to backend.
     *
     * @param campaignId The campaign ID
     * @param variantId The variant ID
     * @return ResultWrapper containing visitor response or error
     */
    suspend fun sendVisitorInfo(campaignId: Int, variantId: Int): ResultWrapper<HTTPResponse<VisitorResVO?>>

    /**
     * Sends conversion data to backend.
     *
     * @param campaignId The campaign ID
     * @param variantId The variant ID
     * @param eventName The event name
     * @param round The round number
     * @param amount Optional amount
     * @return ResultWrapper containing conversion response or error
     */
    suspend fun sendConversionData(
        campaignId: Int,
        variantId: Int,
        eventName: String,
        round: Int,
        amount: Double?
    ): ResultWrapper<HTTPResponse<ConversionResVO?>>
}
