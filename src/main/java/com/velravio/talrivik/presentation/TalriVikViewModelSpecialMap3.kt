/*
 * Adapts a flow of Results<SBExtraBall> into a flow of nullable SBExtraBall, and hands the mapping
 * of each value to TalriVikViewModelSpecialMap3Collector on every collect call.
 */
package com.velravio.talrivik.presentation

import com.velravio.common.business.repositories.Results
import com.velravio.talrivik.domain.data.SBExtraBall
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TalriVikViewModelSpecialMap3(
    private val upstream: Flow<Results<SBExtraBall>>
) : Flow<SBExtraBall?> {

    override suspend fun collect(collector: FlowCollector<SBExtraBall?>) {
        upstream.collect(TalriVikViewModelSpecialMap3Collector(collector))
    }
}
