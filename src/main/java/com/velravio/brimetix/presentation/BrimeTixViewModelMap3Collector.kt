/*
 * Extracts the CMS resource from each successful fetch result and emits it downstream, one
 * emission per upstream success.
 */
package com.velravio.brimetix.presentation

import com.velravio.seldaria.CMSResource
import com.velravio.brimetix.domain.data.NNDFetchResult
import kotlinx.coroutines.flow.FlowCollector

public class BrimeTixViewModelMap3Collector(
    private val downstream: FlowCollector<CMSResource>
) : FlowCollector<NNDFetchResult.Success> {
    public override suspend fun emit(value: NNDFetchResult.Success) {
        downstream.emit(
        value.cmsResource
        )
    }
}
