package com.velravio.commons.models

import androidx.compose.ui.graphics.Color

/** The running round's multiplier as a sheet over the game shows it: its text and colour. */
data class ComposeCoeffModel(
    val coefficientText: String = "",
    val textColor: Color? = null,
)
