package com.velravio.talrivik.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Lazy [Flow] wrapper that maps [upstream] (a [Flow] of [SBBetAmount]) to a
 * [Flow] of [Boolean] using [MapCollector].
 *
 * <p>Mirrors `map { betAmount -> betAmount is SBBetAmount.Amount }`.
 */
internal class SpecialMap(private val upstream: Flow<SBBetAmount>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // The mapping runs only while collecting, once for each upstream value, in upstream order.
        this.upstream.collect(MapCollector(collector))
    }
}
