/*
 * Draws a crash-game round overlay from a shared MultiplierResponse: a crash banner and the
 * current multiplier while a round runs or ends, and a countdown bar while the next round is
 * pending. The messageType string chooses every branch. ROUND_ONGOING and ROUND_END_WAIT make the
 * top box visible, ROUND_END_WAIT also animates the banner in, and ROUND_WAITING adds the timer.
 * Callers own multiplierResponse and showMultiplier, and this composable only reads them, so it
 * redraws whenever they change. Vertical offsets are fractions of the current screen height.
 */
package com.velravio.ralnomex.components

import android.content.res.Configuration
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.compose.lobbyv2.theme.SportyTheme
import com.velravio.compose.lobbyv2.theme.withDimenFont
import com.velravio.crash.remote.models.MultiplierResponse
import com.velravio.crash.viewmodel.GameViewModel
import kotlinx.coroutines.delay

@Composable
fun CoefficientMultiplierComponent(
    gameViewModel: GameViewModel,
    multiplierResponse: MutableState<MultiplierResponse>,
    showMultiplier: MutableState<Boolean>,
    hidden: Boolean = false
) {
    var timerInProgress = false
    val configuration: Configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    val screenHeight = configuration.screenHeightDp.toFloat()
    // On an 800 dp tall screen this gives 114 dp of top padding for the multiplier box and 160 dp
    // for the timer box.
    val topPadding = screenHeight * 0.1425f
    val timerHeight = screenHeight * 0.2f
    var roundEnded by remember { mutableStateOf(false) }
    // This is recomputed on every composition, so the remembered value never outlives the current
    // messageType, and only ROUND_END_WAIT sets it to true.
    roundEnded = (multiplierResponse.value.messageType == "ROUND_END_WAIT")

    // When the round ends, the banner grows from 0.2 to full size over 100 ms, and it shrinks back
    // once the type changes.
    val scale by animateFloatAsState(
        targetValue = if (roundEnded) 1f else 0.2f,
        animationSpec = tween(
            durationMillis = 100,
            easing = LinearOutSlowInEasing
        ),
        label = "scale"
    )
    // Fades the banner in step with the scale animation, so it is invisible while a round is
    // ongoing.
    val alpha by animateFloatAsState(
        targetValue = if (roundEnded) 1f else 0f,
        animationSpec = tween(
            durationMillis = 100
        ),
        label = "alpha"
    )
    // Opacity for the whole top box: outside the ongoing and end-wait states, the banner and the
    // multiplier stay in the layout but are fully transparent.
    val fill = if (multiplierResponse.value.messageType == "ROUND_ONGOING" || multiplierResponse.value.messageType == "ROUND_END_WAIT") {
        1f
    } else {
        0f
    }
    Box(
        modifier = Modifier
            .alpha(alpha = fill)
            .fillMaxWidth()
            .padding(top = topPadding.dp)
            .zIndex(10f),
        contentAlignment = Alignment.TopCenter
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // CMSUpdate.findValue gets the resource string and the literal "CRASHED!" as its two
            // arguments, and the returned text is shown only as far as the animated alpha allows.
            Text(
                text = CMSUpdate.findValue(stringResource(R.string.flew_away_cms), "CRASHED!"),
                modifier = Modifier
                    .scale(scale)
                    .alpha(alpha)
                    .padding(start = 3.dp),
                color = Color.Red,
                style = SportyTheme.typography.bold.withDimenFont(R.dimen._16ssp)
            )
            // This hides only the multiplier line; the banner above it is still governed by fill
            // and alpha.
            if (showMultiplier.value) {
                // An ongoing round draws red text with a blurred shadow, and the end-wait state
                // draws green text with an unblurred green shadow.
                val ongoing = multiplierResponse.value.messageType == "ROUND_ONGOING"
                // Longer multipliers get a smaller font so they still fit
                val multiplierSize = if ((multiplierResponse.value.currentMultiplier?.length ?: 0) >= 9) {
                    // A null multiplier counts as length 0 and gets _60ssp. "1234.56" (7 chars)
                    // gets _50ssp and "123456.78" (9 chars) gets _40ssp.
                    R.dimen._40ssp
                } else if ((multiplierResponse.value.currentMultiplier?.length ?: 0) >= 7) {
                    R.dimen._50ssp
                } else {
                    R.dimen._60ssp
                }
                val shadowColor = if (ongoing) Color(2348810239L) else Color.Green
                val blurRadius = if (ongoing) {
                    // Converts 11 dp to pixels with the current density, because Shadow takes its
                    // blur radius in pixels.
                    with(LocalDensity.current) { 11.dp.toPx() }
                } else {
                    with(LocalDensity.current) { 0.dp.toPx() }
                }
                Text(
                    text = "${multiplierResponse.value.currentMultiplier}x",
                    modifier = Modifier.padding(start = 3.dp),
                    color = if (ongoing) Color.Red else Color.Green,
                    style = SportyTheme.typography.extraBold.withDimenFont(multiplierSize)
                        .copy(shadow = Shadow(color = shadowColor, blurRadius = blurRadius))
                )
            }
        }
    }
    // The timer exists only while ROUND_WAITING. Leaving that state disposes the remembered
    // progress and cancels the effect, so the next waiting phase starts fresh.
    if (multiplierResponse.value.messageType == "ROUND_WAITING") {
        // The value is seeded once from millisLeft when this branch enters composition, and later
        // millisLeft updates do not reset it because remember has no key.
        var progress by remember { mutableFloatStateOf(multiplierResponse.value.millisLeft.toFloat()) }
        // Counts the remaining time down in 100 ms steps
        LaunchedEffect(Unit) {
            if (timerInProgress) return@LaunchedEffect
            // With millisLeft 500 the value steps 400, 300, 200, 100, 0, -100 and the loop stops
            // after six 100 ms steps.
            while (progress >= 0f) {
                progress -= 100f
                timerInProgress = true
                delay(100)
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = timerHeight.dp)
                .zIndex(2f),
            contentAlignment = Alignment.TopCenter
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A zero total duration gives NaN, shown as an empty bar
                val progressValue = (progress / multiplierResponse.value.totalMillis).takeUnless { it.isNaN() } ?: 0f
                // When hidden is set, the text and the bar become transparent but keep their
                // space, and the countdown keeps running.
                Text(
                    text = CMSUpdate.findValue(
                        stringResource(R.string.power_up_next_round_cms),
                        stringResource(R.string.powering_up_for_next_round)
                    ),
                    modifier = Modifier
                        .padding(start = 3.dp, top = 0.dp, end = 0.dp)
                        .alpha(if (hidden) 0f else 1f),
                    color = Color.Red,
                    style = SportyTheme.typography.bold.withDimenFont(R.dimen._12ssp)
                )
                // The fill fraction is progress over totalMillis, so 3000 of 6000 gives a half
                // bar. The bar is 55% of the screen width, for example 198 dp on a 360 dp screen.
                LinearProgressIndicator(
                    progress = { progressValue },
                    modifier = Modifier
                        .width((screenWidth * 0.55f).dp)
                        .height(6.dp)
                        .alpha(if (hidden) 0f else 1f),
                    color = gameViewModel.buildVariantColors.value.poweringColor,
                    trackColor = Color.Transparent,
                    strokeCap = StrokeCap.Butt,
                    gapSize = 0.dp,
                    drawStopIndicator = {}
                )
            }
        }
    }
}
