/*
 * A board is either Default or Win, and both carry amount text and linesToWin.
 */
package com.velravio.talrivik.presentation

sealed interface ScoreBoardState {
    val amount: String
    val linesToWin: Int

    data class Default(
        override val amount: String,
        override val linesToWin: Int
    ) : ScoreBoardState

    /**
     * Only Win carries count.
     */
    data class Win(override val amount: String, val count: Int, override val linesToWin: Int) :
        ScoreBoardState
}
