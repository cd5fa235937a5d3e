/*
 * Maps a flow of pay-table responses to their DTOs lazily: upstream starts only on collect, and
 * each response passes through PayTableMapCollector before reaching the caller.
 */
package com.velravio.talrivik.domain.usecase

import com.velravio.common.framework.network.HTTPResponse
import com.velravio.talrivik.data.dto.SBPayTableDTO

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PayTableMapFlow(private val upstream: Flow<HTTPResponse<SBPayTableDTO>>) : Flow<SBPayTableDTO> {
    override suspend fun collect(collector: FlowCollector<SBPayTableDTO>) {
        upstream.collect(PayTableMapCollector(collector))
    }
}
