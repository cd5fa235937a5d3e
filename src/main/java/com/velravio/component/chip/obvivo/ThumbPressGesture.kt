/*
 * Sets the shared flag true at a pointer down, even one another handler already consumed. It sets
 * the flag false when that pointer lifts or the gesture is cancelled.
 */
package com.velravio.component.chip.obvivo

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

internal suspend fun AwaitPointerEventScope.thumbPress(thumbPressed: MutableState<Boolean>) {
    awaitFirstDown(requireUnconsumed = false)
    thumbPressed.value = true
    waitForUpOrCancellation()
    thumbPressed.value = false
}
