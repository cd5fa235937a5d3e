/*
 * Fetches campaign info and sends visitor and conversion data through ApiFactory.fenveVoInterface,
 * handing each request to BaseRepository.safeApiCall so callers get a ResultWrapper. The three
 * suspend methods share no state, and each reads b1_2.a before delegating with b_2.b.
 */
package com.velravio.commons.repositories

import com.velravio.fenveVo.data.model.CampaignVariantVO
import com.velravio.fenveVo.data.model.ConversionResVO
import com.velravio.fenveVo.data.model.VisitorResVO
import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.ResultWrapper
import rl0.b1_2
import yl0.b_2

class EvriLixRepository {

    /**
     * The wrapper's response here may itself be null, unlike the other two methods, whose response
     * body is nullable instead.
     */
    suspend fun getCampaignInfo(campaignCode: String): ResultWrapper<HTTPResponse<CampaignVariantVO>?> {
        b1_2.a
        return BaseRepository.safeApiCall(b_2.b) {
            return@safeApiCall ApiFactory.fenveVoInterface.getCampaignInfo(campaignCode)
        }
    }

    suspend fun sendVisitorData(campaignId: Int, variantId: Int): ResultWrapper<HTTPResponse<VisitorResVO?>> {
        b1_2.a
        return BaseRepository.safeApiCall(b_2.b) {
            return@safeApiCall ApiFactory.fenveVoInterface.sendVisitorInfo(campaignId, variantId)
        }
    }

    /**
     * A null amount is passed to sendConversionData as is.
     */
    suspend fun sendConversionData(campaignId: Int, variantId: Int, eventName: String, round: Int, amount: Double?): ResultWrapper<HTTPResponse<ConversionResVO?>> {
        b1_2.a
        return BaseRepository.safeApiCall(b_2.b) {
            return@safeApiCall ApiFactory.fenveVoInterface.sendConversionData(campaignId, variantId, eventName, round, amount)
        }
    }
}
