/*
 * Builds the pointer state by handing the state machine and bet data straight to
 * NNDPointerState.createFromFSM, so the mapper adds no logic of its own.
 */
package com.velravio.brimetix.presentation.mapper

import com.velravio.brimetix.domain.data.NNDBetData
import com.velravio.brimetix.domain.data.NNDFSM
import com.velravio.brimetix.presentation.NNDPointerState

/**
 * UI Mapper for Pointer-related UI state.
 */
internal interface PointerMapper {

    fun createPointerState(fsm: NNDFSM, betData: NNDBetData): NNDPointerState {
        return NNDPointerState.createFromFSM(fsm, betData)
    }

    companion object {
        private const val TOLERANCE_PERCENT = 0.10f
        /**
         * Evaluates to 18f, which makes HALF_TOLERANCE 9f.
         */
        private const val TOLERANCE = 180f * TOLERANCE_PERCENT
        private const val HALF_TOLERANCE = TOLERANCE / 2f
        private const val ROUND = 2
    }
}
