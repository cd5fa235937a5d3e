/*
 * Maps each upstream HTTP response to its availability flag and emits true when the game is
 * available; a false flag is never passed downstream as a value.
 */
package com.velravio.pelritix

import com.velravio.common.business.repositories.handleSuccessData
import com.velravio.common.framework.network.HTTPResponse
import com.velravio.pelritix.model.WDAvailable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FetchAvailableFlow(
    private val upstream: Flow<HTTPResponse<WDAvailable>>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { response ->
            response.handleSuccessData().available.let { available ->
                if (available) {
                    collector.emit(true)
                } else {
                    // Throwing inside upstream.collect stops the whole collection, so no later
                    // responses are processed.
                    throw WDGameUnavailableException()
                }
            }
        }
    }
}
