/*
 * Holds the immutable list of score boards, which starts with every board at zero.
 */
package com.velravio.talrivik.presentation

import com.velravio.talrivik.domain.SBConst
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

data class ScoreBoardLayoutState(
    val boardList: ImmutableList<ScoreBoardState> = SBConst.SCORE_BOARD_LINES_TO_WIN.map {
        ScoreBoardState.Default(
            amount = "0.00",
            linesToWin = it
        )
    }.toImmutableList()
)
