/*
 * Turns a stream of init results into a stream of their CMS resources, emitting once per upstream
 * value.
 */
package com.velravio.beldanix.presentation

import com.velravio.seldaria.CMSResource
import com.velravio.beldanix.domain.data.RCInitDataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CmsResourceFlow(
    private val upstream: Flow<RCInitDataResult>
) : Flow<CMSResource> {
    override suspend fun collect(collector: FlowCollector<CMSResource>) {
        // Every upstream value must be a Success; any other subtype makes the cast throw and ends
        // collection.
        upstream.collect { result ->
            collector.emit((result as RCInitDataResult.Success).cmsResource)
        }
    }
}
