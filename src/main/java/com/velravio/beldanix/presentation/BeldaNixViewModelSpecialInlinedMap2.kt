/*
 * Maps each init result to its success case, one emission per upstream item, so Loading and any
 * other non-success state become null.
 */
package com.velravio.beldanix.presentation

import com.velravio.beldanix.domain.data.RCInitDataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BeldaNixViewModelSpecialInlinedMap2(
        private val upstream: Flow<RCInitDataResult>,
) : Flow<RCInitDataResult.Success?> {

    override suspend fun collect(collector: FlowCollector<RCInitDataResult.Success?>) = collector.flowOf1(upstream)

    // emits the result if it is a success, null otherwise
    private suspend fun FlowCollector<RCInitDataResult.Success?>.flowOf1(source: Flow<RCInitDataResult>) = source.collect { initResult: RCInitDataResult ->
        val success: RCInitDataResult.Success? = when (initResult) {
            is RCInitDataResult.Success -> initResult
            else -> null
        }
        // Emitting null rather than skipping keeps every upstream item visible, so a collector can
        // see a success being followed by a non-success result.
        emit(success)
    }
}
