/*
 * Turns a stream of successful fetch results into their CMS resources; each collect call
 * subscribes to the upstream and hands values to the extracting collector.
 */
package com.velravio.brimetix.presentation

import com.velravio.seldaria.CMSResource
import com.velravio.brimetix.domain.data.NNDFetchResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class BrimeTixViewModelMap3Flow(
    private val upstream: Flow<NNDFetchResult.Success>
) : Flow<CMSResource> {
    public override suspend fun collect(collector: FlowCollector<CMSResource>) {
        upstream.collect(
        BrimeTixViewModelMap3Collector(collector)
        )
    }
}
