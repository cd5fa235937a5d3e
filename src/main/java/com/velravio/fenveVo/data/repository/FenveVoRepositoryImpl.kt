/*
 * Adapts the API service to the repository interface: every method passes its arguments unchanged
 * to the matching service call and wraps that call in BaseRepository.safeApiCall with
 * Dispatchers.IO. Callers receive a ResultWrapper around the HTTPResponse instead of the raw
 * service result.
 */
package com.velravio.fenveVo.data.repository

import com.velravio.fenveVo.data.model.CampaignVariantVO
import com.velravio.fenveVo.data.model.ConversionResVO
import com.velravio.fenveVo.data.model.VisitorResVO
import com.velravio.fenveVo.data.remote.EvriLixApiInterface
import com.velravio.fenveVo.domain.repository.FenveVoRepository
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.repositories.BaseRepository
import kotlinx.coroutines.Dispatchers

class FenveVoRepositoryImpl(
    private val apiService: EvriLixApiInterface
) : FenveVoRepository {

    override suspend fun getCampaignInfo(campaignCode: String)
            : ResultWrapper<HTTPResponse<CampaignVariantVO?>> {
        // The IO dispatcher is handed to safeApiCall together with the request block, the same way
        // in all three methods.
        return BaseRepository.safeApiCall(Dispatchers.IO) {
            apiService.getCampaignInfo(campaignCode)
        }
    }

    override suspend fun sendVisitorInfo(campaignId: Int, variantId: Int)
            : ResultWrapper<HTTPResponse<VisitorResVO?>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) {
            apiService.sendVisitorInfo(campaignId, variantId)
        }
    }

    override suspend fun sendConversionData(
        campaignId: Int,
        variantId: Int,
        eventName: String,
        round: Int,
        amount: Double?
    ): ResultWrapper<HTTPResponse<ConversionResVO?>> {
        return BaseRepository.safeApiCall(Dispatchers.IO) {
            // A null amount is forwarded as is; no default is substituted here.
            apiService.sendConversionData(campaignId, variantId, eventName, round, amount)
        }
    }
}
