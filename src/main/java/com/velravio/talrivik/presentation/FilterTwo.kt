package com.velravio.talrivik.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Lazy [Flow] wrapper that filters [upstream] using [FilterTwoCollector].
 *
 * <p>Mirrors `filter { it }`.  Only boolean values that are `true`
 * will reach the terminal collector — all falsy values are silently dropped.
 */
internal class FilterTwo(private val upstream: Flow<Boolean>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A new collector is made for each collect call, so separate collections share no state.
        this.upstream.collect(FilterTwoCollector(collector))
    }
}
