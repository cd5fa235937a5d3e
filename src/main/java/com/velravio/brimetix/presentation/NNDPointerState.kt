package com.velravio.brimetix.presentation

import com.velravio.brimetix.domain.data.NNDBetData
import com.velravio.brimetix.domain.data.NNDFSM
import com.velravio.brimetix.domain.data.NNDUserPick

/**
 * The pointer over the half dial: day is its left quarter, night its right quarter, dawn a narrow band
 * at the top between them. [angle] is in degrees from the top (-90 left .. 90 right); [spin] turns it
 * there (a full turn first), else it rests there.
 */
sealed interface NNDPointerState {
    data object None : NNDPointerState
    data class Display(val angle: Float, val spin: Boolean) : NNDPointerState

    companion object {
        /** Half the width of dawn's band, in degrees. */
        private const val DAWN_HALF = 9f

        fun createFromFSM(fsm: NNDFSM, betData: NNDBetData): NNDPointerState = when (fsm) {
            is NNDFSM.Spinning -> Display(angleOf(betData), spin = true)
            is NNDFSM.ResultShowing, NNDFSM.ResultIdle -> Display(angleOf(betData), spin = false)
            else -> None
        }

        /** The drawn side's band, at [NNDBetData.roundPayout] across it. */
        private fun angleOf(betData: NNDBetData): Float {
            val at = betData.roundPayout.coerceIn(0f, 1f)
            return when (betData.result) {
                NNDUserPick.Day -> -90f + at * (90f - DAWN_HALF)
                NNDUserPick.NIGHT -> DAWN_HALF + at * (90f - DAWN_HALF)
                NNDUserPick.DAWN -> -DAWN_HALF + at * 2 * DAWN_HALF
            }
        }
    }
}
