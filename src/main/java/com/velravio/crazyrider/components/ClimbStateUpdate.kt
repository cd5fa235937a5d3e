/*
 * After an 800 ms pause, records the track offset where a climb begins and marks climbing as
 * started, copying each local state value into the view model.
 */
package com.velravio.crazyrider.components

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.velravio.crazyrider.viewmodel.CrazyRiderViewModel
import kotlinx.coroutines.delay

private suspend fun climbStateUpdate(
    crazyRiderViewModel: CrazyRiderViewModel,
    trackOffsetX: MutableFloatState,
    trackOffsetAtClimbStart: MutableFloatState,
    isClimbing: MutableState<Boolean>
) {
    // Because of this pause, the offset recorded below is the track position 800 ms after the
    // call, not at the call.
    delay(800)
    // Record the current track offset when climb starts
    setTrackOffsetAtClimbStart(trackOffsetAtClimbStart, trackOffsetX.floatValue)
    crazyRiderViewModel.trackOffsetAtClimbStartState.value = trackOffsetAtClimbStart.floatValue

    setIsClimbing(isClimbing, true)
    crazyRiderViewModel.isClimbingState.value = isClimbing.value
}
