package com.velravio.brimetix.presentation

import com.velravio.brimetix.domain.data.NNDUserPick

/** What the spine animation shows: the idle scene, or the side drawn and whether the pick won. */
sealed interface NNDSpineState {
    data object Init : NNDSpineState
    data class BetResult(val result: NNDUserPick, val isWin: Boolean) : NNDSpineState
}
