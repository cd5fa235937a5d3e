/*
 * Turns a flow of availability responses into a Unit flow: upstream runs only when this flow is
 * collected, and any unavailable response throws GameUnavailableException.
 */
package com.velravio.talrivik.domain.usecase

import com.velravio.common.framework.network.HTTPResponse
import com.velravio.talrivik.data.dto.SBAvailableDTO

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AvailabilityMapFlow(private val upstream: Flow<HTTPResponse<SBAvailableDTO>>) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(AvailabilityMapCollector(collector))
    }
}
