/*
 * Presents repository results as nullable bet data: each collect call starts the upstream
 * collection and routes every value through the success-or-null mapping collector.
 */
package com.velravio.brimetix.presentation

import com.velravio.common.business.repositories.Results
import com.velravio.brimetix.domain.data.NNDBetData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class BrimeTixViewModelMap1Flow(
    private val upstream: Flow<Results<NNDBetData>>
) : Flow<NNDBetData?> {
    override suspend fun collect(collector: FlowCollector<NNDBetData?>) {
        upstream.collect(BrimeTixViewModelMap1Collector<Results<NNDBetData>>(collector))
    }
}
