/*
 * Maps a multiplier value to a background through fixed threshold bands, then turns any background
 * into a three-color list. getBackgroundState gives a solid color up to 1.5 and a different
 * gradient for each higher band. to3Colors repeats or passes colors through so callers can treat
 * both kinds alike.
 */
@file:JvmName("BackgroundStateKt")

package com.velravio.crazyrider.components

import androidx.compose.ui.graphics.Color

/**
 * Bands are checked top-down with inclusive upper bounds, so 4.9 gives the two-color gradient and
 * 5.0 the three-color one.
 */
fun getBackgroundState(multiplier: Double): BackgroundState {
    return when {
        multiplier <= 1.5 -> {
            BackgroundState.SolidColor(Color(0xFF65B5E2))
        }

        multiplier <= 4.9 -> {
            BackgroundState.Gradient(
                listOf(
                    Color(0xFFA5798F),
                    Color(0xFFE9A565)
                )
            )
        }

        multiplier <= 9.9 -> {
            BackgroundState.Gradient(
                listOf(
                    Color(0xFF131428),
                    Color(0xFF382645),
                    Color(0xFFA04937)
                )
            )
        }

        multiplier <= 18.9 -> {
            BackgroundState.Gradient(
                listOf(
                    Color(0xFF001A34),
                    Color(0xFF073B69)
                )
            )
        }

        multiplier > 18.9 -> {
            BackgroundState.Gradient(
                listOf(
                    Color(0xFF041320),
                    Color(0xFF0A2642)
                )
            )
        }

        else -> {
            // Reached only for NaN, for which every comparison above is false.
            BackgroundState.SolidColor(Color(0xFF65B5E2))
        }
    }
}

// Bridge function: Convert BackgroundState → List of 3 Colors
fun BackgroundState.to3Colors(): List<Color> {
    return when (this) {
        is BackgroundState.SolidColor -> listOf(this.color, this.color, this.color)

        is BackgroundState.Gradient -> {
            when (this.colors.size) {
                1 -> listOf(this.colors[0], this.colors[0], this.colors[0])
                // Two colors become first, first, second, so the first color fills two of the
                // three slots.
                2 -> listOf(this.colors[0], this.colors[0], this.colors[1])
                // A three-color list is returned as is.
                3 -> this.colors
                else -> List(3) { Color(this.colors.first().value) } // fallback
            }
        }
    }
}
