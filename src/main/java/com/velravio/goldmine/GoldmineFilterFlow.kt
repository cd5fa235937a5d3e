/*
 * Wraps a Boolean flow so that collecting it passes on only false values and drops every true.
 */
package com.velravio.goldmine

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GoldmineFilterFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(GoldmineFilterCollector(collector))
    }
}
