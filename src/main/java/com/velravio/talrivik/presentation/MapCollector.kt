package com.velravio.talrivik.presentation

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that maps each incoming [SBBetAmount] to a [Boolean]
 * (`true` for [SBBetAmount.Amount], `false` for [SBBetAmount.Gift]) and forwards it to [downstream].
 * Mirrors `Flow.map { it is SBBetAmount.Amount }` at the collector level.
 */
internal class MapCollector<T>(private val downstream: FlowCollector<Boolean>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not an SBBetAmount fails the cast with ClassCastException, and the
        // exhaustive when must grow with new subtypes.
        val isAmount = when (value as SBBetAmount) {
            is SBBetAmount.Amount -> true
            is SBBetAmount.Gift   -> false
        }
        downstream.emit(isAmount)
    }
}
