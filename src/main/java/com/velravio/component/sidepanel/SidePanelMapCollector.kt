package com.velravio.component.sidepanel

import kotlin.math.abs
import kotlinx.coroutines.flow.FlowCollector

internal class SidePanelMapCollector(
    private val downstream: FlowCollector<Boolean>,
    private val widthPx: Float
) : FlowCollector<Number> {
    // Emits whether the value equals widthPx within a small tolerance.
    override suspend fun emit(value: Number) {
        // The tolerance absorbs float rounding: with widthPx 300, 299.99995 gives true.
        downstream.emit(abs(widthPx - value.toFloat()) < 0.0001f)
    }
}
