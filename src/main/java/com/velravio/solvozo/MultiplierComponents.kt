/*
 * Compose pieces for a round-based multiplier screen: a slowly turning background image, a
 * spaceship built from stacked images, a full-screen gradient, and the text and countdown overlay.
 * The spaceship and overlay take a roundState string and compare it with ROUND_WAITING,
 * ROUND_ONGOING and ROUND_END_WAIT to pick images, offsets, colors and animations. Each call to
 * these composables reflects the caller's latest inputs, while they remember only their own
 * animation and countdown state. Remote image URLs come from CMSUpdate lookups and load through
 * SgAsyncImage with Coil ImageRequests. Most sizes are fractions of the screen width in dp, so the
 * layout scales with the device.
 */
package com.velravio.solvozo

import android.graphics.Bitmap
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil3.request.ImageRequest
import coil3.request.bitmapConfig
import coil3.size.Size
import com.velravio.aggregator.R
import com.velravio.cdnFallback.asyncImage.SgAsyncImage
import com.velravio.cms.utils.CMSUpdate
import com.velravio.compose.lobbyv2.theme.SportyTheme
import com.velravio.compose.lobbyv2.theme.withDimenFont
import com.velravio.common.ui.extension.exposeToAccessibility
import com.velravio.crash.design.BuildVariantColors
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Earth background with slow rotation animation for SolvoZo game.
 */
@Composable
fun EarthRotationBackground(
    modifier: Modifier = Modifier,
    model: Any?,
    rotationSize: Float = 5.5f,
    enabled: Boolean
) {
    // Rotation animation for Earth (0° to -360° every 120 seconds)
    val infiniteTransition = rememberInfiniteTransition(label = "EarthRotation")
    // Animates linearly from 0 to -360 degrees over 120000 ms and then restarts. Both ends are the
    // same angle, so the restart shows no jump, and the image makes one counter-clockwise turn
    // every two minutes.
    val rotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = -360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 120000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "EarthRotationAnim"
    )

    val context = LocalContext.current
    val earthPlaceHolderId = R.drawable.earth_gg

    Box(modifier = modifier.fillMaxSize().clipToBounds()) {
        // When enabled is false the request has null data, so the earth_gg drawable set as both
        // placeholder and error painter is shown instead. Size.ORIGINAL with ARGB_8888 decodes at
        // full resolution and full color depth, so the large upscale below stays sharp.
        SgAsyncImage(
            model = ImageRequest.Builder(context)
                .data(if (enabled) model else null)
                .size(Size.ORIGINAL)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build(),
            contentDescription = "gg_rotating_earth",
            modifier = Modifier
                .fillMaxHeight(0.17241378f)
                .align(Alignment.BottomCenter)
                .exposeToAccessibility("gg_rotating_earth")
                .graphicsLayer {
                    // graphicsLayer changes apply at draw time about the image's center, so the
                    // rotation and the rotationSize scale (5.5 by default) leave layout untouched.
                    // The enlarged image spills far past its bottom-anchored slot, and the outer
                    // clipToBounds trims whatever leaves the Box.
                    rotationZ = rotation
                    scaleX = rotationSize
                    scaleY = rotationSize
                },
            contentScale = ContentScale.Fit,
            placeholder = painterResource(earthPlaceHolderId),
            error = painterResource(earthPlaceHolderId)
        )
    }
}

/**
 * Draws a flying UFO with flickering flames and wobble animation.
 */
@Composable
fun FlyingUFOOld(
    roundState: String,
    showStar: Boolean,
    starScale: Float,
    starRotation: Float,
    hideSpaceship: Boolean,
    ufoScale: Float
) {
    val context = LocalContext.current

    // Asset URLs are looked up from CMSUpdate by key on every composition. The glow, star and body
    // have one image each, while each flame pair has a static and a flying image, picked below by
    // round state.
    val spaceshipBgURL = CMSUpdate.findValue("glow_png:sg_game_name", "")
    val starImageURL = CMSUpdate.findValue("rotation_star_png:sg_game_name", "")
    val spaceshipURL = CMSUpdate.findValue("ship_body_png:sg_game_name", "")
    val staticFlame1URL = CMSUpdate.findValue("static_short_flame_png:sg_game_name", "")
    val staticFlame2URL = CMSUpdate.findValue("static_long_flame_png:sg_game_name", "")
    val flyingFlame1URL = CMSUpdate.findValue("flying_short_flame_png:sg_game_name", "")
    val flyingFlame2URL = CMSUpdate.findValue("flying_long_flame_png:sg_game_name", "")

    // screenWidthDp is taken as a plain number and turned back into dp later, so every size below
    // is a fraction of the screen width.
    val screenWidth =
        LocalConfiguration
            .current
            .screenWidthDp
            .toFloat()

    // In ROUND_ONGOING the flames switch to the flying images and move to wider, lower offsets;
    // every other state uses the static set. All values are fractions of ufoWidth. For example, on
    // a 400 dp wide screen ufoWidth is 280 dp, and the ongoing left short flame is 84 dp wide,
    // shifted 112 dp left and 39.2 dp down.
    val shortFlameURL = if (roundState == "ROUND_ONGOING") flyingFlame1URL else staticFlame1URL
    val longFlameURL = if (roundState == "ROUND_ONGOING") flyingFlame2URL else staticFlame2URL
    val leftFlameX = if (roundState == "ROUND_ONGOING") 0.40f else 0.34f
    val leftFlameY = if (roundState == "ROUND_ONGOING") 0.14f else 0.060f
    val shortFlameWidth = if (roundState == "ROUND_ONGOING") 0.3f else 0.25f
    val longFlameWidth = if (roundState == "ROUND_ONGOING") 0.3f else 0.2f
    val leftLongFlameX = if (roundState == "ROUND_ONGOING") 0.4f else 0.335f
    val leftLongFlameY = if (roundState == "ROUND_ONGOING") 0.140f else 0.033f
    val rightFlameX = if (roundState == "ROUND_ONGOING") 0.38f else 0.335f
    val rightFlameY = if (roundState == "ROUND_ONGOING") 0.140f else 0.059f
    val rightLongFlameX = if (roundState == "ROUND_ONGOING") 0.38f else 0.34f
    val rightLongFlameY = if (roundState == "ROUND_ONGOING") 0.140f else 0.033f

    // The flame opacities are remembered Animatables so the flicker loop can drive them from a
    // coroutine. Their values are read inside graphicsLayer, so each change redraws the layer
    // without recomposing this function.
    val leftFlameAlpha = remember { Animatable(1f) }
    val rightFlameAlpha = remember { Animatable(1f) }

    // Both transitions below run all the time, whatever the round state; the state only decides
    // whether their values are applied.
    val infiniteTransition = rememberInfiniteTransition()

    // Wobble motion
    val wobbleOffset by infiniteTransition.animateFloat(
        initialValue = -2f,
        targetValue = 2f,
        animationSpec = infiniteRepeatable(
            animation = tween(30, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    // Vertical bob
    val bobOffset by infiniteTransition.animateFloat(
        initialValue = -2f,
        targetValue = 2f,
        animationSpec = infiniteRepeatable(
            animation = tween(350, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    // In any state other than the one named in each check, both offsets are zero and the ship
    // holds still. The bob moves 2 dp each way per 350 ms, and the wobble moves 2 dp each way per
    // 30 ms.
    val waitingBobOffset = // apply the bouncing effect when round is in waiting state
        if (roundState == "ROUND_WAITING") bobOffset else 0f
    val wobbleOngoingOffset = // apply the wobbling effect when the round is in ongoing state
        if (roundState == "ROUND_ONGOING") wobbleOffset else 0f

    // Keyed on Unit, this loop starts once when the composable enters composition and is cancelled
    // when it leaves. Every 30 ms it reads the left alpha and targets 0 if that alpha is exactly
    // 1, otherwise 1. It then animates both flames to that target over 10 ms, so the right flame
    // keeps the left one's phase.
    LaunchedEffect(Unit) {
        while (true) {
            val currentValue =
                leftFlameAlpha.value
            val targetValue =
                if (currentValue == 1f) .0f else 1f
            // Each animateTo runs in its own child coroutine so both flames fade at once. A new
            // animateTo on the same Animatable cancels any run that has not finished.
            launch {
                leftFlameAlpha.animateTo(
                    targetValue = targetValue,
                    animationSpec = tween(durationMillis = 10, easing = LinearEasing)
                )
            }
            launch {
                rightFlameAlpha.animateTo(
                    targetValue = targetValue,
                    animationSpec = tween(durationMillis = 10, easing = LinearEasing)
                )
            }
            delay(30)
        }
    }

    val ufoWidth = screenWidth * 0.7f

    // Children draw in order: the glow at the back, then the star, the body and the four flames on
    // top. The Box is 1.8:1, follows the wobble and bob offsets, and is scaled by ufoScale at draw
    // time, so its contents grow or shrink without moving nearby layout.
    Box(
        modifier = Modifier
            .width(ufoWidth.dp)
            .aspectRatio(1.8f)
            .offset(wobbleOngoingOffset.dp, waitingBobOffset.dp)
            .padding(bottom = 12.dp)
            .scale(ufoScale, ufoScale),
        contentAlignment = Alignment.BottomCenter
    ) {
        // The glow is a square 2.5 times the ship width, pushed down by a tenth of ufoWidth. It is
        // enlarged a further 2.0x in flight or 1.75x otherwise, so it spreads well beyond the ship
        // outline.
        SgAsyncImage(
            modifier =
                Modifier
                    .width((2.5f * ufoWidth).dp)
                    .aspectRatio(1.0f)
                    .align(Alignment.BottomCenter)
                    .offset(y = (ufoWidth * 0.1f).dp)
                    .graphicsLayer {
                        scaleX = if (roundState == "ROUND_ONGOING") 2.0f else 1.75f
                        scaleY = if (roundState == "ROUND_ONGOING") 2.0f else 1.75f
                    }
                    .exposeToAccessibility("gg_spaceship_glow"),
            model = ImageRequest.Builder(context).data(spaceshipBgURL).build(),
            contentDescription = "UFO Glow"
        )
        // starScale and starRotation come from the caller. This star sits inside the ufoScale box,
        // so its apparent size is starScale times ufoScale.
        if (showStar) {
            SgAsyncImage(
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        scaleX = starScale
                        scaleY = starScale
                        rotationZ = starRotation
                    },
                model = ImageRequest.Builder(context).data(starImageURL).build(),
                contentDescription = "Star",
                contentScale = ContentScale.Fit
            )
        }
        // hideSpaceship sets alpha to zero rather than removing the image, so layout and the
        // loaded image stay in place. Only the accessibility tag changes, to report the hidden
        // state.
        SgAsyncImage(
            modifier =
                Modifier
                    .width(ufoWidth.dp)
                    .aspectRatio(1.8f)
                    .align(Alignment.BottomCenter)
                    .alpha(if (hideSpaceship) 0f else 1f)
                    .exposeToAccessibility(if (hideSpaceship) "gg_spaceship_hide" else "gg_spaceship_visible"),
            model = ImageRequest.Builder(context).data(spaceshipURL).build(),
            contentDescription = "UFO Body"
        )
        // The left flames use negative X offsets from the bottom-center anchor. Only the long
        // flames take the flicker alpha; the short ones stay steady.
        SgAsyncImage(
            modifier =
                Modifier
                    .width((ufoWidth * shortFlameWidth).dp)
                    .aspectRatio(1.0f)
                    .offset((-ufoWidth * leftFlameX).dp, (ufoWidth * leftFlameY).dp)
                    .alpha(if (hideSpaceship) 0f else 1f),
            model = ImageRequest.Builder(context).data(shortFlameURL).build(),
            contentDescription = "Left Flame"
        )
        // The flicker alpha and the hide alpha multiply, so hideSpaceship hides this flame at any
        // point in the flicker.
        SgAsyncImage(
            modifier = Modifier
                .width((ufoWidth * longFlameWidth).dp)
                .aspectRatio(1.0f)
                .offset((-ufoWidth * leftLongFlameX).dp, (ufoWidth * leftLongFlameY).dp)
                .graphicsLayer { alpha = leftFlameAlpha.value }
                .alpha(if (hideSpaceship) 0f else 1f),
            model = ImageRequest.Builder(context).data(longFlameURL).build(),
            contentDescription = "Left Flame"
        )
        // scaleX = -1 mirrors the short-flame image for the right side, and the positive offsets
        // place it opposite the left one.
        SgAsyncImage(
            modifier = Modifier
                .width((ufoWidth * shortFlameWidth).dp)
                .aspectRatio(1.0f)
                .offset((ufoWidth * rightFlameX).dp, (ufoWidth * rightFlameY).dp)
                .graphicsLayer { scaleX = -1.0f }
                .alpha(if (hideSpaceship) 0f else 1f),
            model = ImageRequest.Builder(context).data(shortFlameURL).build(),
            contentDescription = "Right Flame"
        )
        SgAsyncImage(
            modifier = Modifier
                .width((ufoWidth * longFlameWidth).dp)
                .aspectRatio(1.0f)
                .offset((ufoWidth * rightLongFlameX).dp, (ufoWidth * rightLongFlameY).dp)
                .graphicsLayer {
                    scaleX = -1.0f
                    alpha = rightFlameAlpha.value
                }
                .alpha(if (hideSpaceship) 0f else 1f),
            model = ImageRequest.Builder(context).data(longFlameURL).build(),
            contentDescription = "Right Flame"
        )
    }

    // Second, unscaled layer for the star shown when the spaceship vanishes
    Box(
        modifier = Modifier
            .width(ufoWidth.dp)
            .aspectRatio(1.8f)
            .offset(wobbleOngoingOffset.dp, waitingBobOffset.dp)
            .padding(bottom = 12.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        // This star takes the same inputs as the one above but lies outside the ufoScale box, so
        // its size follows starScale alone as the ship scales. It carries its own vanish-star
        // accessibility tag.
        if (showStar) {
            SgAsyncImage(
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        scaleX = starScale
                        scaleY = starScale
                        rotationZ = starRotation
                    }
                    .exposeToAccessibility("gg_spaceship_vanish_star"),
                model = ImageRequest.Builder(context).data(starImageURL).build(),
                contentDescription = "Star",
                contentScale = ContentScale.Fit
            )
        }
    }
}

/**
 * Full-page gradient background.
 */
@Composable
fun showGradientBG() {
    // Fills the whole parent with a vertical gradient, running from the first color at the top to
    // the second at the bottom.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color(0x00000E59),
                        Color(0xFF2C3C6F)
                    )
                )
            )
    )
}

/**
 * Displays multiplier text and "FLEW AWAY!" message.
 */
@Composable
fun ShowPoweringUpAndMultiplier(
    roundState: String,
    currentMultiplier: String?,
    timer: Int,
    timerTotal: Int,
    buildVariantColors: BuildVariantColors,
    showMultiplier: MutableState<Boolean>
) {
    val screenWidth =
        LocalConfiguration
            .current
            .screenWidthDp
            .toFloat()

    // timerInProgress is a plain local, not remembered, so each recomposition creates it again as
    // false.
    var timerInProgress = false
    var isRoundOngoing by
        remember {
            mutableStateOf(false)
        }
    val multiplierVisible =
        remember {
            mutableStateOf(true)
        }

    // These states are set again from roundState on every recomposition, so they always follow the
    // caller's latest round state.
    multiplierVisible.value = roundState == "ROUND_ONGOING"
    isRoundOngoing = roundState == "ROUND_ONGOING"

    if (roundState != "ROUND_WAITING") {
        timerInProgress = false
    }

    var isVisible by remember { mutableStateOf(false) }
    // isVisible is true only in ROUND_END_WAIT. The scale and alpha below animate toward it over
    // 100 ms, so the flew-away text grows from 0.2x and transparent to full size when the round
    // ends, and shrinks back when that state ends.
    isVisible = roundState == "ROUND_END_WAIT"

    val scale by animateFloatAsState(
        targetValue =
            if (isVisible) 1f else 0.2f,
        animationSpec = tween(100, easing = FastOutSlowInEasing),
        label = "scaleAnimation"
    )
    val alpha by animateFloatAsState(
        targetValue = if (isVisible) 1f else 0f,
        animationSpec = tween(100),
        label = "alphaAnimation"
    )

    LaunchedEffect(Unit) {
        isVisible = true
    }

    // The whole multiplier block shows only during ROUND_ONGOING and ROUND_END_WAIT. In any other
    // state it keeps its place in the layout but is drawn at alpha 0.
    val multiplierAlpha = if (roundState != "ROUND_ONGOING" && roundState != "ROUND_END_WAIT") 0f else 1f
    Box(
        modifier =
            Modifier
                .alpha(multiplierAlpha)
                .fillMaxWidth(),
        contentAlignment = Alignment.BottomCenter
    ) {
        // Multiplier text
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // showMultiplier is state owned by the caller. Reading .value here means toggling it
            // from outside recomposes this block and adds or removes the multiplier text.
            if (showMultiplier.value) {
                // The text is white with a semi-transparent white 11 dp glow while ongoing.
                // Otherwise, which inside this visible block means ROUND_END_WAIT, it is red with
                // a zero-radius red shadow. Multipliers of 9 or more characters, such as
                // "123456.78", use _40ssp; shorter ones, such as "1.25", use _50ssp; a null value
                // counts as length 0.
                Text(
                    text = "${currentMultiplier}x",
                    modifier =
                        Modifier
                            .padding(start = 3.dp)
                            .exposeToAccessibility("gg_current_multiplier"),
                    color =
                        if (roundState == "ROUND_ONGOING") Color.White else Color.Red,
                    style = SportyTheme.typography.extraBold.withDimenFont(
                        if ((currentMultiplier?.length
                                ?: 0) >= 9
                        ) R.dimen._40ssp
                        else if ((currentMultiplier?.length
                                ?: 0) >= 7
                        ) R.dimen._50ssp else R.dimen._50ssp
                    ).copy(
                        shadow = Shadow(
                            color = if (roundState == "ROUND_ONGOING") Color(0x8BFFFFFF) else Color.Red,
                            offset = Offset.Zero,
                            blurRadius = if (roundState == "ROUND_ONGOING") {
                                // Shadow blurRadius is in pixels, so the dp value is converted
                                // with the current screen density.
                                with(LocalDensity.current) { 11.dp.toPx() }
                            } else {
                                with(LocalDensity.current) { 0.dp.toPx() }
                            }
                        )
                    )
                )
            }

            // The label is always composed but is shrunk and faded by the scale and alpha
            // animations. It also takes the outer box alpha, so it shows only in ROUND_END_WAIT.
            Text(
                text = CMSUpdate.findValue(stringResource(R.string.flew_away_cms), "FLEW AWAY!"),
                modifier =
                    Modifier
                        .scale(scale, scale)
                        .alpha(alpha)
                        .padding(start = 3.dp)
                        .exposeToAccessibility("gg_flew_away"),
                color = Color.White,
                style = SportyTheme.typography.bold.withDimenFont(R.dimen._16ssp),
            )
        }
    }

    // The countdown exists only in ROUND_WAITING. Leaving that state drops its remembered progress
    // and cancels its effect, so each new waiting phase starts again from the timer value passed
    // in at that moment.
    if (roundState == "ROUND_WAITING") {
        var progress by
            remember {
                mutableFloatStateOf(timer.toFloat())
            }
        // Reading progress into a local here makes this composable observe it, so each decrement
        // recomposes and hands the indicator a new progress lambda.
        val currentProgress = progress

        // Lowers progress by 100 every 100 ms, so timer is counted in milliseconds, and the loop
        // ends once progress falls below zero. For example, timer 3000 with timerTotal 5000 starts
        // the bar at 0.6, reaches 0.4 after about one second, and stops at -100. The early return
        // reads timerInProgress, which is still false when this effect first runs.
        LaunchedEffect(Unit) {
            if (timerInProgress) return@LaunchedEffect
            while (progress >= 0f) {
                progress -= 100f
                timerInProgress = true
                delay(100)
            }
        }

        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .zIndex(2f),
            contentAlignment = Alignment.Center
        ) {
            // The bar is 55% of the screen width with a transparent track, butt caps, no gap and
            // an empty stop indicator. Only the filled part shows, in the poweringColor from
            // BuildVariantColors.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The label comes from CMSUpdate, using a key and a default that are both read
                // from string resources.
                Text(
                    text = CMSUpdate.findValue(
                        stringResource(R.string.power_up_next_round_cms),
                        stringResource(R.string.powering_up_for_next_round)
                    ),
                    modifier =
                        Modifier
                            .padding(start = 3.dp, top = 0.dp, end = 0.dp, bottom = 16.dp)
                            .exposeToAccessibility("gg_powering_up"),
                    color = Color.White,
                    style = SportyTheme.typography.bold.withDimenFont(R.dimen._12ssp)
                )
                // power up progress animation
                LinearProgressIndicator(
                    progress = { currentProgress / timerTotal },
                    modifier =
                        Modifier
                            .width((screenWidth * 0.55f).dp)
                            .height(8.dp)
                            .align(Alignment.CenterHorizontally)
                            .padding(horizontal = 12.dp)
                            .exposeToAccessibility("gg_powering_up_progress"),
                    color = buildVariantColors.poweringColor,
                    trackColor = Color.Transparent,
                    strokeCap = StrokeCap.Butt,
                    gapSize = 0.dp,
                    drawStopIndicator = {}
                )
            }
        }
    }
}
