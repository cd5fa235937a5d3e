/*
 * Adapts a flow of user HTTP responses into WDUserAmount values, passing the same view model to
 * the WDUserAmountCollector it builds on each collect call.
 */
package com.velravio.pelritix

import com.velravio.pelritix.model.WDUserModel
import com.velravio.common.framework.network.HTTPResponse
import com.velravio.pelritix.ui.WDUserAmount

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WDUserAmountFlow(private val upstream: Flow<HTTPResponse<WDUserModel>>, private val viewModel: WDViewModel) : Flow<WDUserAmount> {
    override suspend fun collect(collector: FlowCollector<WDUserAmount>) {
        upstream.collect(WDUserAmountCollector(collector, viewModel))
    }
}
