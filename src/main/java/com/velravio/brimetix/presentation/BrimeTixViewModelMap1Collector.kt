/*
 * Turns each repository result into its bet data, emitting null downstream for any non-success
 * result, so every upstream value yields exactly one emission.
 */
package com.velravio.brimetix.presentation

import com.velravio.common.business.repositories.Results
import com.velravio.brimetix.domain.data.NNDBetData
import kotlinx.coroutines.flow.FlowCollector

public class BrimeTixViewModelMap1Collector<T>(
    private val downstream: FlowCollector<NNDBetData?>
) : FlowCollector<Results<NNDBetData>> {
    override suspend fun emit(value: Results<NNDBetData>) {
        downstream.emit(if (value is Results.Success) value.data else null)
    }
}
