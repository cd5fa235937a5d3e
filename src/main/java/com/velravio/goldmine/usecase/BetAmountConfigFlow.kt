/*
 * Exposes a flow of bet amount configuration DTOs; every collect call starts a fresh collection of
 * upstream through a BetAmountConfigFlowCollector.
 */
package com.velravio.goldmine.usecase

import com.velravio.common.framework.network.HTTPResponse
import com.velravio.goldmine.data.dto.TGBetAmountConfigDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BetAmountConfigFlow(private val upstream: Flow<HTTPResponse<TGBetAmountConfigDTO>>) :
    Flow<TGBetAmountConfigDTO> {
    override suspend fun collect(collector: FlowCollector<TGBetAmountConfigDTO>) {
        upstream.collect(BetAmountConfigFlowCollector(collector))
    }
}
