/*
 * Models an optional text shadow: a colour, blur radius and offset, by default black, 4 dp blur
 * and 2 dp down, or None.
 */
package com.velravio.common.ui.component.gametext

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.graphics.Color

interface GameShadow {
    data class Shadow(
        val color: Color = Color.Black,
        val blurRadius: Dp = Dp(4f),
        val offset: DpOffset = DpOffset(Dp(0f), Dp(2f))
    ) : GameShadow
    
    data object None : GameShadow {
        override fun toString() = "None"
    }
}
