/*
 * Holds the state of one falling particle, drawn either as a white circle or as the bitmap from
 * SnowParams. reset gives the particle a random size, direction, speed, alpha and position within
 * the params bounds. update moves it by its speed each frame and, at the bottom, either recycles
 * it above the top edge or parks it there and marks it stopped. All fields start at zero, so the
 * particle stays still and has no size until reset assigns values.
 */
package com.velravio.commons.utils

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

class SnowFlakeModel(
    private val params: SnowParams,
    val type: SnowflakeType = if (Random.nextBoolean()) SnowflakeType.CIRCLE else SnowflakeType.SNOWFLAKE
) {
    var size: Float = 0f
    var x: Float = 0f
    var y: Float = 0f
    var alpha = 1.0f
    var speedX = 0F
    var speedY = 0F

    var stopped: Boolean = false

    fun draw(scope: DrawScope) {
        when (type) {
            SnowflakeType.CIRCLE -> scope.drawCircle(
                color = androidx.compose.ui.graphics.Color.White.copy(alpha = alpha),
                radius = size / 2,
                center = Offset(x, y)
            )
            SnowflakeType.SNOWFLAKE -> {
                // If the bitmap is null, a SNOWFLAKE draws nothing.
                params.bitmap?.let { image ->
                    scope.drawImage(
                        image = image,
                        srcOffset = IntOffset.Zero,
                        srcSize = IntSize(image.width, image.height),
                        dstOffset = IntOffset((x - size / 2).toInt(), (y - size / 2).toInt()),
                        dstSize = IntSize(size.toInt(), size.toInt()),
                        alpha = alpha
                    )
                }
            }
        }
    }


    fun reset(initialY: Float? = null) {
        stopped = false
        size = when (type) {
            SnowflakeType.CIRCLE -> params.sizeMinCirclePx + Random.nextFloat() * (params.sizeMaxCirclePx - params.sizeMinCirclePx)
            SnowflakeType.SNOWFLAKE -> params.sizeMinSnowflakePx + Random.nextFloat() * (params.sizeMaxSnowflakePx - params.sizeMinSnowflakePx)
        }

        // Configure randomly falling direction
        var deviationX = Random.nextInt(-params.angleMax, params.angleMax + 1) * PI / 180
        // Configure speed
        speedX = (params.baseSpeed * sin(deviationX)).toFloat()
        // The speed magnitude is always baseSpeed; for example, 30° with baseSpeed 2 gives speedX
        // 1 and speedY about 1.73.
        speedY = (params.baseSpeed * cos(deviationX)).toFloat()

        alpha = when (type) {
            SnowflakeType.CIRCLE -> {
                val r = Random.nextFloat()
                if (r < 0.7f) 0.8f                          // 70% chance → very visible (0.8)
                else (0.1f + Random.nextFloat() * 0.7f)     // 30% chance → random 0.1–0.8
            }
            SnowflakeType.SNOWFLAKE -> 1.0f
        }
        x = Random.nextFloat() * params.width

        // An explicit initialY wins; alreadyFalling spreads particles over the screen, and
        // otherwise each starts up to one screen height above the top so entries are staggered.
        y = when {
            initialY != null -> initialY
            params.alreadyFalling -> Random.nextFloat() * params.height
            else -> -size - (Random.nextFloat() * params.height)
        }
    }

    fun update() {
        x += speedX
        y += speedY

        // Handle reaching the bottom
        if (y > params.height) {
            if (params.shouldRecycle) {
                // A recycled particle restarts just above the top edge, with fresh random size,
                // speed, alpha and x.
                reset(-size)
            } else {
                // Parked one size below the bottom edge so it is off screen, and stopped records
                // that it has finished.
                y = params.height + size
                stopped = true
            }
        }

        if (params.fadingEnabled) {
            // Fading overrides the alpha chosen in reset and falls linearly with depth: with
            // height 1000 and y 250, alpha is 0.75, and above the top edge it is clamped to 1.
            alpha = ((params.height - y) / params.height).coerceIn(0f, 1f)
        }
    }
}
