/*
 * Passes a campaign code to the repository's campaign lookup and returns its wrapped HTTP response
 * unchanged, without checks or mapping of its own.
 */
package com.velravio.fenveVo.domain.usecase

import com.velravio.fenveVo.data.model.CampaignVariantVO
import com.velravio.fenveVo.domain.repository.FenveVoRepository
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.ResultWrapper

// Domain - Use Cases (Business Logic)
class FetchCampaignUseCase(
    private val repository: FenveVoRepository
) {
    suspend fun execute(campaignCode: String): ResultWrapper<HTTPResponse<CampaignVariantVO?>> {
        return repository.getCampaignInfo(campaignCode)
    }
}
