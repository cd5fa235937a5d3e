package com.velravio.crazyrider.utils

/**
 * The crazy rider scene's layout for a canvas [width] px wide on a screen [density] px wide ([height] dp): one set of
 * proportions for all screens (the layers' scales, origins and offsets as fractions of the canvas, the rider's
 * jump, the multiplier's place, the animations' speeds).
 */
@Suppress("UNUSED_PARAMETER")
fun densityAwareCrazyRiderBackgroundComponents(width: Int, density: Float, height: Int): BackgroundConfig = BackgroundConfig(
    mountainScaleX = 1.2f, mountainScaleY = 1.2f, mountainTransformOriginX = 0.5f, mountainOffsetYProportion = -0.25f,
    cloudScaleX = 1.1f, cloudScaleY = 1.1f, cloudTransformOriginX = 0.5f, cloudOffsetYProportion = -0.45f,
    groundMaxHeightPercent = 0.3f, groundScaleX = 1.2f, groundScaleY = 1f, groundTransformOriginX = 0f,
    cactus1Scale = 1f, cactus1TransformOriginX = 0.5f, cactus1TransformOriginY = 1f, cactus1MaxHeightPercent = 0.35f,
    cactus2Scale = 0.6f, cactus2TransformOriginX = 1f, cactus2TransformOriginY = 1f, cactus2OffsetYProportion = -0.1f,
    cactus2xOffsetPercent = 0.2f, spineCharacterOffsetX = 0.08f, spineCharacterOffsetY = 0.3f, bikeBaseSpeedPerSec = 300f,
    dustEffectYRatio = 0.3f, startBoardYOffset = 0.4f, bikeJumpYFinalPoint = 0.45f, multiplierYRatio = -0.15f,
    sunVerticalDrift = 300f, cloudVerticalDrift = 300f, starSpeed = 60f, dustSpeed = 300f, parachuteFallTime = 2500,
)
