package com.velravio.beldanix.presentation

import com.velravio.beldanix.domain.RCFSM
import com.velravio.beldanix.domain.data.RCBetData
import com.velravio.beldanix.domain.data.RCUserPick

/**
 * The pointer over the half dial: red is its left quarter, yellow its right quarter, no foul a narrow
 * band at the top. [angle] is in degrees from the top; [spin] turns it there (a full turn first), else
 * it rests there.
 */
sealed interface RCPointerState {
    data object None : RCPointerState
    data class Display(val angle: Float, val spin: Boolean) : RCPointerState

    companion object {
        private const val NO_FOUL_HALF = 9f

        fun createFromFSM(fsm: RCFSM, betData: RCBetData): RCPointerState = when (fsm) {
            is RCFSM.Spinning -> Display(angleOf(betData), spin = true)
            RCFSM.ResultShowing, RCFSM.ResultIdle -> Display(angleOf(betData), spin = false)
            else -> None
        }

        private fun angleOf(betData: RCBetData): Float {
            val at = betData.key.coerceIn(0f, 1f)
            return when (betData.result) {
                RCUserPick.RED -> -90f + at * (90f - NO_FOUL_HALF)
                RCUserPick.YELLOW -> NO_FOUL_HALF + at * (90f - NO_FOUL_HALF)
                RCUserPick.NO_FOUL -> -NO_FOUL_HALF + at * 2 * NO_FOUL_HALF
            }
        }
    }
}
