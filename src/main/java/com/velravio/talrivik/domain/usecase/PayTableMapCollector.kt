/*
 * Unwraps each SBPayTableDTO HTTP response with handleSuccessData and emits the result to the
 * downstream collector, making one emission for every upstream value it receives.
 */
package com.velravio.talrivik.domain.usecase

import com.velravio.common.business.repositories.handleSuccessData
import com.velravio.common.framework.network.HTTPResponse
import com.velravio.talrivik.data.dto.SBPayTableDTO

import kotlinx.coroutines.flow.FlowCollector

class PayTableMapCollector<T>(private val downstream: FlowCollector<SBPayTableDTO>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit((value as HTTPResponse<SBPayTableDTO>).handleSuccessData())
    }
}
