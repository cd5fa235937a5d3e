/*
 * Unwraps each availability response and forwards it downstream, or ends collection with an
 * exception when the game is reported unavailable.
 */
package com.velravio.goldmine.usecase

import com.velravio.common.business.repositories.handleSuccessData
import com.velravio.common.framework.network.HTTPResponse
import com.velravio.goldmine.data.domain.TGException
import com.velravio.goldmine.data.dto.TGAvailableDTO
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class AvailableFlowCollector<T>(private val downstream: FlowCollector<T>) :
    FlowCollector<HTTPResponse<TGAvailableDTO>> {
    override suspend fun emit(value: HTTPResponse<TGAvailableDTO>) {
        // The response is unwrapped before the availability check.
        val data: TGAvailableDTO = value.handleSuccessData()
        // An unavailable game aborts the whole flow
        if (data.available.not()) throw TGException.GameUnavailableException
        // The cast is unchecked under erasure; AvailableFlow fixes T as TGAvailableDTO, so the
        // value passes on unchanged.
        downstream.emit(data as T)
    }
}
