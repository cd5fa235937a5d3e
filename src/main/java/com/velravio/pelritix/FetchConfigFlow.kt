/*
 * Converts each upstream HTTP response into a WDConfig by passing the response's success data
 * through the view model's toWDConfig, then emits it downstream. The conversion runs once per
 * response, and only while this flow is being collected.
 */
package com.velravio.pelritix

import com.velravio.common.business.repositories.handleSuccessData
import com.velravio.common.framework.network.HTTPResponse
import com.velravio.pelritix.model.WDAmountConfigModel
import com.velravio.pelritix.ui.WDConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FetchConfigFlow(
    private val upstream: Flow<HTTPResponse<WDAmountConfigModel>>,
    private val viewModel: WDViewModel
) : Flow<WDConfig> {

    override suspend fun collect(collector: FlowCollector<WDConfig>) {
        upstream.collect { response ->
            viewModel.toWDConfig(response.handleSuccessData()).let { config ->
                collector.emit(config)
            }
        }
    }
}
