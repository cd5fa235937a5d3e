/*
 * A pointer input handler whose body returns at once, so it handles no pointer events.
 */
package com.velravio.crashInitiated.components

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal object DisabledPointerInputHandler : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() = Unit
}
