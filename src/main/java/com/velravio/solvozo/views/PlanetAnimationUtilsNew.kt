/*
 * Runs a repeating planet effect: nine CMS-supplied images are drawn over a full-size box, and one
 * at a time a planet flies from the view's centre toward a randomly picked edge or corner while it
 * grows and then fades. A LaunchedEffect keyed on the view size and round state builds the planet
 * list and starts an endless coroutine loop. The loop publishes copied PlanetData lists back into
 * Compose state through setter lambdas. Each publish causes a recomposition, where every planet's
 * path is recomputed and its progress is turned into a translation.
 */
package com.velravio.solvozo.views

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.velravio.cdnFallback.asyncImage.SgAsyncImage
import com.velravio.cms.utils.CMSUpdate
import com.velravio.landenex.util.Constant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun PlanetAnimationLayer(roundState: String, viewSize: IntSize) {
    // The list is rebuilt on each recomposition, but the running effect keeps the list it captured
    // when it launched.
    val planetList = listOf(
        CMSUpdate.findValue("planet1_png:sg_game_name", ""),
        CMSUpdate.findValue("planet2_png:sg_game_name", ""),
        CMSUpdate.findValue("planet3_png:sg_game_name", ""),
        CMSUpdate.findValue("planet4_png:sg_game_name", ""),
        CMSUpdate.findValue("planet5_png:sg_game_name", ""),
        CMSUpdate.findValue("planet6_png:sg_game_name", ""),
        CMSUpdate.findValue("planet7_png:sg_game_name", ""),
        CMSUpdate.findValue("planet8_png:sg_game_name", ""),
        CMSUpdate.findValue("planet9_png:sg_game_name", "")
    )

    // Holds the list drawn below; it is replaced as a whole on each animation frame, because
    // PlanetData is changed through copy rather than mutation.
    var planets by remember { mutableStateOf(listOf<PlanetData>()) }
    // Survives effect restarts, so a relaunched loop continues from the stored index instead of 0.
    // Changing it does not restart the effect, since it is not a LaunchedEffect key.
    var activeIndexGroup1 by remember { mutableStateOf(0) }

    LaunchedEffect(viewSize, roundState) {
        // Before the first layout the size is zero and every scaled point would collapse to the
        // origin; the effect relaunches once a real size arrives.
        if (viewSize.width > 0 && viewSize.height > 0) {
            planets = setupPlanets(viewSize, planetList)
            if (roundState == Constant.ROUND_ONGOING) {
                // Round state does not gate the animations.
            }
            // activeIndexGroup1 is passed by value, so the loop keeps its own counter and reports
            // it back only through the setter.
            startPlanetAnimations(this, planets, activeIndexGroup1, viewSize, { planets = it }, { activeIndexGroup1 = it })
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        planets.forEach { planet ->
            val path = planetPath(planet.pathIndex, viewSize)
            // Progress 0 puts the image at the centre and 1 at the path end; for example, a
            // 1000x600 view with path 3 at progress 0.5 gives (750, 450).
            val currentPos = interpolatePath(path, planet.animationProgress)

            SgAsyncImage(
                planet.imageName,
                null,
                Modifier
                    .size(40.dp)
                    .scale(planet.scale, planet.scale)
                    .alpha(planet.opacity)
                    .graphicsLayer {
                        // Box aligns children top-start by default, so this translation places the
                        // image's top-left corner at the path point.
                        translationX = currentPos.x
                        translationY = currentPos.y
                    }
            )
        }
    }
}

/**
 * Every planet starts with the centre of the view as its position.
 */
private fun setupPlanets(viewSize: IntSize, planetList: List<String>): List<PlanetData> {
    val center = Offset(viewSize.width / 2f, viewSize.height / 2f)
    return planetList.map { imageName ->
        PlanetData(
            imageName = imageName,
            position = center
        )
    }
}

private fun startPlanetAnimations(
    scope: CoroutineScope,
    planets: List<PlanetData>,
    activeIndexGroup1: Int,
    viewSize: IntSize,
    setPlanets: (List<PlanetData>) -> Unit,
    setActiveIndexGroup1: (Int) -> Unit
) {
    // Launched in the effect's scope, so a key change or leaving composition cancels the loop.
    scope.launch {
        animatePlanetGroup1(planets, activeIndexGroup1, viewSize, setPlanets, setActiveIndexGroup1)
    }
}

private suspend fun animatePlanetGroup1(
    planets: List<PlanetData>,
    activeIndexGroup1: Int,
    viewSize: IntSize,
    setPlanets: (List<PlanetData>) -> Unit,
    setActiveIndexGroup1: (Int) -> Unit
) {
    // The child animations are launched in this scope; the while(true) loop never ends by itself
    // and stops only through cancellation.
    coroutineScope {
        val paths = listOf(0, 1, 2, 3, 4, 5)
        var currentIndex = activeIndexGroup1
        while (true) {
            val pathIndex = paths.random()
            // Copies the list the loop was given, not the latest state, so each cycle republishes
            // every other planet with its starting values.
            val updatedPlanets = planets.toMutableList()
            // Requires at least five planets, because the index runs from 0 to 4.
            val activePlanetGroup1 = updatedPlanets[currentIndex]
            updatedPlanets[currentIndex] = activePlanetGroup1.copy(
                scale = 0.1f,
                opacity = 1f,
                pathIndex = pathIndex,
                animationProgress = 0f
            )
            setPlanets(updatedPlanets)

            // Start values match the copy above, so the first drawn frame does not jump.
            val progressAnim = Animatable(0f)
            val scaleAnim = Animatable(0.1f)
            val opacityAnim = Animatable(1f)

            launch {
                progressAnim.animateTo(1f, animationSpec = tween(300, easing = LinearEasing)) {
                    // The three child animations each copy updatedPlanets and set all three fields
                    // from the current animation values, so no update undoes another's progress.
                    val progressPlanets = updatedPlanets.toMutableList()
                    progressPlanets[currentIndex] = progressPlanets[currentIndex].copy(
                        animationProgress = value,
                        scale = scaleAnim.value,
                        opacity = opacityAnim.value
                    )
                    setPlanets(progressPlanets)
                }
            }

            launch {
                scaleAnim.animateTo(1f, animationSpec = tween(150, easing = LinearEasing)) {
                    val scalePlanets = updatedPlanets.toMutableList()
                    scalePlanets[currentIndex] = scalePlanets[currentIndex].copy(
                        scale = value,
                        animationProgress = progressAnim.value,
                        opacity = opacityAnim.value
                    )
                    setPlanets(scalePlanets)
                }
            }

            // Waits for the scale animation to end, so the 150 ms fade runs from 150 to 300 ms and
            // finishes together with the 300 ms flight.
            delay(150)

            launch {
                opacityAnim.animateTo(0f, animationSpec = tween(150, easing = LinearEasing)) {
                    val opacityPlanets = updatedPlanets.toMutableList()
                    opacityPlanets[currentIndex] = opacityPlanets[currentIndex].copy(
                        opacity = value,
                        animationProgress = progressAnim.value,
                        scale = scaleAnim.value
                    )
                    setPlanets(opacityPlanets)
                }
            }

            // Wraps 4 back to 0, so the rotation covers list indices 0 to 4.
            currentIndex = (currentIndex + 1).let { if(it > 4) 0 else it }

            setActiveIndexGroup1(currentIndex)

            val extraDelays = listOf(100L, 200L, 300L)
            // A cycle lasts 150 + 500 + 100, 200 or 300 ms, that is 750, 850 or 950 ms, so the 300
            // ms animations end well before the next planet starts.
            delay(500L + extraDelays.random())
        }
    }
}

/**
 * A linear blend with no clamping; progress outside 0..1 would extrapolate past the ends.
 */
private fun interpolatePath(path: Pair<Offset, Offset>, progress: Float): Offset {
    val (start, end) = path
    return Offset(
        x = start.x + (end.x - start.x) * progress,
        y = start.y + (end.y - start.y) * progress
    )
}

/**
 * The start is always the centre; an index outside 0..5 returns a zero-length path, so the planet
 * stays in place.
 */
private fun planetPath(pathIndex: Int, viewSize: IntSize): Pair<Offset, Offset> {
    val start = scalePoint(viewSize, 50f, 50f)
    val end = when (pathIndex) {
        0 -> scalePoint(viewSize, 0f, 0f)
        1 -> scalePoint(viewSize, 100f, 0f)
        2 -> scalePoint(viewSize, 0f, 100f)
        3 -> scalePoint(viewSize, 100f, 100f)
        4 -> scalePoint(viewSize, 50f, 0f)
        5 -> scalePoint(viewSize, 50f, 100f)
        else -> start
    }
    return Pair(start, end)
}

/**
 * Converts percentages of the view into pixels; in a 200x100 view, (50, 0) maps to (100, 0).
 */
private fun scalePoint(viewSize: IntSize, xPct: Float, yPct: Float): Offset {
    return Offset(
        x = viewSize.width * (xPct / 100f),
        y = viewSize.height * (yPct / 100f)
    )
}
