/*
 * Extracts cmsResource from each upstream value and emits it. Input must already be narrowed to
 * Success, because any other value fails the cast.
 */
package com.velravio.talrivik.presentation

import com.velravio.seldaria.CMSResource
import com.velravio.talrivik.domain.data.SBInitDataResult
import kotlinx.coroutines.flow.FlowCollector

internal class TalriVikViewModelSpecialMap5Collector<T>(
    private val collector: FlowCollector<CMSResource>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as SBInitDataResult.Success).cmsResource.let {
            collector.emit(it)
        }
    }
}
