/*
 * Turns each HTTP response carrying an SBAvailableDTO into a bare Unit signal for the downstream
 * collector, so callers learn only that availability passed.
 */
package com.velravio.talrivik.domain.usecase

import com.velravio.common.business.repositories.handleSuccessData
import com.velravio.common.framework.network.HTTPResponse
import com.velravio.talrivik.data.dto.SBAvailableDTO
import com.velravio.talrivik.domain.SBException

import kotlinx.coroutines.flow.FlowCollector

class AvailabilityMapCollector<T>(private val downstream: FlowCollector<Unit>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val data = (value as HTTPResponse<SBAvailableDTO>).handleSuccessData()
        // Fails the flow when the game is reported as unavailable
        if (!data.available) throw SBException.GameUnavailableException
        // Reached only when available is true, and nothing from the DTO is forwarded.
        downstream.emit(Unit)
    }
}
