/*
 * Supplies a horizontal-only offset: x is the number drawerState.d() returns, rounded to the
 * nearest integer, and y is always 0, e.g. 12.6 gives IntOffset(13, 0).
 */
package com.velravio.component.sidepanel

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt
import y.u_2

private class DrawerOffset(
    private val drawerState: u_2<DrawerStaticValueState>
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset = IntOffset(drawerState.d().roundToInt(), 0)
}
