package com.velravio.component.chip.obvivo

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Marks the thumb as pressed for every gesture, one gesture at a time.
 */
internal class ThumbPointerHandler(
    private val thumbPressed: MutableState<Boolean>
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) = with(scope) {
        // awaitEachGesture restarts after each gesture ends, so the flag is reset before the next
        // press.
        awaitEachGesture { thumbPress(thumbPressed) }
    }
}
