/*
 * Unwraps each HTTP response via handleSuccessData and emits the unwrapped value downstream,
 * suspending until the downstream collector has accepted it.
 */
package com.velravio.goldmine.usecase

import com.velravio.common.business.repositories.handleSuccessData
import com.velravio.common.framework.network.HTTPResponse
import kotlinx.coroutines.flow.FlowCollector

class UserInfoFlowCollector<T>(private val downstream: FlowCollector<T>) :
    FlowCollector<HTTPResponse<T>> {
    override suspend fun emit(value: HTTPResponse<T>) {
        downstream.emit(value.handleSuccessData())
    }
}
