package com.elnetia.plugin.elmelio.search

import kotlinx.coroutines.flow.FlowCollector

internal class FilteredQueryCollector<T>(private val collector: FlowCollector<T>) :
    FlowCollector<T> {
    /**
     * The cast assumes a String value; any other type throws ClassCastException.
     */
    override suspend fun emit(value: T) {
        // Only queries of at least three characters are passed on
        if ((value as String).length >= 3) {
            collector.emit(value)
        }
    }
}
