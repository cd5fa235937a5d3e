/*
 * Draws a horizontal bar of five 14dp segments that fill one after another as a chained animation.
 * CampaignProgress turns progress into a filled fraction and a start delay for each segment and
 * hands them to ProgressBar through UnitOfProgressConfiguration. ProgressBar keeps its own
 * Animatable, waits out its delay, then fills linearly.
 */
package com.velravio.component.vault.progress

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/**
 * Fill colour for each segment, picked by its position from left to right.
 */
private val progressColours = listOf(
    Color(0xFFFDDE2A),
    Color(0xFFFFC800),
    Color(0xFFFFBA38),
    Color(0xFFFF9D23),
    Color(0xFFFF8223),
)

@Composable
fun CampaignProgress(progress: Float, total: Int) {
    Row(
        modifier = Modifier.wrapContentSize(),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        // Time a completely filled segment animates for, so with total 1000 a full segment takes
        // 200 ms.
        val mDuration = total / 5f
        var mStartDelayMillis = 0L
        // Five segments, each covering 20% of the progress; each one starts after the previous one finished
        for (index in 0..4) {
            // Fraction of this segment that is filled: with progress 50, segment 2 gets (50-40)/20
            // = 0.5 and segment 3 clamps to 0.
            val progressPercent = (progress - index * 20f).coerceIn(0f, 20f) / 20f
            // End time of this segment's animation, used as the next segment's delay; in the
            // example segment 2 starts at 400 and ends at 500.
            val duration = (progressPercent * mDuration).toInt().coerceAtLeast(0) + mStartDelayMillis
            ProgressBar(
                UnitOfProgressConfiguration(
                    animationDuration = (progressPercent * mDuration).toInt().coerceAtLeast(0),
                    progress = progressPercent * 100f,
                    startDelayMillis = mStartDelayMillis,
                    backgroundColor = Color(0xFF404040),
                    progressColor = progressColours.getOrElse(index) { Color.Green },
                    hasLeftCornerRadius = index == 0,
                    hasRightCornerRadius = index == 4,
                )
            )
            mStartDelayMillis = duration
        }
    }
}

@Composable
private fun ProgressBar(configuration: UnitOfProgressConfiguration) {
    // Remembered for each segment, so a new target animates from the current fill rather than from
    // zero.
    val anim = remember { Animatable(0f) }
    // Keyed on target and delay only; a change to either cancels the running animation and starts
    // it again.
    LaunchedEffect(configuration.progress, configuration.startDelayMillis) {
        // Empty segments, and any segment when total is zero, jump straight to their value with no
        // delay.
        if (configuration.animationDuration <= 0) {
            anim.snapTo(configuration.progress)
        } else {
            if (configuration.startDelayMillis > 0) {
                delay(configuration.startDelayMillis)
            }
            anim.animateTo(
                targetValue = configuration.progress,
                animationSpec = tween(durationMillis = configuration.animationDuration, easing = LinearEasing),
            )
        }
    }
    // Only the outer ends of the whole bar are fully rounded; inner edges get 1dp.
    val mLeftRadius = if (configuration.hasLeftCornerRadius) 8.dp else 1.dp
    val mRightRadius = if (configuration.hasRightCornerRadius) 8.dp else 1.dp
    Box(
        modifier = Modifier
            .height(8.dp)
            .width(14.dp)
            .clip(RoundedCornerShape(topStart = mLeftRadius, topEnd = mRightRadius, bottomEnd = mRightRadius, bottomStart = mLeftRadius))
            .background(configuration.backgroundColor)
    ) {
        // Fill width scales the 14dp segment by the animated percentage, 0 to 100.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(14.dp * (anim.value / 100f))
                .background(configuration.progressColor)
        )
    }
}
