/*
 * Maps each TGBetResult to a nullable Success. Failed and Idle both become null, so every upstream
 * value yields exactly one downstream emission.
 */
package com.velravio.goldmine

import com.velravio.goldmine.data.domain.TGBetResult
import kotlinx.coroutines.flow.FlowCollector

class GoldmineBetMapCollector(private val downstream: FlowCollector<TGBetResult.Success?>) :
    FlowCollector<TGBetResult> {
    override suspend fun emit(value: TGBetResult) {
        downstream.emit(
            when(value) {
                TGBetResult.Failed,
                TGBetResult.Idle -> null
                is TGBetResult.Success -> value
            }
        )
    }
}
