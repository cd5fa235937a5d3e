/*
 * Unwraps each upstream HTTP response with handleSuccessData and emits the resulting
 * WDUserInfoModel unchanged, one value per response, with no view model conversion step.
 */
package com.velravio.pelritix

import com.velravio.common.business.repositories.handleSuccessData
import com.velravio.common.framework.network.HTTPResponse
import com.velravio.pelritix.model.WDUserInfoModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FetchUserInfoFlow(
    private val upstream: Flow<HTTPResponse<WDUserInfoModel>>
) : Flow<WDUserInfoModel> {

    override suspend fun collect(collector: FlowCollector<WDUserInfoModel>) {
        upstream.collect { response ->
            collector.emit(response.handleSuccessData())
        }
    }
}
