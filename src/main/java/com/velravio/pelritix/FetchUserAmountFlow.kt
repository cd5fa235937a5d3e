/*
 * Converts each upstream HTTP response into a WDUserAmount by applying the view model's
 * toUserAmount to the response's success data, and emits one value per response. Nothing runs
 * until this flow is collected.
 */
package com.velravio.pelritix

import com.velravio.common.business.repositories.handleSuccessData
import com.velravio.common.framework.network.HTTPResponse
import com.velravio.pelritix.model.WDUserModel
import com.velravio.pelritix.ui.WDUserAmount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FetchUserAmountFlow(
    private val upstream: Flow<HTTPResponse<WDUserModel>>,
    private val viewModel: WDViewModel
) : Flow<WDUserAmount> {

    override suspend fun collect(collector: FlowCollector<WDUserAmount>) {
        upstream.collect { response ->
            viewModel.toUserAmount(response.handleSuccessData()).let { userAmount ->
                collector.emit(userAmount)
            }
        }
    }
}
