/*
 * Forwards a campaign and variant id pair to the repository's visitor report and returns the
 * wrapped response as is, without checks or mapping.
 */
package com.velravio.fenveVo.domain.usecase

import com.velravio.fenveVo.data.model.VisitorResVO
import com.velravio.fenveVo.domain.repository.FenveVoRepository
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.ResultWrapper

class SendVisitorInfoUseCase(
    private val repository: FenveVoRepository
) {
    suspend fun execute(    campaignId: Int, variantId: Int):ResultWrapper<HTTPResponse<VisitorResVO?>> {
        return repository.sendVisitorInfo(campaignId, variantId)
    }
}
