/*
 * Says whether the extra-ball dialog is hidden or shown. Show carries the balls, a sound flag and
 * an animation time.
 */
package com.velravio.talrivik.presentation

import kotlinx.collections.immutable.ImmutableList

sealed interface ExtraBallDialogState{

    data object NoShow: ExtraBallDialogState

    data class Show(
        val balls: ImmutableList<Int>,
        val hasSound: Boolean,
        val animationTime: Long
    ): ExtraBallDialogState
}
