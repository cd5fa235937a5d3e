package com.velravio.crash.modals

import androidx.annotation.Keep
import androidx.compose.ui.graphics.Color

/**
 * Kept so its fields survive shrinking; defaults come from Color.b.
 */
@Keep
data class HeaderColors(
    val headingTextColor: Color = Color.Red,
    val currencyValueColor: Color = Color.Yellow,
    val backgroundColor: Color = Color.Black
)
