/*
 * Starts planet animations only in the Flying state, as two loops over separate index paths, 0–2
 * and 3–5.
 */
package com.velravio.solvozo.views

import androidx.compose.runtime.snapshots.SnapshotStateList

    // Launch routes based on animation state
    suspend fun planetAnimationLaunch(
        currentAnimationState: SolvoZoFragment.AnimationState,
        planets: SnapshotStateList<SolvoZoFragment.Planet>,
        coroutineScope: kotlinx.coroutines.CoroutineScope,
        fragment: SolvoZoFragment
    ) {
        // Any other state leaves the planets untouched.
        if (currentAnimationState == SolvoZoFragment.AnimationState.Flying) {
            animatePlanet(
                state = currentAnimationState,
                planets = planets,
                coroutineScope = coroutineScope,
                fragment = fragment,
                index = 0, // starting index for first loop
                path     = listOf(0, 1, 2)
            )
            // The second loop starts at the end of its path, so its first wrap in
            // animatePlanetBlock goes from 5 to 3.
            animatePlanet(
                state = currentAnimationState,
                planets = planets,
                coroutineScope = coroutineScope,
                fragment = fragment,
                index = 5, // starting index for second loop
                path  = listOf(3, 4, 5)
            )
        }
    }
