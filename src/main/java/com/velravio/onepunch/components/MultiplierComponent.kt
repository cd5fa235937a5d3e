/*
 * Renders the game's multiplier area: an animated coefficient label, a Spine animation and a
 * scrolling strip of brand images. MultiplierComponent gets its layout numbers from
 * CommonUtility's density-aware map. While a round runs, it counts the label up from 1 toward each
 * new multiplier, then colors it by comparing that multiplier with the target. The SpineView's
 * controller callback stores the controller in state, which lets a later effect switch animations.
 * CyclicAutoScrollImageColumn is placed inside the clipped Spine box and is driven frame by frame
 * by an endless animation. getSkeletonHeight measures a skeleton's vertical extent.
 */
package com.velravio.onepunch.components

import android.annotation.SuppressLint
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.esotericsoftware.spine.Skeleton
import com.esotericsoftware.spine.SkeletonBounds
import com.esotericsoftware.spine.android.SpineController
import com.esotericsoftware.spine.android.SpineView
import com.velravio.aggregator.R
import com.velravio.cdnFallback.asyncImage.SgAsyncImage
import com.velravio.cms.utils.CMSUpdate
import com.velravio.compose.lobbyv2.theme.SportyTheme
import com.velravio.crash.components.util.convertPxToDp
import com.velravio.common.ui.extension.exposeToAccessibility
import com.velravio.crash.design.BaseColors
import com.velravio.crashInitiated.utility.CommonUtility
import java.io.File
import java.util.Locale
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shows an endless vertical strip that cycles through imageUrls and auto-scrolls at a fixed step
 * per frame. The strip is shifted left by screen width divided by offsetX and is clipped to a
 * narrow box.
 */
@Composable
fun CyclicAutoScrollImageColumn(
    imageUrls: List<String>,
    speedPxPerSecond: Float = 50f,
    modifier: Modifier = Modifier,
    offsetX: Float,
    offsetY: Float,
    heightRatio: Float
) {
    // Throws IllegalArgumentException on an empty list, before any later `% imageCount` could
    // divide by zero.
    require(imageUrls.isNotEmpty()) { "imageUrls must not be empty" }

    val config = LocalConfiguration.current
    val screenWidthDp = config.screenWidthDp.toFloat()
    val screenHeightDp = config.screenHeightDp.toFloat()

    // Example: a 400 dp wide screen with offsetX 4 gives 100, so the box is moved 100 dp left at
    // the offset below.
    val targetHeightDp = screenWidthDp / offsetX
    // Uses 5% of the smaller screen side as the strip width. A 360x800 dp screen gives 18 dp.
    val baseSize = min(screenWidthDp, screenHeightDp) * 0.05f

    // Sets each image's height, and the box height is this times heightRatio. With baseSize 18
    // this is about 151.7 dp.
    val spacingDp = baseSize * 8.428572f

    require(imageUrls.isNotEmpty()) { "imageUrls must not be empty" }

    val listState = rememberLazyListState()
    // Example: with 2 images, 1_073_741_823 % 2 is 1, so startIndex is 1_073_741_822. That index %
    // 2 is 0, which picks the first URL.
    val imageCount = imageUrls.size
    // Start near the middle of the virtually endless list, aligned to the first image
    val startIndex = remember(imageUrls) { 1_073_741_823 - (1_073_741_823 % imageCount) }

    // Keyed on Unit, so it runs once while this composable stays in composition. It jumps to
    // startIndex before scrolling begins. The endless 0-to-1 animation's value is ignored, and its
    // per-frame callback serves only as a tick.
    LaunchedEffect(Unit) {
        listState.scrollToItem(startIndex, 0)
        animate(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(1000, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            )
        ) { _, _ ->
            CoroutineScope(Dispatchers.Main).launch {
                // Each tick scrolls speedPxPerSecond / 60 px; with 100f that is about 1.67 px. The
                // real speed therefore follows the frame rate, for example about 100 px per second
                // at 60 frames per second.
                listState.scrollBy(speedPxPerSecond / 60f)
            }
        }
    }

    // Pulses opacity between 0.7 and 1 over 500 ms each way. Every image reads this one value, so
    // they all fade in step.
    val alpha by rememberInfiniteTransition(label = "alphaTransition").animateFloat(
        initialValue = 0.7f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(500, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "alphaAnim"
    )

    // The clip hides list items outside the baseSize-wide, spacingDp * heightRatio tall window.
    Box(
        modifier = modifier
            .offset(x = (-targetHeightDp).dp, y = offsetY.dp)
            .height((spacingDp * heightRatio).dp)
            .width(baseSize.dp)
            .clipToBounds()
    ) {
        // Programmatic scrollBy on listState still moves the list even though userScrollEnabled is
        // false.
        LazyColumn(
            modifier = modifier
                .fillMaxSize()
                // Swallow vertical drags so the marquee cannot be scrolled by hand
                .pointerInput(Unit) { detectVerticalDragGestures { _, _ -> } },
            state = listState,
            userScrollEnabled = false
        ) {
            // Item count is Int.MAX_VALUE so the column never runs out. Items are picked
            // cyclically with idx % imageCount.
            items(Int.MAX_VALUE) { idx ->
                val url = imageUrls[idx % imageCount]
                // The 48 dp bottom padding leaves a gap between repeated images.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 48.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // contentDescription is null, so the image is decorative for accessibility.
                    SgAsyncImage(
                        model = url,
                        contentDescription = null,
                        modifier = Modifier
                            .width(baseSize.dp)
                            .height(spacingDp.dp)
                            .alpha(alpha)
                    )
                }
            }
        }
    }
}

/**
 * Draws the coefficient label above a clipped box that holds the Spine view and the image marquee.
 * isPunchButtonPressed only matters together with isDesktop, which hides the label.
 * roundInProgress gates the count-up.
 */
@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
fun MultiplierComponent(
    isPunchButtonPressed: Boolean,
    multiplierImage: File?,
    gameLogoCoeffImage: File?,
    animation: String,
    multiplier: Double = 1.0,
    targetMultiplier: Double = 1.0,
    roundInProgress: Boolean,
    gameColor: BaseColors,
    buttonHeight: Int,
    isDesktop: Boolean = false,
) {
    // Stores the Spine animation name last applied, so the effect below does not restart an
    // animation that is already playing.
    var lastAnimation by remember { mutableStateOf<String?>(null) }
    // Stays null until SpineView invokes its controller callback. Because it is state, setting it
    // relaunches the animation-switch effect.
    val spineController = remember { mutableStateOf<SpineController?>(null) }

    val configuration = LocalConfiguration.current
    val density = LocalDensity.current.density

    val screenWidthDp = configuration.screenWidthDp.toFloat()

    val screenWidthPx = screenWidthDp * density

    // Returns named layout values. Any missing key falls back to the default after `?:` on the
    // lines below.
    val densitySpecificValues = CommonUtility.DensityAwareMultiplierComponents( buttonHeight,screenWidthPx)
    val offsetX:Float= densitySpecificValues["offsetX"] ?: 0f
    val yOffset:Float = densitySpecificValues["yOffset"] ?: 1f
    val offsetXMarque:Float =  densitySpecificValues["offsetXMarque"] ?: 0f
    val offsetYMarque:Float =  densitySpecificValues["offsetYMarque"] ?: 0f
    // Divides the looked-up ratio by 1.7; a ratio of 3.4 becomes 2.
    val marqueHeightRatio:Float =  (densitySpecificValues["marqueHeightRatio"] ?: 0f)/1.7f
    val coeffSpacer:Float =  densitySpecificValues["coeffSpacer"] ?: 0f
    val coeffHeightRatio:Float =  densitySpecificValues["coeffHeightRatio"] ?: 0f
    val  scale =  densitySpecificValues["scale"] ?: 1.0f

    // Font size is buttonHeight times the ratio, with a floor of 65 sp. Example: 100 * 0.5 = 50,
    // so 65 sp is used.
    val coeffHeight =Math.max((buttonHeight * coeffHeightRatio), 65f).sp
    // Shifts the Spine view left; 400 dp / offsetX 5 moves it 80 dp.
    val ratio = screenWidthDp/(offsetX)

    // Converts the container height from px to dp. The Box below clips both the Spine view and the
    // marquee to this height.
    val boxContainerHeight = CommonUtility.DensityAwareMultiplierContainer(buttonHeight , screenWidthPx.toInt()).convertPxToDp()

    Box(modifier = Modifier.fillMaxSize()) {
        // These are overwritten with scale on every recomposition, so they always mirror the
        // looked-up value.
        var scaleX by remember { mutableStateOf(1f) }
        var scaleY by remember { mutableStateOf(1f) }
        scaleX = scale
        scaleY = scale

        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Animate multiplier
            val anim = remember { Animatable(1f) }
            // Is false while the label counts up and true once it reaches the multiplier; this
            // flag selects the color.
            var finished by remember { mutableStateOf(false) }

            // Each new multiplier snaps the label back to 1 and tweens it over 1500 ms. A newer
            // multiplier cancels an unfinished tween. Example: 2.5 makes the label run from 1.00x
            // to 2.50x. Nothing happens while no round is in progress.
            LaunchedEffect(multiplier) {
                if (roundInProgress) {
                    finished = false

                    anim.snapTo(1f)
                    anim.animateTo(
                        targetValue = (multiplier).toFloat(),
                        animationSpec = tween(1500)
                    )

                    finished = true
                }
            }
            // When a round ends, this jumps back to 1 at once (zero-length tween) and clears
            // finished, so the label shows 1.00x in coeffColor.
            LaunchedEffect(roundInProgress) {
                if (roundInProgress.not()) {
                    anim.animateTo(1f,animationSpec = tween(0))
                    finished = false
                }
            }

            // Until finished, coeffColor is used. After that, red means multiplier <
            // targetMultiplier, and green covers equal or higher. The shadow color in the pair is
            // discarded.
            val (textColor, _) = if (!finished) {
                Pair(gameColor.coeffColor, Color.Transparent)
            } else {
                if (multiplier < targetMultiplier) {
                    Pair(colorResource(R.color.sg_rush_house_coeff_red), colorResource(R.color.sg_rush_shadow_house_coeff_red))
                } else {
                    Pair(colorResource(R.color.sg_rush_house_coeff_green), colorResource(R.color.sg_rush_shadow_house_coeff_green))
                }
            }

            // Multiplier Text
            if ( (isDesktop && isPunchButtonPressed).not()) {
                // Locale.US keeps a dot as the decimal separator: 1.5 is shown as "1.50x".
                Text(
                    text = String.format(Locale.US, "%.2fx", anim.value),
                    modifier = Modifier.offset(y = coeffSpacer.dp)
                        .exposeToAccessibility("multiplier_label"),
                    fontSize = coeffHeight,
                    style = SportyTheme.typography.extraBoldItalic.copy(
                        color = textColor,
                        shadow = Shadow(
                            color = Color.Red,
                            offset = Offset(0f, -1f),
                            blurRadius = 1f
                        )
                    )
                )
            }

            Box(modifier = Modifier.height(boxContainerHeight.dp).clipToBounds()) {
                // AndroidView runs factory only when the view is first created, so later changes
                // to the image files or animation are not reloaded here. Animation changes are
                // handled by the effect below.
                AndroidView(
                    factory = { context ->
                        SpineView.loadFromFile(
                            multiplierImage,
                            gameLogoCoeffImage,
                            context,
                            SpineController { controller ->
                                spineController.value = controller
                                // Applies the "Fcom" skin and loops the initial animation on track
                                // 0. Recording it in lastAnimation keeps the effect from setting
                                // it a second time.
                                spineController.value?.skeleton?.setSkin("Fcom")
                                spineController.value?.animationState?.setAnimation(0, animation, true)
                                lastAnimation = animation
                                val bounds = SkeletonBounds()
                                bounds.update(spineController.value?.skeleton, true)
                                // The `!!` throws if the controller returns no skeleton.
                                getSkeletonHeight(spineController.value?.skeleton!!)
                            }
                        )
                    },
                    modifier = Modifier
                        .fillMaxSize()
                        .align(Alignment.BottomCenter)
                        .offset(x = (-ratio).dp, y = (yOffset).dp)
                        .scale(scaleX, scaleY)
                        .exposeToAccessibility("boxing-image")
                )

                // Switch the spine animation once the controller is ready
                LaunchedEffect(animation, spineController.value) {
                    // Exits until the controller exists. Once the callback sets it, this effect
                    // relaunches because the controller is one of its keys.
                    val spine = spineController.value ?: return@LaunchedEffect

                    // Only update animation if it's actually different
                    if (lastAnimation != animation) {
                        lastAnimation = animation
                        // Only "Stance" loops; any other animation plays once on track 0.
                        val loop = animation == "Stance"
                        spine.animationState.setAnimation(0, animation, loop)
                    }
                }

                // Resolves both entries through CMSUpdate with "" as the fallback, giving the
                // marquee a two-item list.
                val imageUrls = listOf("brand_png:sg_game_name","brand_png:sg_game_name").map {
                    CMSUpdate.findValue(it, "")
                }
                // Aligns the marquee to the right edge of the clipped box and scrolls it at 100
                // per the per-frame step above.
                CyclicAutoScrollImageColumn(
                    imageUrls = imageUrls,
                    speedPxPerSecond = 100f,
                    modifier = Modifier.align(Alignment.CenterEnd),
                    offsetX = offsetXMarque,
                    offsetY = offsetYMarque,
                    heightRatio = marqueHeightRatio,
                )
            }
        }
    }
}

// Helper function to get skeleton height
fun getSkeletonHeight(skeleton: Skeleton): Float {
    // Passing true makes update compute the axis-aligned box, which minY and maxY then describe.
    val bounds = SkeletonBounds()
    bounds.update(skeleton, true)
    // Example: minY -20 and maxY 180 give a height of 200.
    return bounds.maxY - bounds.minY
}
