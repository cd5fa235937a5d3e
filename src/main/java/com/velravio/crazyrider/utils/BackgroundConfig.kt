/*
 * Holds one fixed set of numeric settings, such as scales, transform origins, vertical offset
 * proportions, height percentages, speeds and drifts, so callers can pass them around as a single
 * value.
 */
package com.velravio.crazyrider.utils

/**
 * Being a data class, it gets value-based equals, hashCode and copy, so a variant can change one
 * field and keep the rest. Every field is a Float except parachuteFallTime, an Int, and none has a
 * default.
 */
data class BackgroundConfig(
    val mountainScaleX: Float,
    val mountainScaleY: Float,
    val mountainTransformOriginX: Float,
    val mountainOffsetYProportion: Float,
    val cloudScaleX: Float,
    val cloudScaleY: Float,
    val cloudTransformOriginX: Float,
    val cloudOffsetYProportion: Float,
    val groundMaxHeightPercent: Float,
    val groundScaleX: Float,
    val groundScaleY: Float,
    val groundTransformOriginX: Float,
    val cactus1Scale: Float,
    val cactus1TransformOriginX: Float,
    val cactus1TransformOriginY: Float,
    val cactus1MaxHeightPercent: Float,
    val cactus2Scale: Float,
    val cactus2TransformOriginX: Float,
    val cactus2TransformOriginY: Float,
    val cactus2OffsetYProportion: Float,
    val cactus2xOffsetPercent: Float,
    val spineCharacterOffsetX: Float,
    val spineCharacterOffsetY: Float,
    val bikeBaseSpeedPerSec: Float,
    val dustEffectYRatio: Float,
    val startBoardYOffset: Float,
    val bikeJumpYFinalPoint: Float,
    val multiplierYRatio: Float,
    val sunVerticalDrift: Float,
    val cloudVerticalDrift: Float,
    val starSpeed: Float,
    val dustSpeed: Float,
    val parachuteFallTime : Int
)
