/*
 * Adapts a flow of HTTP responses into a flow of availability DTOs by collecting upstream through
 * an AvailableFlowCollector, which unwraps each response.
 */
package com.velravio.goldmine.usecase

import com.velravio.common.framework.network.HTTPResponse
import com.velravio.goldmine.data.dto.TGAvailableDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AvailableFlow(private val upstream: Flow<HTTPResponse<TGAvailableDTO>>) : Flow<TGAvailableDTO> {
    override suspend fun collect(collector: FlowCollector<TGAvailableDTO>) {
        upstream.collect(AvailableFlowCollector(collector))
    }
}
