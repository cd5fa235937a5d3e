/*
 * Fills two Compose snapshot lists for the planet animation: a fresh planet list and six straight
 * start-to-end paths. Path points are given as percentages of the canvas size and turned into
 * pixels by the helper, so values below 0 or above 100 fall off-screen.
 */
package com.velravio.solvozo.views

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

// PLANET ANIMATION SETUP

private fun percentOfSize(size: IntSize, xPercent: Float, yPercent: Float): Offset =
    Offset(xPercent / 100f * size.width, yPercent / 100f * size.height)

/**
 * Clears both lists before refilling, so calling it again replaces the contents instead of
 * appending.
 */
private fun populatePlanetAnimation(
    planets: SnapshotStateList<SolvoZoFragment.Planet>,
    planetImages: List<String>,
    planetPaths: SnapshotStateList<Pair<Offset, Offset>>,
    size: IntSize
) {
    // planets
    planets.clear()
    // Reads planetImages[0] to [8], so fewer than nine images throws IndexOutOfBoundsException.
    repeat(9) { idx -> planets.add(SolvoZoFragment.Planet(planetImages[idx], 0, 0f, 0f, 0.01f)) }

    // paths
    planetPaths.clear()
    val xCenter = size.width / 2f
    val yCenter = size.height / 2f

    // For a 1000x2000 size, p1 runs from (350, 800) to (-200, 400), leaving past the left edge.
    val p1Start = percentOfSize(size, 35f, 40f)
    val p1End = percentOfSize(size, -20f, 20f)

    val p2Start = percentOfSize(size, 32f, 45f)
    val p2End = percentOfSize(size, -20f, 35f)

    val p3Start = percentOfSize(size, 32f, 41f)
    val p3End = percentOfSize(size, -20f, 50f)

    // Paths 4 to 6 mirror the first three rightward, ending at 120% of the width.
    val p4Start = percentOfSize(size, 57f, 40f)
    val p4End = percentOfSize(size, 120f, 20f)

    val p5Start = percentOfSize(size, 62f, 45f)
    val p5End = percentOfSize(size, 120f, 35f)

    val p6Start = percentOfSize(size, 62f, 41f)
    val p6End = percentOfSize(size, 120f, 50f)

    planetPaths.addAll(
        listOf(
            Pair(p1Start, p1End),
            Pair(p2Start, p2End),
            Pair(p3Start, p3End),
            Pair(p4Start, p4End),
            Pair(p5Start, p5End),
            Pair(p6Start, p6End),
        )
    )
}
