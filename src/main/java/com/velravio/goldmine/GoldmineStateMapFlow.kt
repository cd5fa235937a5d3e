/*
 * A Boolean Flow over TGInternalState. Each collect subscribes to upstream through a new
 * GoldmineStateMapCollector.
 */
package com.velravio.goldmine

import com.velravio.goldmine.data.domain.TGInternalState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GoldmineStateMapFlow(private val upstream: Flow<TGInternalState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(GoldmineStateMapCollector(collector))
    }
}
