/*
 * Bundles a text style with the border and shadow drawn around it.
 */
package com.velravio.common.ui.component.gametext

import androidx.compose.ui.text.TextStyle

data class GameTextData(
    val style: TextStyle,
    val border: GameBorder,
    val shadow: GameShadow
)
