/*
 * Implements the pointer input callback with an empty body that returns immediately without
 * reading any events.
 */
package com.velravio.crashInitiated.components

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal object EmptyPointerInputHandler : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() = Unit
}
