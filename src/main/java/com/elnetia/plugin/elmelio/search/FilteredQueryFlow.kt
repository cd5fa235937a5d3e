/*
 * Wraps a string flow so that its collectors receive only queries of three or more characters.
 */
package com.elnetia.plugin.elmelio.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private fun Flow<String>.filteredQuery(): Flow<String> = object : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collection of the wrapper starts a new upstream collection through the filtering
        // collector.
        this@filteredQuery.collect(FilteredQueryCollector(collector))
    }
}
