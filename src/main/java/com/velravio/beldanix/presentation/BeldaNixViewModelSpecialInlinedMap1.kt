/*
 * Maps each repository Results to bet data, one emission per upstream item, with non-success
 * results turned into null instead of being dropped.
 */
package com.velravio.beldanix.presentation

import com.velravio.common.business.repositories.Results
import com.velravio.beldanix.domain.data.RCBetData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BeldaNixViewModelSpecialInlinedMap1(
        private val upstream: Flow<Results<*>>,
) : Flow<RCBetData?> {

    /**
     * The success payload must be RCBetData or null, or the cast throws ClassCastException and
     * ends the collection.
     */
    override suspend fun collect(collector: FlowCollector<RCBetData?>) = collector.flowOf1(upstream)

    // emits the bet data of a successful result, null otherwise
    private suspend fun FlowCollector<RCBetData?>.flowOf1(source: Flow<Results<*>>) = source.collect { results: Results<*> ->
        val betData: RCBetData? = when (results) {
            is Results.Success -> results.data as RCBetData?
            else -> null
        }
        emit(betData)
    }
}
