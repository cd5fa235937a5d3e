/*
 * Narrows a stream of fetch results to nullable successes; every collect call collects the
 * upstream anew and maps each result through the success-or-null collector.
 */
package com.velravio.brimetix.presentation

import com.velravio.brimetix.domain.data.NNDFetchResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class BrimeTixViewModelMap2Flow(
    private val upstream: Flow<NNDFetchResult>
) : Flow<NNDFetchResult.Success?> {
    override suspend fun collect(collector: FlowCollector<NNDFetchResult.Success?>) {
        upstream.collect(BrimeTixViewModelMap2Collector<NNDFetchResult>(collector))
    }
}
