/*
 * A Flow of CMSResource derived from GoldmineInitData. Each collect runs upstream through a new
 * GoldmineCmsMapCollector wrapping the given collector.
 */
package com.velravio.goldmine

import com.velravio.goldmine.usecase.GoldmineInitData
import com.velravio.seldaria.CMSResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GoldmineCmsMapFlow(private val upstream: Flow<GoldmineInitData>): Flow<CMSResource> {
    override suspend fun collect(collector: FlowCollector<CMSResource>) {
        upstream.collect(GoldmineCmsMapCollector(collector))
    }
}
