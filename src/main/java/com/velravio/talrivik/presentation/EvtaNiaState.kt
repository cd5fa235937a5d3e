/*
 * Holds Compose-observable state for a five-row by twelve-column grid of cells plus five extra
 * cells, all starting as NoShow. Updates go through bounds-checked setters, and clear resets every
 * cell to NoShow but leaves the flags and speed unchanged.
 */
package com.velravio.talrivik.presentation

import androidx.compose.runtime.mutableStateOf
import kotlinx.collections.immutable.toImmutableList

class EvtaNiaState {
    val ballList = (0..4).map { (0..11).map { mutableStateOf<EvtaNiaItem>(EvtaNiaItem.NoShow) }.toImmutableList() }.toImmutableList()
    val extraBallList = (0..4).map { mutableStateOf<EvtaNiaItem>(EvtaNiaItem.NoShow) }.toImmutableList()
    val supportExtraBall = mutableStateOf(true)
    val showHole = mutableStateOf(false)
    val showEye = mutableStateOf(false)

    /**
     * Internal, so only code in the same module can change the speed; it starts at Normal.
     */
    internal val speedConfig = mutableStateOf<SBTurboMode>(SBTurboMode.Normal)

    fun clear() {
        ballList.forEach { rowList ->
            rowList.forEach { ball ->
                ball.value = EvtaNiaItem.NoShow
            }
        }
        extraBallList.forEach { ball ->
            ball.value = EvtaNiaItem.NoShow
        }
    }

    fun updateBall(row: Int, column: Int, item: EvtaNiaItem) {
        // An out-of-range row or column is ignored rather than throwing, so row 5 or column 12
        // does nothing.
        ballList.getOrNull(row)?.getOrNull(column)?.value = item
    }

    fun updateExtraBall(column: Int, item: EvtaNiaItem) {
        extraBallList.getOrNull(column)?.value = item
    }

    fun updateEye(show: Boolean) {
        showEye.value = show
    }

    fun updateHaveExtraBall(yes: Boolean) {
        supportExtraBall.value = yes
    }
}
