/*
 * Projects a flow of SBInitDataResult.Success onto the CMSResource that each value carries, and
 * hands the extraction to TalriVikViewModelSpecialMap5Collector on each collect.
 */
package com.velravio.talrivik.presentation

import com.velravio.seldaria.CMSResource
import com.velravio.talrivik.domain.data.SBInitDataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TalriVikViewModelSpecialMap5(
    private val upstream: Flow<SBInitDataResult.Success>
) : Flow<CMSResource> {

    override suspend fun collect(collector: FlowCollector<CMSResource>) {
        upstream.collect(TalriVikViewModelSpecialMap5Collector(collector))
    }
}
