/*
 * Holds a float distance, a selected index, a first index and an offset.
 */
package com.velravio.quamera.views.chips

internal data class MoveDistance(
    val totalDistance: Float,
    val selectedIndex: Int,
    val firstIndex: Int,
    val firstOffset: Int
)
