/*
 * Turns each TGInternalState into a Boolean: true only for Idle or ResultIdle, false for every
 * other state.
 */
package com.velravio.goldmine

import com.velravio.goldmine.data.domain.TGInternalState
import kotlinx.coroutines.flow.FlowCollector

class GoldmineStateMapCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<TGInternalState> {
    override suspend fun emit(value: TGInternalState) {
        downstream.emit(
            value == TGInternalState.Idle || value == TGInternalState.ResultIdle
        )
    }
}
