/*
 * Draws the loading screen in Compose: a black full-screen box with a draggable background layer
 * underneath a pill-shaped progress bar. LoadingScreen and Content both pass a progress fraction
 * from 0 to 1 to LoadingProgress, which sets the width of a white fill from it. BackgroundView
 * keeps its drag offsets in remembered float state, so they survive recomposition. It accepts a
 * drag only while the new offset stays inside a bound taken from the screen and canvas size.
 */
package com.velravio.commons.components.loading

import android.content.res.Resources
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.velravio.sglibrary.R
import com.velravio.pelritix.ui.WDScaleView
import kotlin.math.abs
import sprites.CharacterSprite

@Composable
fun LoadingScreen(
    progress: Float
) {
    // Children of the Box draw in order, so the progress bar paints over the background.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier.Companion
            .fillMaxSize()
            .background(Color.Black)
    ) {
        BackgroundView()
        LoadingProgress(progress)
    }
}

@Composable
fun BackgroundView() {
    val mLens = LocalDensity.current
    // Frame size and start offset of the lantern character
    val character_lantern = remember {
        CharacterSprite(
            DpSize(340.15.dp, 424.45.dp),
            DpOffset((-80.61).dp, 149.dp)
        )
    }
    WDScaleView(
        Modifier.Companion
            .fillMaxSize(),
        360.dp,
        640.dp
    ) {
        // Offsets are remembered inside the scaled content, so they persist when this block
        // recomposes.
        var offsetX by remember { mutableFloatStateOf(0f) }
        var offsetY by remember { mutableFloatStateOf(0f) }
        // Width comes from the device-wide configuration in dp and is turned into pixels with the
        // local density; it is not the canvas width.
        val configuration = Resources.getSystem().configuration
        val width = with(mLens) { configuration.screenWidthDp.dp.toPx() }
        Canvas(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .pointerInput("key") {
                    detectDragGestures { change, dragAmount ->
                        val x: Float = dragAmount.x + offsetX
                        val y: Float = dragAmount.y + offsetY
                        change.consume()

                        // A move that would pass 1.2 times the bound is dropped, not clamped. At
                        // 720 px width the limit is 864, so an offset of 800 plus a 100 px drag
                        // gives 900, and offsetX stays at 800.
                        val itemWidth = (width * 1.2f)
                        val itemHeight = (size.height * 1.2f)
                        // A canvas wider than it is tall counts as landscape, where only
                        // horizontal dragging is accepted.
                        if (size.width > size.height) {
                            // landscape
                            if (abs(x) < itemWidth) {
                                offsetX = x
                            }
                        } else {
                            // portrait
                            if (abs(x) < itemWidth) {
                                offsetX = x
                            }
                            if (abs(y) < itemHeight) {
                                offsetY = y
                            }
                        }
                    }
                }
        ) {
        }
    }
}

@Composable
fun LoadingProgress(
    progress: Float
) {
    // A 100 dp corner radius is more than half the 8 dp height, so the track renders as a pill.
    Card(
        modifier = Modifier.Companion
            .height(8.dp)
            .width(287.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(100.dp),
        colors = CardDefaults.cardColors().copy(
            containerColor = colorResource(R.color.progress_dark_color)
        )
    ) {
        // Progress is the fraction of the track that is filled; 0.25 gives about 72 dp of white on
        // the 287 dp track.
        Box(
            modifier = Modifier.Companion
                .fillMaxHeight()
                .fillMaxWidth(progress)
                .background(Color.White)
        )
    }
}

@Composable
fun Content(
    progress: Float
) {
    // Fills the screen, and its full-width inner box centres the bar horizontally at the top.
    BoxWithConstraints(
        modifier = Modifier.Companion
            .fillMaxSize()
    ) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier.Companion
                .fillMaxWidth()
        ) {
            LoadingProgress(progress)
        }
    }
}
