/*
 * Draws a wheel game panel in Jetpack Compose: a spinning wheel, an optional multiplier hint and a
 * row of multiplier cards along the bottom. WheelPanel keeps no game state of its own and reads
 * everything from a WDWheelPanelState. It reports user actions upward only as WDEvent values
 * through onWheelEvent: spin completion, hint dismissal and multiplier taps each map to one event
 * type. Each multiplier card grows a colored bar from a thin strip to full card height when
 * selected and prints its value to two decimals.
 */
package com.velravio.pelritix.ui

import android.annotation.SuppressLint
import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velravio.common.ui.extension.resourceId
import com.velravio.common.ui.toSp
import com.velravio.pelritix.WDEvent
import java.util.Locale

/**
 * Box children paint in order, so the hint and the multiplier row draw over the wheel's lower
 * edge. The 52dp bottom padding on the wheel and the hint keeps them above the multiplier row.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun WheelPanel(
    modifier: Modifier,
    wheelPanelState: WDWheelPanelState,
    onWheelEvent: (WDEvent) -> Unit = {},
) {
    Box(modifier = modifier) {
        // The Float the wheel passes on completion is forwarded unchanged inside SpinComplete.
        val onSpinningFinished: (Float) -> Unit = {
            onWheelEvent(WDEvent.SpinComplete(it))
        }
        Wheel(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .padding(bottom = 52.dp)
                .fillMaxSize(),
            wheelState = wheelPanelState.wheelState,
            result = wheelPanelState.wheelResult,
            onSpinComplete = onSpinningFinished
        )
        val hintTransition = updateTransition(
            wheelPanelState.multiplierHint,
            label = "MultiplierHint"
        )
        // Keyed by hint type so only a change between hint kinds cross-fades
        hintTransition.Crossfade(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 52.dp)
                .padding(horizontal = 12.dp),
            animationSpec = tween(200),
            contentKey = { it.javaClass.name },
        ) { hint ->
            when (hint) {
                // NoHint draws nothing, so switching to it fades the previous hint out to an empty
                // area.
                WDMultiplierHint.NoHint -> {}
                is WDMultiplierHint.ShowHint -> MultiplierHint(
                    state = hint,
                    function = {
                        onWheelEvent(WDEvent.MultiplierHintDismiss)
                    }
                )
            }
        }
        // Declared last, so the row sits on top of the wheel and the hint. The Int passed to
        // MultiplierClick is the card's multiplier.id, not its position in the list.
        WheelSegmentPanel(
            modifier = Modifier.align(Alignment.BottomCenter),
            multipliers = wheelPanelState.multipliers,
            onMultiplierClick = { index ->
                onWheelEvent(WDEvent.MultiplierClick(index))
            },
        )
    }
}

@Composable
private fun WheelSegmentPanel(
    modifier: Modifier,
    multipliers: List<WDMultiplier>,
    onMultiplierClick: (Int) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        MultiplierListView(multipliers, onMultiplierClick)
    }
}

@Composable
private fun MultiplierListView(
    multipliers: List<WDMultiplier>,
    onMultiplierClick: (Int) -> Unit,
) {
    // Every card gets weight 1f, so the width left after the 12dp gaps is split equally. For
    // example, three cards in 336dp of content width leave 312dp, which gives 104dp per card.
    Row(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .padding(bottom = 8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        content = {
            multipliers.forEach { multiplier ->
                Multiplier(
                    modifier = Modifier.weight(1f),
                    multiplier = multiplier,
                    onMultiplierClick = onMultiplierClick
                )
            }
        }
    )
}

@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
private fun Multiplier(
    modifier: Modifier,
    multiplier: WDMultiplier,
    onMultiplierClick: (Int) -> Unit
) {
    // A null indication means a tap shows no ripple. The fixed 36dp height sets the largest height
    // the selection bar can reach.
    Card(
        modifier = modifier
            .height(36.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = true,
                onClick = { onMultiplierClick(multiplier.id) }
            )
            .resourceId("multiplier_button"),
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFF353A45)),
    ) {
        BoxWithConstraints(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // The transition is keyed on isSelected, so the bar animates over 300ms only when the
            // selection flips.
            val transition = updateTransition(
                multiplier.isSelected,
                label = "multiplier"
            )
            val minHeight = 8.dp
            // maxHeight from BoxWithConstraints is the card's inner height, so a selected bar
            // fills the whole card. An unselected bar stays an 8dp strip pinned to the bottom.
            val selectedMaxHeight = maxHeight
            val height by transition.animateDp(
                transitionSpec = { tween(300, 0, FastOutSlowInEasing) }
            ) {
                if (it) selectedMaxHeight else minHeight
            }
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(height)
                    .background(multiplier.color)
            )

            // Locale.US keeps '.' as the decimal separator whatever the device locale is. For
            // example, a multiplier of 1.5 renders as "1.50x".
            Text(
                text = "${String.format(Locale.US, "%.2f", multiplier.multiplier)}x",
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 6.dp),
                color = Color.White,
                fontSize = (12.dp).toSp(),
                fontWeight = FontWeight(500),
                lineHeight = (16.dp).toSp()
            )
        }
    }
}
