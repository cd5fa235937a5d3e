/*
 * Holds one planet's mutable drawing state, which starts invisible, at near-zero scale and at the
 * origin.
 */
package com.velravio.solvozo.views

import androidx.compose.ui.geometry.Offset
import java.util.UUID

/**
 * Each instance gets a random UUID string id unless one is passed.
 */
data class PlanetData(
    val id:String=UUID.randomUUID().toString(),
    val imageName: String,
    var position: Offset=Offset.Zero,
    var scale: Float = 0.01f,
    var opacity: Float = 0f,
    var pathIndex: Int = 0,
    var animationProgress: Float = 0f
)
