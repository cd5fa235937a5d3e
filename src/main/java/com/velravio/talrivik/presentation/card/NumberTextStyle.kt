/*
 * Holds the color and integer weight for styling displayed numbers.
 */
package com.velravio.talrivik.presentation.card

import androidx.compose.ui.graphics.Color

data class NumberTextStyle(
    val color: Color,
    val weight: Int,
)
