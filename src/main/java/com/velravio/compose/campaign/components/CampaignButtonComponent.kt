/*
 * Renders a square campaign button whose content depends on the user's activity status in a
 * CampaignTopicResponse. Active and registered users see a ring that animates from empty up to the
 * tier progress, in a different colour while the campaign is paused. Ready-to-claim users see a
 * gift icon that shakes in bursts. Both button forms size themselves by height, round only their
 * start-side corners and route taps through CommonComposeUtils.safeClickable to the caller's
 * onClick.
 */
package com.velravio.compose.campaign.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velravio.aggregator.R
import com.velravio.compose.campaign.models.CampaignTopicResponse
import com.velravio.compose.campaign.theme.SGCampaignTheme
import com.velravio.compose.campaign.theme.sgCampaignColorPalette
import com.velravio.compose.common.CommonComposeUtils
import com.velravio.compose.lobbyv2.utils.Utils
import com.velravio.common.ui.extension.exposeToAccessibility
import kotlinx.coroutines.delay

/**
 * Draws a full background ring, then a coloured arc from the top clockwise whose sweep follows an
 * animated copy of progress, with the icon centred on top; progress is expected in 0..1.
 */
@Composable
internal fun CampaignAnimatedProgressRing(
    modifier: Modifier = Modifier,
    painter: Painter,
    progress: Float,
    paused: Boolean,
    onClick: () -> Unit,
) {
    // Animation for smooth fill
    val animatedProgress = remember { Animatable(0f) }
    val strokeWidth = Utils.dp(R.dimen._3sdp)
    // Keyed on progress, so every new value snaps back to 0 and refills. For example, a change
    // from 0.4 to 0.6 animates 0 to 0.6 over 800 ms rather than continuing from 0.4.
    LaunchedEffect(progress) {
        animatedProgress.snapTo(0f)
        animatedProgress.animateTo(
            targetValue = progress,
            animationSpec = tween(durationMillis = 800, easing = FastOutSlowInEasing)
        )
    }

    val cornerRadius = Utils.dp(R.dimen._6sdp)
    val shadowElevation = Utils.dp(R.dimen._2sdp)

    // fillMaxHeight followed by aspectRatio(1f) makes the button a square whose side is the
    // available height. The corner arguments round only the top-start and bottom-start corners.
    Box(
        modifier = with(CommonComposeUtils) {
            modifier
                .fillMaxHeight()
                .aspectRatio(1f)
                .shadow(shadowElevation)
                .background(
                    color = MaterialTheme.sgCampaignColorPalette.campaignButtonLobbyBackground,
                    shape = RoundedCornerShape(cornerRadius, 0.dp, 0.dp, cornerRadius)
                )
                .safeClickable { onClick() }
        },
        contentAlignment = Alignment.Center
    ) {
        val barColor = MaterialTheme.sgCampaignColorPalette.campaignButtonLobbyBar
        // Only the fill arc changes colour when paused; the base ring keeps barColor.
        val progressColor = if (paused) MaterialTheme.sgCampaignColorPalette.campaignButtonLobbyBarProgressPaused
                else MaterialTheme.sgCampaignColorPalette.campaignButtonLobbyBarProgress
        val ringPadding = Utils.dp(R.dimen._5sdp)
        // drawArc centres its stroke on the canvas edge, so half the stroke width would fall
        // outside the canvas. The padding insets the ring so the stroke stays inside the box.
        Canvas(
            modifier = Modifier
                .padding(ringPadding)
                .matchParentSize()
        ) {
            // Base ring (always full)
            drawArc(
                color = barColor,
                startAngle = -90f,
                sweepAngle = 360f,
                useCenter = false,
                style = Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Square)
            )
            // Animated fill ring, grows clockwise
            drawArc(
                color = progressColor,
                startAngle = -90f,
                sweepAngle = 360f * animatedProgress.value.coerceIn(0f, 1f),
                useCenter = false,
                style = Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Square)
            )
        }
        // The icon takes 30% of the box height and is not given a content description.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .fillMaxHeight(0.3f)
                .wrapContentSize()
                .align(Alignment.Center),
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * Chooses the button form from userActivityStatus. Only the exact strings ACTIVE, REGISTERED and
 * READY_TO_CLAIM draw anything. Any other value, including a different letter case, leaves an
 * empty box.
 */
@Composable
internal fun CampaignButtonComponent(modifier: Modifier, campaignTopicResponse: CampaignTopicResponse, onClick: () -> Unit) {
    // Any campaignStatus other than exactly "PAUSED" is treated as running.
    val isPaused = campaignTopicResponse.campaignStatus == "PAUSED"

    SGCampaignTheme {
        Box(
            modifier.exposeToAccessibility("campaign_button"),
        ) {
            val modifierWH = Modifier.fillMaxHeight().fillMaxWidth()
            when (campaignTopicResponse.userActivityStatus) {
                "ACTIVE" -> {
                    // tierProgress is read as a percentage. For example, 45 becomes 0.45 and
                    // sweeps 162 degrees; values above 100 are clamped to a full ring when drawn.
                    CampaignAnimatedProgressRing(
                        modifier = modifierWH,
                        painter = painterResource(R.drawable.gift_open),
                        progress = campaignTopicResponse.tierProgress / 100f,
                        paused = isPaused,
                        onClick = onClick
                    )
                }

                "REGISTERED" -> {
                    CampaignAnimatedProgressRing(
                        modifier = modifierWH,
                        painter = painterResource(id = R.drawable.campaign_stage_mission),
                        progress = campaignTopicResponse.tierProgress / 100f,
                        paused = isPaused,
                        onClick = onClick
                    )
                }

                "READY_TO_CLAIM" -> {
                    CampaignShakingComponent(modifierWH, painter = painterResource(id = R.drawable.campaign_stage_gift_collect), onClick = onClick)
                }
            }
        }
    }
}

/**
 * Shows a gift icon with a yellow dot at its top-end corner on a fixed dark background. The icon
 * rotates back and forth in repeated bursts for as long as the component stays composed.
 */
@Composable
fun CampaignShakingComponent(modifier: Modifier = Modifier, painter: Painter, onClick: () -> Unit) {
    val cornerRadius = Utils.dp(R.dimen._6sdp)

    val rotation = remember { Animatable(0f) }

    // shakeDuration, shakeCount, interval and angle together set the rhythm of every shake cycle.
    val shakeDuration = 1000 // ms

    val shakeCount = 3
    val interval = 10000 // ms
    val angle = 15f // max degrees to shake

    // Keyed on Unit, so the loop starts once when the component enters composition. It ends only
    // when leaving composition cancels the coroutine.
    LaunchedEffect(Unit) {
        // Integer division gives 1000 / 6 = 166 ms per swing. Three left-right pairs plus the
        // return to centre take 7 × 166 = 1162 ms. The 9000 ms delay therefore makes each cycle
        // about 10.16 s rather than exactly 10 s.
        val singleShake = shakeDuration / (shakeCount * 2) // half for left, half for right

        while (true) {
            repeat(shakeCount) {
                // Shake left
                rotation.animateTo(
                    targetValue = -angle,
                    animationSpec = tween(durationMillis = singleShake, easing = LinearEasing)
                )
                // Shake right
                rotation.animateTo(
                    targetValue = angle,
                    animationSpec = tween(durationMillis = singleShake, easing = LinearEasing)
                )
            }
            // Reset to center
            rotation.animateTo(
                targetValue = 0f,
                animationSpec = tween(durationMillis = singleShake, easing = LinearEasing)
            )
            // Wait for the rest of the cycle
            delay((interval - shakeDuration).toLong())
        }
    }

    // Uses a hard-coded background colour instead of the theme palette, and has no shadow, unlike
    // the progress ring.
    Box(
        modifier = with(CommonComposeUtils) {
            modifier
                .fillMaxHeight()
                .aspectRatio(1f)
                .background(Color(0xFF3A3C41), RoundedCornerShape(cornerRadius, 0.dp, 0.dp, cornerRadius))
                .safeClickable { onClick() }
        },
        contentAlignment = Alignment.Center
    ) {
        // Inner square of 37% of the button height; it holds both the icon and the dot.
        Box(
            Modifier
                .fillMaxHeight(0.37f)
                .aspectRatio(1f)
                .align(Alignment.Center)
        ) {
            Image(
                painter = painter,
                contentDescription = "Gift",
                modifier = Modifier
                    .fillMaxHeight(0.88f)
                    .aspectRatio(1f)
                    .graphicsLayer {
                        // Reading rotation.value inside the graphicsLayer block means each
                        // animation frame only updates the layer instead of recomposing the Image.
                        rotationZ = rotation.value
                    },
                contentScale = ContentScale.Fit
            )
            // Declared after the Image, so the dot is drawn over it. Being outside the rotated
            // layer, the dot stays still while the gift shakes.
            Box(
                Modifier
                    .fillMaxHeight(0.4f)
                    .aspectRatio(1f)
                    .background(Color.Yellow, CircleShape)
                    .align(Alignment.TopEnd)
            )
        }
    }
}
