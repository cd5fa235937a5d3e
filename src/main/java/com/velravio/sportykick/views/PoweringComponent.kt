/*
 * Draws the round display for one game state string: a large multiplier label with a "FLEW AWAY!"
 * caption during a round, and a countdown progress bar while waiting for the next round. The
 * caller passes roundState on every recomposition, and each visual choice is re-derived from it.
 * During "ROUND_WAITING", a coroutine lowers a remembered progress value, and the bar shows that
 * value divided by divisor. The multiplier label is only hidden with alpha, so it stays in the
 * layout, while the waiting overlay is only composed in the waiting state.
 */
package com.velravio.sportykick.views

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.compose.lobbyv2.theme.SportyTheme
import com.velravio.compose.lobbyv2.theme.withDimenFont
import com.velravio.crash.design.BuildVariantColors
import kotlinx.coroutines.delay

@Composable
fun PoweringComponent(
    roundState: String,
    multiplier: String?,
    index: Int,
    divisor: Int,
    buildVariantColors: BuildVariantColors
) {
    val configuration = LocalConfiguration.current
    // Only used for the waiting bar's width, which is 55% of this value.
    val screenWidth = configuration.screenWidthDp.dp
    var timerInProgress = false
    var isRoundOngoing by remember { mutableStateOf(false) }
    val ongoingState = remember { mutableStateOf(true) }
    ongoingState.value = roundState == "ROUND_ONGOING"
    isRoundOngoing = roundState == "ROUND_ONGOING"
    if (roundState != "ROUND_WAITING") {
        timerInProgress = false
    }
    var isVisible by remember { mutableStateOf(false) }
    // Recomputed on every recomposition, so the caption animates toward full size and opacity only
    // while the state is "ROUND_END_WAIT".
    isVisible = roundState == "ROUND_END_WAIT"
    // Scale animation for "FLEW AWAY!"
    val scale by animateFloatAsState(
        targetValue = if (isVisible) 1f else 0.2f,
        label = "scaleAnimation",
        animationSpec = tween(100, easing = FastOutSlowInEasing)
    )

    // Alpha animation for "FLEW AWAY!"
    val alpha by animateFloatAsState(
        targetValue = if (isVisible) 1f else 0f,
        label = "alphaAnimation",
        animationSpec = tween(100)
    )
    LaunchedEffect(Unit) {
        isVisible = true
    }
    // The alpha is 1 only in "ROUND_ONGOING" or "ROUND_END_WAIT"; in any other state the content
    // is invisible but still takes its layout space.
    Box(
        modifier = Modifier
            .alpha(if (roundState == "ROUND_ONGOING" || roundState == "ROUND_END_WAIT") 1f else 0f)
            .fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        Column(
            modifier = Modifier.fillMaxSize().wrapContentSize(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Multipliers of nine or more characters, such as "123456.78", get the 40ssp font;
            // shorter ones, such as "1234.56", get 50ssp. Ongoing rounds draw white text with a
            // soft white glow; other visible states draw red text with an unblurred red shadow.
            Text(
                text = multiplier + "x",
                modifier = Modifier.padding(start = 3.dp),
                color = if (roundState == "ROUND_ONGOING") Color.White else Color.Red,
                style = SportyTheme.typography.extraBold.withDimenFont(
                    if ((multiplier?.length
                            ?: 0) >= 9
                    ) R.dimen._40ssp else if ((multiplier?.length
                            ?: 0) >= 7
                    ) R.dimen._50ssp else R.dimen._50ssp
                ).copy(
                    shadow = Shadow(
                        color = if (roundState == "ROUND_ONGOING") Color(0x8BFFFFFF) else Color.Red,
                        blurRadius = if (roundState == "ROUND_ONGOING") {
                            // The 11sp blur is converted to pixels with the current density, so
                            // the glow scales with the font setting.
                            with(LocalDensity.current) { 11.sp.toPx() }
                        } else {
                            with(LocalDensity.current) { 0.sp.toPx() }
                        }
                    )
                )
            )
            // The caption text comes from the CMS lookup, with "FLEW AWAY!" as the fallback. Over
            // 100ms it grows from 0.2 to full scale and fades from transparent to opaque.
            Text(
                text = CMSUpdate.findValue(stringResource(R.string.flew_away_cms), "FLEW AWAY!"),
                modifier = Modifier
                    .scale(scale)
                    .alpha(alpha)
                    .padding(start = 3.dp),
                color = Color.White,
                style = SportyTheme.typography.bold.withDimenFont(R.dimen._16ssp)
            )
        }
    }
    if (roundState == "ROUND_WAITING") {
        // Seeded from index only when this block first enters composition. Leaving "ROUND_WAITING"
        // drops it, so the next waiting phase starts again from the current index.
        var progress by remember { mutableFloatStateOf(index.toFloat()) }
        val currentProgress = progress

        // Lowers progress by 100 every 100ms until it goes negative. Starting at 250, it becomes
        // 150, 50 and then -50, where the loop ends. Leaving the waiting state cancels the
        // coroutine.
        LaunchedEffect(Unit) {
            if (timerInProgress) return@LaunchedEffect
            while (progress >= 0f) {
                progress -= 100f
                timerInProgress = true
                // Tick every 100 milliseconds
                delay(100)
            }
        }
        // zIndex 2 draws this overlay above the multiplier box.
        Box(
            modifier = Modifier.fillMaxSize().zIndex(2f),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.fillMaxSize().wrapContentSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = CMSUpdate.findValue(stringResource(R.string.power_up_next_round_cms), stringResource(R.string.powering_up_for_next_round)),
                    modifier = Modifier.padding(start = 3.dp, top = 0.dp, end = 0.dp),
                    color = Color.White,
                    style = SportyTheme.typography.bold.withDimenFont(R.dimen._12ssp)
                )
                // On a 400dp screen this gives 220dp. The 12dp horizontal padding applied after
                // the width leaves 196dp for the bar itself.
                val calculatedWidthFraction: Float =(screenWidth* 0.55f).value
                // The fill fraction is currentProgress / divisor. For example, an index of 5000
                // with a divisor of 5000 starts full and shows 0.8 after ten ticks.
                LinearProgressIndicator(
                    progress ={ currentProgress /divisor },
                    modifier = Modifier
                        .width(calculatedWidthFraction.dp)
                        .height(8.dp)
                        .align(Alignment.CenterHorizontally)
                        .padding(horizontal = 12.dp),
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
