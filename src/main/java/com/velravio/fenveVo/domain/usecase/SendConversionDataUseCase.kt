/*
 * Forwards a conversion event (campaign id, variant id, event name, round and an optional amount)
 * to the repository and returns the wrapped response as is, with no validation or mapping.
 */
package com.velravio.fenveVo.domain.usecase

import com.velravio.fenveVo.data.model.ConversionResVO
import com.velravio.fenveVo.domain.repository.FenveVoRepository
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.ResultWrapper

class SendConversionDataUseCase(
    private val repository: FenveVoRepository
) {
    suspend fun execute(campaignId: Int, variantId: Int, eventName: String, round: Int, amount: Double?): ResultWrapper<HTTPResponse<ConversionResVO?>> {
        return repository.sendConversionData(campaignId, variantId, eventName, round, amount)
    }
}
