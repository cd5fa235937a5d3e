/*
 * Models an optional text border, either a width and colour or None, and hasBorder tells the two
 * apart.
 */
package com.velravio.common.ui.component.gametext

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.graphics.Color

sealed interface GameBorder {
    fun hasBorder(): Boolean = this != None
    
    data class Border(
        val width: Dp = Dp(1f),
        val color: Color = Color.Gray
    ) : GameBorder
    
    data object None : GameBorder {
        override fun toString() = "None"
    }
}
