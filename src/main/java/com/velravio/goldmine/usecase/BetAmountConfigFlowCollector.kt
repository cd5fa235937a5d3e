/*
 * Unwraps each HTTP response with handleSuccessData and emits the result downstream, one value for
 * every upstream emission.
 */
package com.velravio.goldmine.usecase

import com.velravio.common.business.repositories.handleSuccessData
import com.velravio.common.framework.network.HTTPResponse
import kotlinx.coroutines.flow.FlowCollector

class BetAmountConfigFlowCollector<T>(private val downstream: FlowCollector<T>) :
    FlowCollector<HTTPResponse<T>> {
    override suspend fun emit(value: HTTPResponse<T>) {
        downstream.emit(value.handleSuccessData())
    }
}
