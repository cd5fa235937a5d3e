/*
 * Forwards a fetch result unchanged when it is a success and null otherwise, emitting once per
 * upstream value.
 */
package com.velravio.brimetix.presentation

import com.velravio.brimetix.domain.data.NNDFetchResult
import kotlinx.coroutines.flow.FlowCollector

public class BrimeTixViewModelMap2Collector<T>(
    private val downstream: FlowCollector<NNDFetchResult.Success?>
) : FlowCollector<NNDFetchResult> {
    override suspend fun emit(value: NNDFetchResult) {
        downstream.emit(if (value is NNDFetchResult.Success) value else null)
    }
}
