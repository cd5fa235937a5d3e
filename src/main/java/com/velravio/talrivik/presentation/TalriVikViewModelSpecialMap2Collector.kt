/*
 * Maps each upstream Results<SBBetResult> to a nullable SBBetResult and emits it downstream.
 * Failure and Loading become null, and Success yields a copy whose number rows are shuffled.
 */
package com.velravio.talrivik.presentation

import com.velravio.common.business.repositories.Results
import com.velravio.talrivik.domain.data.SBBetResult
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.FlowCollector

internal class TalriVikViewModelSpecialMap2Collector<T>(
    private val collector: FlowCollector<SBBetResult?>,
    private val viewModel: TalriVikViewModel
) : FlowCollector<T> {

    /**
     * Emits exactly one value per upstream value, so downstream also sees a null for each Loading
     * or Failure.
     */
    override suspend fun emit(value: T) {
        // The unchecked cast assumes T is Results<SBBetResult>. Any other value throws
        // ClassCastException, and the cast is not checked before the when runs.
        when (val it = value as Results<SBBetResult>) {
            is Results.Failure, Results.Loading -> null
            is Results.Success -> {
                // Shuffles every row of numbers and then the order of the rows
                it.data.copy(
                    numbers = it.data.numbers.map { list ->
                        list.shuffled(viewModel.secureRandom).toImmutableList()
                    }.shuffled(viewModel.secureRandom).toImmutableList()
                )
            }
        }.let { collector.emit(it) }
    }
}
