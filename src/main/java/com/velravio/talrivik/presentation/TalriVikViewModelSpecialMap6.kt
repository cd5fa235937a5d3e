/*
 * Converts a flow of SBLoadingState into Booleans through TalriVikViewModelSpecialMap6Collector,
 * creating a new collector for every downstream collection.
 */
package com.velravio.talrivik.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TalriVikViewModelSpecialMap6(
    private val upstream: Flow<SBLoadingState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(TalriVikViewModelSpecialMap6Collector(collector))
    }
}
