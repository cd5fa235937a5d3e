/*
 * Moves one planet through a single pass of about 450 ms, replacing its entry in the shared
 * snapshot list on every frame. After a random pause it hands the next index in the path to
 * animatePlanet. Scale grows from 0.1 to 0.9 over the first 225 ms, then holds at 1.3 while alpha
 * fades from 1 to 0.
 */
package com.velravio.solvozo.views

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.delay

    // Each launch will run independently
    suspend fun animatePlanetBlock(
        fragment: SolvoZoFragment,
        planets: SnapshotStateList<SolvoZoFragment.Planet>,
        index: Int,
        startPlanet: SolvoZoFragment.Planet,
        pathIndex: Int,
        pathIndices: List<Int>,
        currentAnimationState: SolvoZoFragment.AnimationState,
        coroutineScope: kotlinx.coroutines.CoroutineScope
    ) {
        // The first frame's timestamp is the baseline, so elapsed time follows the frame clock
        // rather than wall time.
        val startTime = withFrameNanos { it }

        while (true) {
            val frameTime = withFrameNanos { it }
            val elapsed = (frameTime - startTime) / 1_000_000f // ms

            // Alpha fade-out in second half
            val alpha = if (elapsed >= 225f) {
                // Example: at 337.5 ms the fraction is (337.5 - 225) / 225 = 0.5, giving alpha
                // 0.5.
                fragment.lerp(1f, 0f, (elapsed - 225f) / 225f)
            } else 1f

            // Lane
            val lane = (elapsed / 1.5f / 300f).coerceIn(0f, 1f)

            // Scale logic
            val scale = if (elapsed < 225f) {
                fragment.lerp(0.1f, 0.9f, elapsed / 225f)
            } else {
                1.3f // Stay large while fading
            }

            // Assigning a fresh copy to the SnapshotStateList slot is what Compose observes as a
            // change.
            planets[index] = startPlanet.copy(
                pathIndex = pathIndex,
                laneFraction = lane,
                alpha = alpha,
                expandScale = scale
            )


            // The cutoff is 300 * 1.5 = 450 ms, which is also where lane reaches 1. The index
            // wraps to the path's start: with path [3, 4, 5] and index 5, next is 3.
            if (elapsed >= 300*1.5f) {
                // Wrap around to the first index of the path
                val nextIndex = if (index + 1 > pathIndices.last()) pathIndices.first() else index + 1
                // The total pause is 600, 700 or 800 ms.
                delay(500L + listOf(100L, 200L, 300L).random())
                // break ends this loop once the next leg's call returns.
                animatePlanet(currentAnimationState, planets, coroutineScope, fragment, nextIndex, pathIndices)
                break
            }
        }
    }
