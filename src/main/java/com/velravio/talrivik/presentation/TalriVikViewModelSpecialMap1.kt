/*
 * Wraps an upstream flow of values of any type as a Boolean flow, and subscribes to that upstream
 * through TalriVikViewModelSpecialMap1Collector on every collect call.
 */
package com.velravio.talrivik.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TalriVikViewModelSpecialMap1(
    private val upstream: Flow<Any?>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(TalriVikViewModelSpecialMap1Collector(collector))
    }
}
