package com.velravio.goldmine

import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters a Boolean stream so that only false values reach the downstream collector.
 */
class GoldmineFilterCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    // Only false values are passed downstream
    override suspend fun emit(value: Boolean) {
        if (!value) { downstream.emit(value) }
    }
}
