/*
 * Shows a wallet icon followed by the currency and balance and, when a change amount is present,
 * overlays that amount and animates it sliding away while fading out. UserAmountView lays out the
 * icon and the private UserAmount side by side. UserAmount keeps an offset and an alpha in
 * remembered state. A LaunchedEffect keyed on the balance string drives both values together over
 * one second. After a run they stay at 20dp and 0, so the change text remains invisible until the
 * balance string changes again.
 */
package com.velravio.common.ui.useramount

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velravio.common.ui.toSp
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

@Composable
private fun UserAmount(modifier: Modifier,balanceUIState: BalanceUIState) {
    val density = LocalDensity.current
    // One linear one-second tween is shared by both animations so the slide and the fade finish at
    // the same moment.
    val animationSpec = remember { tween<Float>(durationMillis = 1000, easing = LinearEasing) }
    // Holds pixels, not dp; it is converted back to dp where the offset modifier is applied.
    val offset = remember { mutableFloatStateOf(0f) }
    val alpha = remember { mutableFloatStateOf(1f) }

    // Slide the difference away and fade it out whenever the balance changes
    LaunchedEffect(balanceUIState.balance) {

        // With a blank change nothing animates and offset and alpha keep their last values.
        if (balanceUIState.diffBalance.isNotBlank()) {
            // Both children run concurrently in the effect's scope. A new balance cancels the
            // effect and restarts it, so a run begins again from 0 and 1 rather than from
            // mid-animation values.
            listOf(
                async {
                    // The target is 20dp in pixels for the current density, for example 52.5px at
                    // density 2.625.
                    val hint = density.run { 20f.dp.toPx() }
                    animate(0f, hint, animationSpec = animationSpec) { value, velocity->
                        offset.floatValue = value
                    }
                },
                async {
                    animate(1f,   0f,animationSpec = animationSpec){ value, velocity->
                        alpha.floatValue = value
                    }
                }
            ).awaitAll()
        }
    }


    // CenterEnd places the change text over the right end of the balance text.
    Box(modifier, contentAlignment = Alignment.CenterEnd){
        Text(
            text = "${balanceUIState.currency} ${balanceUIState.balance}",
            color = Color.White,
            fontSize = 12.dp.toSp(),
            fontWeight = FontWeight(700),
            lineHeight = 12.dp.toSp(),
        )

        if (balanceUIState.diffBalance.isNotBlank()) {
            Text(
                text = "${balanceUIState.diffBalance}",
                modifier = Modifier
                    .offset(y=with(density){offset.floatValue.toDp()} * if (balanceUIState.isIncreased) -1 else 1)
                    .alpha(alpha.floatValue),
                color = if (balanceUIState.isIncreased) colorResource(com.velravio.aggregator.R.color.fh_amount_won)
                else colorResource(com.velravio.aggregator.R.color.fh_amount_lost),

                fontSize = 12.dp.toSp(),
                fontWeight = FontWeight(700),
                lineHeight = 12.dp.toSp(),
            )
        }
    }
}
@Composable
fun UserAmountView(modifier: Modifier=Modifier,balanceUIState: BalanceUIState) {
    Box(modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(com.velravio.aggregator.R.drawable.wd_wallet),
                contentDescription = "wallet",
                modifier = Modifier.size(16.dp),
            )
            // The 4dp start padding separates the amount from the 16dp wallet icon.
            UserAmount(modifier = Modifier.padding(start = 4.dp),balanceUIState)
        }
    }
}
