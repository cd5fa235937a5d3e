/*
 * Draws a full-screen night sky in which stars drift diagonally down and to the left, and now and
 * then one of them becomes a fading comet. The Canvas block stores the drawing size, fills the
 * star list on its first draw, and paints each star according to its isShooting flag. A
 * LaunchedEffect loop replaces every list entry with an updated copy once per frame, which makes
 * the Canvas redraw. Star sizes and speeds scale with the stored width.
 */
package com.velravio.sportykick.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

@Composable
fun DiagonalStarfieldView(starCount: Int = 10) {
    // A snapshot list, so replacing an element from the animation loop redraws the Canvas; entries
    // are always replaced with copies, never changed in place.
    val stars = remember { mutableStateListOf<Star>() }
    // Fallback values used only until the first draw stores the real canvas size; the animation
    // loop reads them to place comets and wrap stars.
    var screenWidth by remember { mutableFloatStateOf(1080f) }
    var screenHeight by remember { mutableFloatStateOf(1920f) }

    Canvas(modifier = Modifier.fillMaxSize()) {
        screenWidth = size.width
        screenHeight = size.height

        // Fills the list only while it is empty, so normally once; at width 1080, sizes fall
        // between 1.8 and 5.4 and speeds between 16.2 and 37.8.
        if (stars.isEmpty()) {
            repeat(starCount) {
                stars.add(
                    Star(
                        position = Offset(Random.nextFloat() * screenWidth, Random.nextFloat() * screenHeight),
                        size = screenWidth / 300f * 0.5f + Random.nextFloat() * (screenWidth / 300f),
                        speed = screenWidth / 50f * 0.75f + Random.nextFloat() * (screenWidth / 50f),
                        color = Color(if (Random.nextBoolean()) 0xFFFFF6E5 else 0xFFE5F0FF)
                    )
                )
            }
        }

        stars.forEach { star ->
            when {
                star.isShooting -> {
                    // draw trail
                    for (i in 0 until star.trail.size - 1) {
                        val fromOffset = star.trail[i]
                        val toOffset = star.trail[i + 1]
                        // Updates prepend to the trail, so index 0 is the newest point, nearest
                        // the head; with 8 points, fade drops from life at i=0 to 0.25 times life
                        // at i=6.
                        val fade = star.life * (1f - i.toFloat() / star.trail.size)

                        // glow blur: outer glowing line
                        drawLine(
                            color = star.color.copy(alpha = fade * 0.6f),
                            start = fromOffset,
                            end = toOffset,
                            strokeWidth = (star.life * star.size * (3f - 0.2f * i)).coerceAtLeast(1f)
                        )

                        // faint halo around each trail point
                        drawCircle(
                            color = star.color.copy(alpha = fade * 0.15f),
                            radius = star.life * star.size * (4f - 0.2f * i),
                            center = fromOffset
                        )
                    }

                    // comet head
                    drawCircle(
                        color = Color.White.copy(alpha = star.life),
                        radius = star.life * star.size * 2f,
                        center = star.position
                    )
                }

                else -> {
                    // static background star
                    drawCircle(
                        color = star.color.copy(alpha = 0.1f),
                        radius = star.size * 3f,
                        center = star.position
                    )
                    drawCircle(
                        color = star.color.copy(alpha = 0.25f),
                        radius = star.size * 1.7f,
                        center = star.position
                    )
                    drawCircle(
                        color = Color.White.copy(alpha = 0.6f),
                        radius = star.size,
                        center = star.position
                    )
                }
            }
        }
    }

    // Animate stars
    LaunchedEffect(Unit) {
        while (isActive) {
            withFrameNanos {
                // Counted once, at the start of the frame; with newShootingStars this allows one
                // comet at a time. A comet that resets during this frame still counts, so a new
                // one can start only in a later frame.
                val activeShootingStars = stars.count { it.isShooting }
                // comets started during this frame
                var newShootingStars = 0
                stars.indices.forEach { i ->
                    val star = stars[i]
                    // Each frame every star moves left by 0.32 times speed and down by 1.1 times
                    // speed; speed 20 gives a step of (-6.4, +22).
                    val updatedPos = Offset(star.position.x - star.speed * 0.32f, star.position.y + star.speed * 1.1f)

                    // While no comet is active, each ordinary star has a 0.0007 chance per frame
                    // of becoming one.
                    if (!star.isShooting && activeShootingStars + newShootingStars < 1 && Random.nextFloat() < 0.0007f) {
                        // start new comet
                        val newPos = if (Random.nextBoolean())
                            // Spawns just above the top edge, or just past the right edge within
                            // the top 30% of the height, so the comet enters from off screen.
                            Offset(
                                Random.nextFloat() * (screenWidth),
                                -20f
                            )
                        else
                            Offset(
                                screenWidth + 20f,
                                Random.nextFloat() * (screenHeight * 0.3f)
                            )

                        stars[i] = star.copy(
                            position = newPos,
                            speed = screenWidth / 50f * 0.75f + Random.nextFloat() * (screenWidth / 50f),
                            isShooting = true,
                            trail = mutableListOf(newPos),
                            life = 1f,
                            fadeStep = 0.01f + Random.nextFloat() * 0.01f
                        )
                        newShootingStars++
                    } else if (star.isShooting) {
                        // update shooting star
                        val newTrail = (listOf(updatedPos) + star.trail).take(8).toMutableList()
                        // Fading starts within a quarter of the screen height of the bottom or
                        // left edge; at height 1920 that means y above 1440 or x below 480. With
                        // fadeStep between 0.01 and 0.02, life reaches 0 after 50 to 100 such
                        // frames.
                        val fadeStart = screenHeight * 0.25f
                        val nearEdge = updatedPos.y > screenHeight - fadeStart || updatedPos.x < fadeStart
                        val newLife = if (nearEdge) (star.life - star.fadeStep).coerceAtLeast(0f) else star.life

                        // Once life drops below 1, speed shrinks by 2% each frame, so the comet
                        // slows as it dims.
                        stars[i] = star.copy(
                            position = updatedPos,
                            speed = if (newLife < 1f) star.speed * 0.98f else star.speed,
                            trail = newTrail,
                            life = newLife
                        )

                        // reset comet if done
                        if (newLife <= 0f) {
                            val resetPos = if (Random.nextBoolean())
                                Offset(Random.nextFloat() * screenWidth, -20f)
                            else
                                Offset(screenWidth + 20f, Random.nextFloat() * (screenHeight * 0.3f))

                            // Turns the finished comet back into an ordinary star, with new size,
                            // speed and color at an off-screen spawn point. This replaces the
                            // update written just above.
                            stars[i] = star.copy(
                                position = resetPos,
                                size = screenWidth / 300f * 0.5f + Random.nextFloat() * (screenWidth / 300f),
                                speed = screenWidth / 50f * 0.75f + Random.nextFloat() * (screenWidth / 50f),
                                isShooting = false,
                                trail = mutableListOf(),
                                color = Color(if (Random.nextBoolean()) 0xFFFFF6E5 else 0xFFE5F0FF),
                                life = 1f,
                                fadeStep = 0.015f
                            )
                        }
                    } else {
                        // wrap-around background star
                        val newY = if (updatedPos.y > screenHeight + 20f || updatedPos.x < -20f)
                            // A star more than 20 pixels past the bottom or left edge respawns
                            // just off the top or right edge; otherwise it keeps its moved
                            // position.
                            if (Random.nextBoolean())
                                Offset(Random.nextFloat() * screenWidth, -10f)
                            else
                                Offset(screenWidth + 10f, Random.nextFloat() * screenHeight)
                        else
                            updatedPos

                        stars[i] = star.copy(position = newY)
                    }
                }
            }
            // Waits 16 ms after each frame callback before waiting for the next frame.
            delay(16) // ~60 FPS
        }
    }
}
