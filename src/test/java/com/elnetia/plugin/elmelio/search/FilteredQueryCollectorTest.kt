/*
 * Feeds FilteredQueryCollector four queries and records what reaches the wrapped FlowCollector: ""
 * and "ar" are too short, so only "ars" and "arsenal" pass.
 */
package com.elnetia.plugin.elmelio.search

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** Search passes on only queries of three characters or more. */
class FilteredQueryCollectorTest {

    @Test
    fun shortQueriesAreDropped() = runBlocking {
        val seen = mutableListOf<String>()
        val collector = FilteredQueryCollector(FlowCollector<String> { seen.add(it) })
        listOf("", "ar", "ars", "arsenal").forEach { collector.emit(it) }
        assertEquals(listOf("ars", "arsenal"), seen)
    }
}
