/*
 * Draws a campaign button overlay inside a box of fixed aspect ratio and picks its content from
 * the user's activity status. The choices are a timed progress bar, a swaying "collect" tooltip,
 * or, after a tier upgrade, a scripted hand-over from the old progress to the new tier badge and
 * bar. CampaignButtonGameComponent picks the branch and passes onClick, the pause flag, the track
 * colour and a progress fraction down to CampaignSmallProgressBar or CampaignSmallGiftTooltip.
 * Each of those sizes itself by its own aspect ratio inside a band 32% of the box height.
 * Animations run in LaunchedEffect(Unit) coroutines, so they play once each time their branch
 * enters the composition. The whole tree is drawn inside SGCampaignTheme, and the palette colours
 * are read through MaterialTheme.sgCampaignColorPalette.
 */
package com.velravio.compose.campaign.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velravio.aggregator.R
import com.velravio.compose.campaign.CMSCampaign
import com.velravio.compose.campaign.models.CampaignTopicResponse
import com.velravio.compose.campaign.theme.SGCampaignTheme
import com.velravio.compose.campaign.theme.sgCampaignColorPalette
import com.velravio.compose.common.CommonComposeUtils
import com.velravio.compose.lobbyv2.utils.Utils
import kotlin.math.roundToInt

/**
 * Despite its name, remainingTime is only a Color: it becomes the track background of the progress
 * bars. progressTV is the width-to-height ratio of the whole box, 2.98 when null. rewardTV is the
 * fraction of the available height used by the tier badges, 1 when null. Any userActivityStatus
 * other than the three handled strings leaves the box empty.
 */
@Composable
fun CampaignButtonGameComponent(
    campaignTopicResponse: CampaignTopicResponse,
    remainingTime: Color,
    progressBarAlignment: Alignment,
    progressTV: Float?,
    rewardTV: Float?,
    onClick: () -> Unit
) {
    // This is an exact string match, so any other value, including a different letter case, counts
    // as running. It only switches the fill gradient of the bars.
    val isPaused = campaignTopicResponse.campaignStatus == "PAUSED"
    SGCampaignTheme {
        // The end inset applies only when the alignment equals CenterEnd. Center, CenterStart and
        // every other alignment get no inset.
        val progressPadding = if (progressBarAlignment == Alignment.CenterEnd) Utils.dp(R.dimen._6sdp) else 0.dp

        // The height follows from the width. For example, a 298 dp wide button with the default
        // ratio 2.98 is 100 dp tall, so the 0.32-weight band below is 32 dp tall and starts 25 dp
        // from the top.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(progressTV ?: 2.98f)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxSize()
            ) {
                // The status strings are compared exactly. An unknown or differently cased value
                // reaches the empty else branch and draws nothing.
                when (campaignTopicResponse.userActivityStatus) {
                    "ACTIVE" -> {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxSize()
                        ) {
                            // Only Alignment.Center centres the bar horizontally. Every other
                            // alignment, CenterStart included, pushes it to the end edge. The same
                            // rule is repeated in every branch below.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .fillMaxSize(),
                                horizontalAlignment = if (progressBarAlignment == Alignment.Center) Alignment.CenterHorizontally else Alignment.End
                            ) {
                                // The three weights 0.25, 0.32 and 0.43 add up to 1. The bar
                                // therefore fills the band from 25% to 57% of the box height, and
                                // each branch reuses this split so all states line up.
                                Spacer(modifier = Modifier.weight(0.25f))
                                // ACTIVE uses the gift_open icon (progressBar = true).
                                // tierProgress is on a 0–100 scale and is divided here, so a value
                                // of 40 gives a fill fraction of 0.4.
                                CampaignSmallProgressBar(
                                    modifier = Modifier
                                        .weight(0.32f)
                                        .padding(end = progressPadding),
                                    progressBar = true,
                                    isPaused = isPaused,
                                    progress = (campaignTopicResponse.tierProgress / 100f),
                                    time = remainingTime,
                                    onClick = onClick
                                )
                                Spacer(modifier = Modifier.weight(0.43f))
                            }
                        }
                    }
                    "READY_TO_CLAIM" -> {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxSize(),
                            horizontalAlignment = if (progressBarAlignment == Alignment.Center) Alignment.CenterHorizontally else Alignment.End
                        ) {
                            Spacer(modifier = Modifier.weight(0.25f))
                            // When a reward can be claimed, the bar is replaced by the swaying
                            // tooltip. No progress or colour is passed, only the click handler.
                            CampaignSmallGiftTooltip(
                                modifier = Modifier
                                    .weight(0.32f)
                                    .padding(end = progressPadding),
                                onClick = onClick
                            )
                            Spacer(modifier = Modifier.weight(0.43f))
                        }
                    }
                    "REGISTERED" -> {
                        // Without an upgrade, this draws the same static bar as ACTIVE, but with
                        // the mission icon (progressBar = false).
                        if (!campaignTopicResponse.tierUpgraded) {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .fillMaxSize(),
                                horizontalAlignment = if (progressBarAlignment == Alignment.Center) Alignment.CenterHorizontally else Alignment.End
                            ) {
                                Spacer(modifier = Modifier.weight(0.25f))
                                CampaignSmallProgressBar(
                                    modifier = Modifier
                                        .weight(0.32f)
                                        .padding(end = progressPadding),
                                    progressBar = false,
                                    isPaused = isPaused,
                                    progress = (campaignTopicResponse.tierProgress / 100f),
                                    time = remainingTime,
                                    onClick = onClick
                                )
                                Spacer(modifier = Modifier.weight(0.43f))
                            }
                        } else {
                            // The Animatables are remembered so that the recompositions triggered
                            // by their own value changes don't reset them. Elements that enter
                            // start 300 units to the right with alpha 0. Elements that leave start
                            // at offset 0 with alpha 1. The offsets feed IntOffset, so they are
                            // pixels, and the on-screen travel changes with screen density.
                            val progressOffsetX = remember { Animatable(0f) }
                            val progressAlpha = remember { Animatable(1f) }
                            val currentTierAlpha = remember { Animatable(0f) }
                            val currentTierOffsetX = remember { Animatable(300f) }
                            val nextTierAlpha = remember { Animatable(0f) }
                            val nextTierOffsetX = remember { Animatable(300f) }
                            val newProgressAlpha = remember { Animatable(0f) }
                            val newProgressOffsetX = remember { Animatable(300f) }
                            val currentTierBoxOffsetX = remember { Animatable(0f) }
                            val currentTierBoxAlpha = remember { Animatable(1f) }
                            val nextTierBoxOffsetX = remember { Animatable(0f) }
                            val nextTierBoxAlpha = remember { Animatable(1f) }
                            // These two plain flags are flipped by the coroutine below. They add
                            // or remove the old bar and the tick from the composition, instead of
                            // just hiding them.
                            var showOldProgress by remember { mutableStateOf(true) }
                            val tickScale = remember { Animatable(0.2f) }
                            var showTick by remember { mutableStateOf(false) }

                            // The badge shown first is one level below tierLevel. For example,
                            // tierLevel 3 gives a silver badge labelled "2" here and a gold badge
                            // labelled "3" next. Any value outside 1..4 falls through to amethyst,
                            // including 0 when tierLevel is 1, and 5 or more.
                            val currentTierIcon = when (campaignTopicResponse.tierLevel - 1) {
                                1 -> R.drawable.campaign_tier_bronze
                                2 -> R.drawable.campaign_tier_silver
                                3 -> R.drawable.campaign_tier_gold
                                4 -> R.drawable.campaign_tier_diamond
                                else -> R.drawable.campaign_tier_amethyst
                            }
                            val nextTierIcon = when (campaignTopicResponse.tierLevel) {
                                1 -> R.drawable.campaign_tier_bronze
                                2 -> R.drawable.campaign_tier_silver
                                3 -> R.drawable.campaign_tier_gold
                                4 -> R.drawable.campaign_tier_diamond
                                else -> R.drawable.campaign_tier_amethyst
                            }

                            // Tier-upgrade sequence: old progress out, current tier in with tick, then next tier and new progress in
                            LaunchedEffect(Unit) {
                                // Each animateTo suspends until it ends, so every step runs
                                // strictly after the previous one and never in parallel. An offset
                                // slide finishes before the matching fade starts. Six pairs of 500
                                // ms plus the 300 ms tick give 6300 ms in total. The sequence
                                // begins by putting the flags and the tick scale back to their
                                // starting values.
                                showOldProgress = true
                                showTick = false
                                tickScale.snapTo(0.2f)
                                // The old bar slides 300 px left while still opaque and only then
                                // fades. Setting showOldProgress to false afterwards removes it
                                // from layout and from click handling.
                                progressOffsetX.animateTo(-300f, animationSpec = tween(500))
                                progressAlpha.animateTo(0f, animationSpec = tween(500))
                                showOldProgress = false
                                // The current-tier badge slides to its place while its alpha is
                                // still 0, then fades in. It therefore first becomes visible
                                // already at its final position.
                                currentTierOffsetX.animateTo(0f, animationSpec = tween(500))
                                currentTierAlpha.animateTo(1f, animationSpec = tween(500))
                                // The tick joins the composition at scale 0.2 and grows to full
                                // size over 300 ms.
                                showTick = true
                                tickScale.animateTo(1f, animationSpec = tween(300))
                                // This moves the outer wrapper, so the badge and its tick leave
                                // together. The inner entry offset stays at 0 throughout.
                                currentTierBoxOffsetX.animateTo(-300f, animationSpec = tween(500))
                                currentTierBoxAlpha.animateTo(0f, animationSpec = tween(500))
                                // The next-tier badge enters like the current one did, and the
                                // wrapper moves it out at the following step. Finally the new bar
                                // slides in and fades in, which is the state the branch ends in.
                                nextTierOffsetX.animateTo(0f, animationSpec = tween(500))
                                nextTierAlpha.animateTo(1f, animationSpec = tween(500))
                                nextTierBoxOffsetX.animateTo(-300f, animationSpec = tween(500))
                                nextTierBoxAlpha.animateTo(0f, animationSpec = tween(500))
                                newProgressOffsetX.animateTo(0f, animationSpec = tween(500))
                                newProgressAlpha.animateTo(1f, animationSpec = tween(500))
                            }

                            // A Box stacks its children in order, each drawn over the previous
                            // one: old bar, current tier, next tier, new bar. All of them overlap
                            // in the same area, and only the animated offsets and alphas decide
                            // which one is visible at a time.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .fillMaxSize()
                                    .align(progressBarAlignment),
                                contentAlignment = Alignment.Center
                            ) {
                                if (showOldProgress) {
                                    Column(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .fillMaxSize(),
                                        horizontalAlignment = if (progressBarAlignment == Alignment.Center) Alignment.CenterHorizontally else Alignment.End
                                    ) {
                                        Spacer(modifier = Modifier.weight(0.25f))
                                        // lastProgress is passed unscaled, while tierProgress
                                        // elsewhere is divided by 100. The bar uses whatever value
                                        // it receives directly as its width fraction. The offset
                                        // uses the lambda form, so the animated value is read
                                        // during placement and not in composition.
                                        CampaignSmallProgressBar(
                                            modifier = Modifier
                                                .weight(0.32f)
                                                .offset { IntOffset(progressOffsetX.value.roundToInt(), 0) }
                                                .alpha(progressAlpha.value)
                                                .padding(end = progressPadding),
                                            progressBar = true,
                                            isPaused = isPaused,
                                            progress = campaignTopicResponse.lastProgress,
                                            time = remainingTime,
                                            onClick = onClick
                                        )
                                        Spacer(modifier = Modifier.weight(0.43f))
                                    }
                                }

                                // Two nested boxes carry two separate offset and alpha pairs. The
                                // outer one is the exit animation and the inner one the entry
                                // animation, so entry and exit never fight over one Animatable.
                                // progressPadding is applied on both levels, so the end insets add
                                // up.
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .offset { IntOffset(currentTierBoxOffsetX.value.roundToInt(), 0) }
                                        .alpha(currentTierBoxAlpha.value)
                                        .align(progressBarAlignment)
                                        .padding(end = progressPadding)
                                ) {
                                    // The badge height is rewardTV times the available height, and
                                    // aspectRatio(1f) makes it square. For example, rewardTV 0.6
                                    // in a 100 dp box gives a 60 dp square before padding.
                                    Box(
                                        modifier = Modifier
                                            .offset { IntOffset(currentTierOffsetX.value.roundToInt(), 0) }
                                            .fillMaxHeight(rewardTV ?: 1f)
                                            .aspectRatio(1f)
                                            .alpha(currentTierAlpha.value)
                                            .align(progressBarAlignment)
                                            .padding(end = progressPadding),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Image(
                                            painter = painterResource(id = currentTierIcon),
                                            contentDescription = "Current Tier",
                                            modifier = Modifier
                                                .fillMaxSize()
                                                .aspectRatio(1f),
                                            contentScale = ContentScale.FillWidth
                                        )
                                        // The label column covers the central 80% of the width and
                                        // 50% of the height. The weights 0.8 and 0.2 put the
                                        // number in the upper four fifths of that area.
                                        Column(
                                            modifier = Modifier
                                                .fillMaxWidth(0.8f)
                                                .fillMaxHeight(0.5f)
                                                .align(Alignment.Center),
                                            horizontalAlignment = Alignment.Start
                                        ) {
                                            // The step-based auto size tries sizes from 4ssp up to
                                            // 12ssp in 1 sp steps. It keeps the largest one whose
                                            // single line still fits the space.
                                            BasicText(
                                                text = (campaignTopicResponse.tierLevel - 1).toString(),
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .weight(0.8f),
                                                style = TextStyle(
                                                    color = Color.White,
                                                    fontWeight = FontWeight.Bold,
                                                    textAlign = TextAlign.Center
                                                ),
                                                maxLines = 1,
                                                autoSize = TextAutoSize.StepBased(
                                                    minFontSize = Utils.sp(R.dimen._4ssp),
                                                    maxFontSize = Utils.sp(R.dimen._12ssp),
                                                    stepSize = 1.sp
                                                )
                                            )
                                            Spacer(modifier = Modifier.weight(0.2f))
                                        }
                                        // The tick column takes 40% of the badge width at its
                                        // top-end corner. The spacer pushes the tick down by a
                                        // tenth of the badge height, and the image is square at
                                        // that width before scaling.
                                        if (showTick) {
                                            Column(
                                                modifier = Modifier
                                                    .fillMaxWidth(0.4f)
                                                    .wrapContentHeight()
                                                    .align(Alignment.TopEnd),
                                                horizontalAlignment = Alignment.Start
                                            ) {
                                                Spacer(modifier = Modifier.fillMaxHeight(0.1f))
                                                Image(
                                                    painter = painterResource(id = R.drawable.campaign_check_svg),
                                                    contentDescription = "Verified Tick",
                                                    modifier = Modifier
                                                        .fillMaxWidth()
                                                        .aspectRatio(1f)
                                                        .scale(tickScale.value)
                                                )
                                            }
                                        }
                                    }
                                }

                                // Unlike the current-tier wrapper, this wrapper has no
                                // fillMaxSize, so it wraps the badge and is placed by
                                // progressBarAlignment inside the stacking box.
                                Box(
                                    modifier = Modifier
                                        .offset { IntOffset(nextTierBoxOffsetX.value.roundToInt(), 0) }
                                        .alpha(nextTierBoxAlpha.value)
                                        .align(progressBarAlignment)
                                        .padding(end = progressPadding)
                                ) {
                                    Box(
                                        modifier = Modifier
                                            .offset { IntOffset(nextTierOffsetX.value.roundToInt(), 0) }
                                            .fillMaxHeight(rewardTV ?: 1f)
                                            .aspectRatio(1f)
                                            .alpha(nextTierAlpha.value)
                                            .align(progressBarAlignment)
                                            .padding(end = progressPadding),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        // This icon fills 97.5% of the badge height, while the
                                        // current-tier icon fills the whole badge.
                                        Image(
                                            painter = painterResource(id = nextTierIcon),
                                            contentDescription = "Next Tier",
                                            modifier = Modifier
                                                .fillMaxHeight(0.975f)
                                                .aspectRatio(1f),
                                            contentScale = ContentScale.FillWidth
                                        )
                                        Column(
                                            modifier = Modifier
                                                .fillMaxWidth(0.8f)
                                                .fillMaxHeight(0.5f)
                                                .align(Alignment.Center),
                                            horizontalAlignment = Alignment.Start
                                        ) {
                                            BasicText(
                                                text = campaignTopicResponse.tierLevel.toString(),
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .weight(0.8f),
                                                style = TextStyle(
                                                    color = Color.White,
                                                    fontWeight = FontWeight.Bold,
                                                    textAlign = TextAlign.Center
                                                ),
                                                maxLines = 1,
                                                autoSize = TextAutoSize.StepBased(
                                                    minFontSize = Utils.sp(R.dimen._4ssp),
                                                    maxFontSize = Utils.sp(R.dimen._12ssp),
                                                    stepSize = 1.sp
                                                )
                                            )
                                            Spacer(modifier = Modifier.weight(0.2f))
                                        }
                                    }
                                }

                                // The new bar is composed for the whole sequence but stays
                                // invisible, offset 300 px and at alpha 0, until the last two
                                // steps. It shows the new tierProgress with the mission icon.
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .fillMaxSize(),
                                    horizontalAlignment = if (progressBarAlignment == Alignment.Center) Alignment.CenterHorizontally else Alignment.End
                                ) {
                                    Spacer(modifier = Modifier.weight(0.25f))
                                    CampaignSmallProgressBar(
                                        modifier = Modifier
                                            .weight(0.32f)
                                            .offset { IntOffset(newProgressOffsetX.value.roundToInt(), 0) }
                                            .alpha(newProgressAlpha.value)
                                            .padding(end = progressPadding),
                                        progressBar = false,
                                        isPaused = isPaused,
                                        progress = (campaignTopicResponse.tierProgress / 100f),
                                        time = remainingTime,
                                        onClick = onClick
                                    )
                                    Spacer(modifier = Modifier.weight(0.43f))
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}

/**
 * Draws the gift icon next to a left-pointing speech bubble with the localized collect text. Only
 * the bubble sways sideways for about ten seconds after it first appears, and a click anywhere on
 * the row calls onClick.
 */
@Composable
fun CampaignSmallGiftTooltip(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val offsetX = remember { Animatable(0f) }
    // The distance is turned into pixels because the offset below takes an IntOffset. For example,
    // a dimen that resolves to 2 dp at density 3.0 gives a sway of 6 px each way.
    val hoverDistance = with(LocalDensity.current) {
        Utils.dp(R.dimen._2sdp).toPx()
    }

    // There are ten cycles of +d then −d, 500 ms each with linear easing, so 10 s in all, followed
    // by 500 ms back to 0 with tween's default easing. The first leg covers only d, from the rest
    // position, while later legs cover 2d, so the first move runs at half speed. After this the
    // bubble stays still.
    LaunchedEffect(Unit) {
        repeat(times = 10) {
            offsetX.animateTo(
                targetValue = hoverDistance,
                animationSpec = tween(durationMillis = 500, easing = LinearEasing)
            )
            offsetX.animateTo(
                targetValue = -hoverDistance,
                animationSpec = tween(durationMillis = 500, easing = LinearEasing)
            )
        }
        offsetX.animateTo(0f, animationSpec = tween(500))
    }

    // The caller's modifier comes first, so its weight and padding apply before aspectRatio(4.65f)
    // sets the height to the width divided by 4.65. safeClickable from CommonComposeUtils connects
    // the whole row to onClick.
    Row(
        modifier = with(CommonComposeUtils) {
            modifier
                .aspectRatio(4.65f)
                .safeClickable { onClick() }
        },
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.campaign_stage_gift_collect),
            contentDescription = null,
            modifier = Modifier
                .fillMaxHeight(0.95f)
                .wrapContentWidth(),
            contentScale = ContentScale.FillHeight
        )
        Spacer(modifier = Modifier.fillMaxWidth(0.06f))
        // Only this inner row, holding the arrow and the bubble, gets the sway offset. The gift
        // icon stays in place.
        Row(
            modifier = Modifier
                .fillMaxHeight(1f)
                .fillMaxWidth(1f)
                .offset { IntOffset(offsetX.value.roundToInt(), 0) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            val tooltipColor = MaterialTheme.sgCampaignColorPalette.buttonTooltipColor
            // Left-pointing arrow of the tooltip bubble
            Canvas(
                modifier = Modifier
                    .fillMaxWidth(0.08f)
                    .fillMaxHeight(0.27f)
            ) {
                // The triangle runs from the top-right corner to the middle of the left edge and
                // on to the bottom-right corner. Its tip therefore points at the gift icon, and it
                // uses the bubble colour so the two shapes join.
                val path = Path().apply {
                    moveTo(size.width, 0f)
                    lineTo(0f, size.height / 2)
                    lineTo(size.width, size.height)
                    close()
                }
                drawPath(path = path, color = tooltipColor)
            }
            // The end padding comes before the background, so the 5sdp gap lies outside the bubble
            // and the 1sdp padding lies inside it. The bubble has the only weight in the row, so
            // it takes all the width left after the arrow, whatever the 0.66 value is.
            Box(
                modifier = Modifier
                    .padding(end = Utils.dp(R.dimen._5sdp))
                    .fillMaxHeight(0.92f)
                    .weight(0.66f)
                    .background(tooltipColor, RoundedCornerShape(Utils.dp(R.dimen._3sdp)))
                    .padding(Utils.dp(R.dimen._1sdp))
            ) {
                // With a single line and sizes from 4ssp to 100ssp in 1ssp steps, the auto size
                // grows the text until the bubble's height or width stops it.
                BasicText(
                    text = CMSCampaign.COLLECT_TEXT.getLocalized(),
                    modifier = Modifier.align(Alignment.Center),
                    style = TextStyle(
                        color = MaterialTheme.sgCampaignColorPalette.buttonTooltipText,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    ),
                    maxLines = 1,
                    autoSize = TextAutoSize.StepBased(
                        minFontSize = Utils.sp(R.dimen._4ssp),
                        maxFontSize = Utils.sp(R.dimen._100ssp),
                        stepSize = Utils.sp(R.dimen._1ssp)
                    )
                )
            }
        }
    }
}

/**
 * Draws an icon followed by a rounded track in the colour time, with a gradient fill whose width
 * is progress times the inner track width. The progressBar flag picks the icon and the relative
 * heights of icon and track. The whole row calls onClick.
 */
@Composable
fun CampaignSmallProgressBar(
    modifier: Modifier = Modifier,
    progressBar: Boolean,
    isPaused: Boolean,
    progress: Float,
    time: Color,
    onClick: () -> Unit
) {
    // Although named rightPainter, this image is the first child of the row, so it is drawn at the
    // start, left of the track.
    val rightPainter = if (progressBar) {
        painterResource(id = R.drawable.gift_open)
    } else {
        painterResource(id = R.drawable.campaign_stage_mission)
    }
    // A paused campaign swaps both gradient stops for the paused pair from the palette. The track
    // colour stays as passed in.
    val fillColors = if (isPaused) {
        listOf(
            MaterialTheme.sgCampaignColorPalette.campaignButtonProgressGradientStartPaused,
            MaterialTheme.sgCampaignColorPalette.campaignButtonProgressGradientEndPaused
        )
    } else {
        listOf(
            MaterialTheme.sgCampaignColorPalette.campaignButtonProgressGradientStart,
            MaterialTheme.sgCampaignColorPalette.campaignButtonProgressGradientEnd
        )
    }

    // The row's height is its width divided by 4.9. Like the tooltip, the caller's modifier is
    // applied first and the entire row is clickable.
    Row(
        modifier = with(CommonComposeUtils) {
            modifier
                .aspectRatio(4.9f)
                .safeClickable { onClick() }
        },
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = rightPainter,
            contentDescription = null,
            modifier = Modifier
                .fillMaxHeight(if (progressBar) 1f else 0.92f)
                .wrapContentWidth(),
            contentScale = ContentScale.FillHeight
        )
        Spacer(modifier = Modifier.fillMaxWidth(0.08f))
        // The track is 91% of the row height next to the gift icon and 87% next to the mission
        // icon. Any part the fill doesn't cover shows the colour passed as time.
        Box(
            modifier = Modifier
                .fillMaxHeight(if (progressBar) 0.91f else 0.87f)
                .fillMaxWidth(1f)
                .background(time, RoundedCornerShape(Utils.dp(R.dimen._3sdp)))
        ) {
            // The padding comes before fillMaxWidth, so progress is a fraction of the width inside
            // the padding, and the fill stays inset on all sides. For example, a 100 dp track with
            // a 2 dp inset gives an inner width of 96 dp, and progress 0.4 gives a fill 38.4 dp
            // wide. With progress 0 only the track is visible.
            Box(
                modifier = Modifier
                    .padding(Utils.dp(R.dimen._2sdp))
                    .fillMaxHeight(1f)
                    .fillMaxWidth(progress)
                    .background(
                        brush = Brush.horizontalGradient(fillColors),
                        shape = RoundedCornerShape(Utils.dp(R.dimen._2sdp))
                    )
            )
        }
    }
}
