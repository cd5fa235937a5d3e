/*
 * Narrows a flow of SBInitDataResult to its Success case and emits null otherwise;
 * TalriVikViewModelSpecialMap4Collector does the mapping on each collect.
 */
package com.velravio.talrivik.presentation

import com.velravio.talrivik.domain.data.SBInitDataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TalriVikViewModelSpecialMap4(
    private val upstream: Flow<SBInitDataResult>
) : Flow<SBInitDataResult.Success?> {

    override suspend fun collect(collector: FlowCollector<SBInitDataResult.Success?>) {
        upstream.collect(TalriVikViewModelSpecialMap4Collector(collector))
    }
}
