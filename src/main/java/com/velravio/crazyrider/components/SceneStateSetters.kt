package com.velravio.crazyrider.components

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

/** Writes of the scene's states that the rider's climb and jump pieces call: the climb flag, its start offset, the jump flag. */
internal fun setIsClimbing(isClimbing: MutableState<Boolean>, value: Boolean) {
    isClimbing.value = value
}

internal fun setTrackOffsetAtClimbStart(trackOffsetAtClimbStart: MutableFloatState, value: Float) {
    trackOffsetAtClimbStart.floatValue = value
}

internal fun setIsJumpInProgress(isJumpInProgress: MutableState<Boolean>, value: Boolean) {
    isJumpInProgress.value = value
}
