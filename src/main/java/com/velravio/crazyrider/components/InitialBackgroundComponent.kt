/*
 * Draws the scrolling backdrop of the rider game: clouds, mountains, ground, a start board and,
 * optionally, two cactus layers. Each horizontal shift is the view model's current track offset
 * multiplied by a per-layer speed factor, so layers slide at different rates. While climbing, the
 * cloud, mountain, ground and right-cactus layers also share one vertical shift. Scales, transform
 * origins and vertical proportions come from a layout config derived from the canvas and screen
 * widths. Image URLs and the start label come from CMS lookups, with resource or literal defaults.
 */
package com.velravio.crazyrider.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.velravio.aggregator.R
import com.velravio.cdnFallback.asyncImage.SgAsyncImage
import com.velravio.cms.utils.CMSUpdate
import com.velravio.compose.lobbyv2.theme.SportyTheme
import com.velravio.compose.lobbyv2.theme.withDimenFont
import com.velravio.crash.components.AutoSizeText
import com.velravio.crazyrider.utils.densityAwareCrazyRiderBackgroundComponents
import com.velravio.crazyrider.viewmodel.CrazyRiderViewModel

/**
 * canvasWidth is the drawing width that the layout config and the vertical offsets are derived
 * from. applyCactusRotation decides whether both cactus layers are drawn at all.
 */
@Composable
fun CrazyRiderInitialBackground(
    canvasWidth: Int,
    crazyRiderViewModel: CrazyRiderViewModel,
    applyCactusRotation: Boolean = false,
    applyCactusPosition: Boolean = false
) {
    val density = LocalDensity.current.density
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Converts the screen width to pixels so it can be mixed with pixel offsets below, e.g. 360 dp
    // at density 3.0 gives 1080 px.
    val screenPixelWidth = screenWidthDp * density

    // Vertical parallax shift of the background layers while the rider is climbing
    val climbRatio = if (crazyRiderViewModel.isClimbingState.value) {
        (crazyRiderViewModel.trackOffsetXState.value.toFloat() - crazyRiderViewModel.trackOffsetAtClimbStartState.value.toFloat()) * -0.16f
    } else 0f

    // ── Density-aware layout ──────
    val bgConfig = remember(canvasWidth, screenPixelWidth, screenWidthDp) {
        // Keyed on all three inputs, so the config is rebuilt only when the canvas or screen width
        // changes, not on every recomposition driven by the track offset.
        densityAwareCrazyRiderBackgroundComponents(
            canvasWidth,
            screenPixelWidth,
            screenWidthDp
        )
    }

    // ── CMS-driven image URLs ────────────────────────────────────────────
    val cloudUrl  = CMSUpdate.findValue("cloud_png:sg_game_name", stringResource(R.string.cr_cloud_url))
    val mountUrl  = CMSUpdate.findValue("mountain_png:sg_game_name", stringResource(R.string.cr_mountain_url))
    val groundUrl = CMSUpdate.findValue("ground_png:sg_game_name", stringResource(R.string.cr_ground_url))
    val c2Url     = CMSUpdate.findValue("cactus2_png:sg_game_name", stringResource(R.string.cr_cactus_ground_url))
    val c1Url     = CMSUpdate.findValue("cactus1_png:sg_game_name", stringResource(R.string.cr_cactus_blur_url))
    val boardUrl  = CMSUpdate.findValue("arrow_head:sg_game_name", stringResource(R.string.cr_arrow_url))
    // Each lookup passes its key and a fallback; the START label falls back to a literal rather
    // than a string resource.
    val startText = CMSUpdate.findValue("start:sg_game_name", "START")

    // Nothing is drawn until the canvas has a positive width, since every vertical offset below
    // scales with it and would collapse to zero.
    if (canvasWidth <= 0) return
    val w = canvasWidth.toFloat()
    // Vertical offsets are proportions of the canvas width, e.g. a proportion of 0.1 on a 1000 px
    // canvas pushes the layer 100 px down.
    val m  = bgConfig.mountainOffsetYProportion * w
    val cl = bgConfig.cloudOffsetYProportion * w
    val c2O = bgConfig.cactus2OffsetYProportion * w

    val context = LocalContext.current

    // Children paint in declaration order, so each later layer covers the earlier ones.
    Box(modifier = Modifier.fillMaxSize()) {
        // Sky / clouds
        SgAsyncImage(
            ImageRequest.Builder(context).data(cloudUrl).crossfade(true).build(),
            "clouds",
            Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .graphicsLayer {
                    scaleX = bgConfig.cloudScaleX; scaleY = bgConfig.cloudScaleY
                    // A y origin of 1.0 pins scaling to the bottom edge, so a bottom-aligned layer
                    // grows upward instead of drifting off its anchor.
                    transformOrigin = TransformOrigin(bgConfig.cloudTransformOriginX, 1.0f)
                    // Parallax shift: for example, a factor of 0.1 with a track offset of -500
                    // moves the clouds -50 px.
                    translationX = crazyRiderViewModel.cloudSpeedFactor * crazyRiderViewModel.trackOffsetXState.value.toFloat()
                    // While climbing, if the track offset has moved 100 past its value at climb
                    // start, the layer moves by -16 px, i.e. upward.
                    translationY = climbRatio
                }
                .offset { IntOffset(0, cl.toInt()) },
            ContentScale.FillWidth
        )

        // Mountains
        SgAsyncImage(
            ImageRequest.Builder(context).data(mountUrl).crossfade(true).build(),
            "mountains",
            Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .graphicsLayer {
                    scaleX = bgConfig.mountainScaleX; scaleY = bgConfig.mountainScaleY
                    transformOrigin = TransformOrigin(bgConfig.mountainTransformOriginX, 1.0f)
                    // Mountains use their own factor, so they slide at a different rate from the
                    // clouds.
                    translationX = crazyRiderViewModel.mountainSpeedFactor * crazyRiderViewModel.trackOffsetXState.value.toFloat()
                    translationY = climbRatio
                }
                .offset { IntOffset(0, m.toInt()) },
            ContentScale.FillWidth
        )

        // Ground
        SgAsyncImage(
            ImageRequest.Builder(context).data(groundUrl).crossfade(true).build(),
            "ground",
            Modifier
                .fillMaxWidth()
                .fillMaxHeight(bgConfig.groundMaxHeightPercent)
                .graphicsLayer {
                    // Unlike clouds and mountains, the ground scales around its vertical centre.
                    // Its height is capped by groundMaxHeightPercent of the parent Box.
                    transformOrigin = TransformOrigin(bgConfig.groundTransformOriginX, 0.5f)
                    translationX = crazyRiderViewModel.groundAndCactus2SpeedFactor * crazyRiderViewModel.trackOffsetXState.value.toFloat()
                    translationY = climbRatio
                    scaleX = bgConfig.groundScaleX; scaleY = bgConfig.groundScaleY
                }
                .align(Alignment.BottomStart),
            alignment = Alignment.CenterStart
        )

        // Board frame, moving together with the ground
        Box(modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(bgConfig.startBoardYOffset)
            .align(Alignment.BottomStart)
            .graphicsLayer {
                // Uses the ground's factor so the board stays fixed to the ground. It gets no
                // climb shift.
                translationX = crazyRiderViewModel.groundAndCactus2SpeedFactor * crazyRiderViewModel.trackOffsetXState.value.toFloat()
            }) {
            // The board area is 30% of the width and half as tall as it is wide, e.g. 324 × 162 px
            // on a 1080 px wide box.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.3f)
                    .aspectRatio(2.0f),
                contentAlignment = Alignment.CenterStart
            ) {
                // Centres the label over the board image.
                Box(contentAlignment = Alignment.Center) {
                    // Board image
                    SgAsyncImage(
                        ImageRequest.Builder(context).data(boardUrl).crossfade(true).build(),
                        "start board",
                        Modifier.fillMaxHeight(),
                        ContentScale.Fit
                    )

                    // START text, slightly tilted on the board
                    AutoSizeText(
                        text = startText,
                        modifier = Modifier
                            .fillMaxWidth(0.7f)
                            .graphicsLayer { rotationZ = -5.5f },
                        style = SportyTheme.typography.extraBold.withDimenFont(R.dimen._17ssp),
                        maxLines = 1,
                        textAlign = TextAlign.Center,
                        color = Color(0xFF5C381E)
                    )
                }
            }
        }

        // Cactuses — densityAware scale + position
        if (applyCactusRotation) {
            // The blurred cactus starts half a screen width to the right, e.g. 540 px on a 1080 px
            // screen, and then moves by its own factor. It is positioned through a layout offset,
            // with no scale or climb shift.
            SgAsyncImage(
                ImageRequest.Builder(context).data(c1Url).crossfade(true).build(),
                "cactus blur",
                Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .fillMaxHeight(bgConfig.cactus1MaxHeightPercent)
                    .offset {
                        IntOffset(
                            screenPixelWidth.toInt() / 2 + (crazyRiderViewModel.cactus1SpeedFactor * crazyRiderViewModel.trackOffsetXState.value.toFloat()).toInt(),
                            0
                        )
                    },
                alignment = Alignment.CenterStart
            )
            // The right cactus shares the ground's factor so it travels with the ground.
            SgAsyncImage(
                ImageRequest.Builder(context).data(c2Url).crossfade(true).build(),
                "cactus right",
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomEnd)
                    .graphicsLayer {
                        // The same factor on both axes keeps the image's proportions.
                        scaleX = bgConfig.cactus2Scale; scaleY = bgConfig.cactus2Scale
                        transformOrigin = TransformOrigin(
                            bgConfig.cactus2TransformOriginX,
                            bgConfig.cactus2TransformOriginY
                        )
                        // Its horizontal offset below is a fraction of the screen's pixel width,
                        // while its vertical offset is the canvas-width proportion computed
                        // earlier.
                        translationX = crazyRiderViewModel.groundAndCactus2SpeedFactor * crazyRiderViewModel.trackOffsetXState.value.toFloat()
                        translationY = climbRatio
                    }
                    .offset { IntOffset((bgConfig.cactus2xOffsetPercent * screenPixelWidth).toInt(), c2O.toInt()) },
                ContentScale.FillWidth
            )
        }
    }
}
