/*
 * Maps each user response to a WDUserAmount and forwards it.
 */
package com.velravio.pelritix

import com.velravio.pelritix.model.WDUserModel
import com.velravio.common.business.repositories.handleSuccessData
import com.velravio.common.framework.network.HTTPResponse
import com.velravio.pelritix.ui.WDUserAmount

import kotlinx.coroutines.flow.FlowCollector

class WDUserAmountCollector(private val downstream: FlowCollector<WDUserAmount>, private val viewModel: WDViewModel) : FlowCollector<HTTPResponse<WDUserModel>> {
    override suspend fun emit(value: HTTPResponse<WDUserModel>) {
        // The payload is unwrapped first and then mapped by viewModel.toUserAmount, so nothing is
        // emitted unless both steps finish without throwing.
        downstream.emit(viewModel.toUserAmount(value.handleSuccessData()))
    }
}
