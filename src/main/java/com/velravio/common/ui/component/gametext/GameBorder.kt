package com.velravio.common.ui.component.gametext

import p3.Dp
import y1.Color

interface GameBorder {
    /**
     * Only the None object reports no border, so any Border, even one with zero width, counts as
     * having one.
     */
    fun hasBorder(): Boolean = this != None
    
    data class Border(
        val width: Dp = Dp(1f),
        val color: Color = Color.g
    ) : GameBorder
    
    data object None : GameBorder {
        override fun toString() = "None"
    }
}
