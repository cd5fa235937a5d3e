/*
 * A Flow of nullable bet successes. Each collect subscribes to upstream through a new
 * GoldmineBetMapCollector around the caller's collector.
 */
package com.velravio.goldmine

import com.velravio.goldmine.data.domain.TGBetResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GoldmineBetMapFlow(private val upstream: Flow<TGBetResult>) : Flow<TGBetResult.Success?> {
    override suspend fun collect(collector: FlowCollector<TGBetResult.Success?>) {
        upstream.collect(GoldmineBetMapCollector(collector))
    }
}
