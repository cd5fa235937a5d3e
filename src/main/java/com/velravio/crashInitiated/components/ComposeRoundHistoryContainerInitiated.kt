/*
 * Shows a horizontally scrolling strip of past round multipliers as colored chips, newest first.
 * ComposeRoundHistoryContainerInitiated seeds a state list once from the previous-multiplier
 * response. It then puts each incoming item flagged new at the front and, once seeded, drops the
 * last entry. Every entry is wrapped in UiCoeff with a System.nanoTime() stamp, and its id is both
 * the LazyRow key and the id passed to RoundItemUIInit, which slides and fades in only chips whose
 * data is marked new. The row's measured height sets the end padding and the fade length of the
 * edge box around it.
 */
package com.velravio.crashInitiated.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.velravio.aggregator.R
import com.velravio.compose.lobbyv2.theme.SportyTheme
import com.velravio.compose.lobbyv2.theme.withDimenFont
import com.velravio.crash.components.FadingEdgeBox
import com.velravio.crash.design.BaseColors
import com.velravio.crashInitiated.model.response.CrashInitiatedCoeffListResponse
import com.velravio.crashInitiated.remote.models.PreviousMultiplierResponse
import kotlinx.coroutines.delay

@Composable
fun ComposeRoundHistoryContainerInitiated(
    previousMultiplierResponse: PreviousMultiplierResponse,
    newItem: CrashInitiatedCoeffListResponse,
    gameColors: BaseColors
) {
    // The list and the flag are remembered, so they survive recomposition and are only reset when
    // this composable leaves the composition.
    val roundHistoryList = remember { mutableStateListOf<UiCoeff>() }
    val isInitialized = remember { mutableStateOf(false) }

    // Seeding runs during composition and happens only once: later responses are ignored even if
    // their coefficients differ. If the first responses are empty, seeding waits for the first
    // non-empty one, and until then live items only add to the list.
    if (previousMultiplierResponse.coefficients.isNotEmpty() && !isInitialized.value) {
        isInitialized.value = true
        roundHistoryList.addAll(previousMultiplierResponse.coefficients.map { UiCoeff(System.nanoTime(), it) })
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        // no-op observer
        val observer = LifecycleEventObserver { _, _ -> }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    Column(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .background(gameColors.gameBackRoundHistoryColor),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Prepend a new round and drop the oldest one
        LaunchedEffect(newItem) {
            // The effect restarts only when newItem changes by equality, so the same item arriving
            // twice is not added twice. Items with isNew false are ignored here.
            if (newItem.isNew) {
                // Index 0 puts the newest round at the start of the row. For example, with 20
                // seeded entries the list grows to 21 and then shrinks back to 20.
                roundHistoryList.add(0, UiCoeff(System.nanoTime(), newItem))
                // Keeps the list the same length it had after seeding. Until a history is seeded,
                // the live rounds build up the list.
                if (isInitialized.value) roundHistoryList.removeAt(roundHistoryList.size - 1)
            }
        }

        // fade size follows the row height
        val density = LocalDensity.current
        // Written by the row's onSizeChanged below, so the end padding and the fade length are
        // 0.dp only until the row is measured.
        val rowHeightPx = remember { mutableStateOf(0f) }
        // Remembered without a density key, so the density from the first composition is used. For
        // example, a 90px row at density 3 gives a 30.dp end padding and a 10.dp fade length.
        val fadeHeight = remember {
            derivedStateOf { with(density) { rowHeightPx.value.toDp() } }
        }

        Box(modifier = Modifier.fillMaxWidth().onSizeChanged { rowHeightPx.value = it.height.toFloat() }) {
            FadingEdgeBox(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, end = fadeHeight.value),
                false,
                false,
                false,
                true,
                fadeHeight.value / 3,
                gameColors
            ) {
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Keying by id ties each chip's remembered state to its entry rather than its
                    // position. Prepending a new round therefore does not restart the animations
                    // of the chips it shifts.
                    itemsIndexed(items = roundHistoryList, key = { _, item -> item.id }) { _, item ->
                        RoundItemUIInit(
                            id = item.id,
                            roundItem = item.data,
                            gameColor = gameColors
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun RoundItemUIInit(
    id: Long,
    roundItem: CrashInitiatedCoeffListResponse,
    gameColor: BaseColors,
    modifier: Modifier = Modifier
) {
    // Keyed by id, so a chip whose data is not new, such as a seeded one, starts visible with no
    // animation. A chip for a new item starts hidden.
    val visible = remember(id) { mutableStateOf(!roundItem.isNew) }
    LaunchedEffect(id, roundItem.isNew) {
        if (roundItem.isNew) {
            // The hidden first frame lets AnimatedVisibility see a change from false to true,
            // which is what makes it play the enter transition.
            delay(16) // wait 1 frame
            visible.value = true
        }
    }

    // initialOffsetX of minus the full width makes the chip slide in from its left, toward the end
    // of the row.
    AnimatedVisibility(
        visible = visible.value,
        modifier = modifier,
        enter = slideInHorizontally(
            animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing),
            initialOffsetX = { -it }
        ) + fadeIn(tween(durationMillis = 300)),
        exit = fadeOut(tween(durationMillis = 150))
    ) {
        Box(
            modifier = Modifier
                .padding(horizontal = 1.dp)
                .clip(RoundedCornerShape(24))
                .background(gameColor.roundChipBgColor)
                .padding(horizontal = 14.dp, vertical = 3.dp),
            contentAlignment = Alignment.Center
        ) {
            // String.format uses the default locale, so 1.5 shows as "1.50x", or "1,50x" where the
            // decimal separator is a comma.
            val coeffStr = "${String.format("%.2f", roundItem.houseCoefficient)}x"
            // Won rounds are shown in green and all others in red.
            Text(
                text = coeffStr,
                color = if (roundItem.isWon) colorResource(id = R.color.sg_rush_coeff_green) else colorResource(id = R.color.sg_rush_coeff_red),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Clip,
                maxLines = 1,
                style = SportyTheme.typography.bold.withDimenFont(R.dimen._9ssp)
            )
        }
    }
}
