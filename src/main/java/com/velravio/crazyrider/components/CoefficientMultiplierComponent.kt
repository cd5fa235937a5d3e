/*
 * Draws the live round multiplier and a caption that pops in when the round ends, layered over the
 * game scene. Whether the block shows, the multiplier's color and glow, and the caption's scale
 * and fade all depend on the messageType of the shared MultiplierResponse state. A layout object
 * built from index and screen width supplies the vertical offset as a fraction of screen height.
 * Callers own both mutable states, and this composable only reads them.
 */
package com.velravio.crazyrider.components

import android.content.res.Configuration
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.views.CoefficientFormatter
import com.velravio.compose.lobbyv2.theme.SportyTheme
import com.velravio.compose.lobbyv2.theme.withDimenFont
import com.velravio.crash.remote.models.MultiplierResponse
import com.velravio.crazyrider.utils.densityAwareCrazyRiderBackgroundComponents

/**
 * showMultiplier toggles only the number, and the caption is composed whenever the background is
 * not hidden.
 */
@Composable
fun CoefficientMultiplierComponent(index: Int, multiplierResponse: MutableState<MultiplierResponse>,
                          hideBackground: Boolean, showMultiplier: MutableState<Boolean>){
    // Track if we should show the content
    val isVisible = remember { mutableStateOf(false) }
    // Set on every recomposition, so isVisible follows whether messageType is ROUND_END_WAIT each
    // time the response changes.
    isVisible.value = multiplierResponse.value.messageType == "ROUND_END_WAIT"

    // The caption grows from 0.2 to full size over 100 ms when the round end arrives, and shrinks
    // back when the state moves on.
    val scale by animateFloatAsState(
        targetValue = if (isVisible.value) 1f else 0.2f,
        animationSpec = tween(
            durationMillis = 100,
            easing =  LinearOutSlowInEasing // Smooth easing curve
        ),
        label = "scale"
    )
    // Fades in step with the scale, and at alpha 0 the caption still takes its layout space.
    val alpha by animateFloatAsState(
        targetValue = if (isVisible.value) 1f else 0f,
        animationSpec = tween(100),
        label = "alpha"
    )
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current

    // Convert screen dimensions to pixels
    val screenHeightPx = with(density) {
        // Height is needed in pixels because the graphicsLayer translation below is in pixels.
        configuration.screenHeightDp.dp.toPx()
    }
    val deviceDensity = density.density

    // Width in pixels worked out as dp times density, for example 360 dp at density 3 gives 1080
    // px.
    val screenWidthPx = configuration.screenWidthDp * deviceDensity
    val screenWidthDp = configuration.screenWidthDp

    // Rebuilt only when index or the screen width changes, for example after a rotation, not on
    // every new multiplier.
    val bg = remember(index, screenWidthPx, screenWidthDp) {
        densityAwareCrazyRiderBackgroundComponents(index, screenWidthPx, screenWidthDp)
    }
    // When hideBackground is true nothing is drawn, neither the multiplier nor the caption.
    if (!hideBackground) {
        // Hidden with alpha 0 rather than left out, so in other states the full-screen Box still
        // sits at zIndex 10, only invisible.
        Box(
            modifier = Modifier
                // Only shown while a round is running or waiting to end
                .alpha(
                    if (multiplierResponse.value.messageType == "ROUND_ONGOING" || multiplierResponse.value.messageType ==
                        "ROUND_END_WAIT"
                    ) {
                        1f
                    } else {
                        0f
                    }
                )
                .fillMaxSize()
                .zIndex(10f),
            contentAlignment = Alignment.Center
        ) {
            // multiplierYRatio scales screen height, for example 0.1 on a 2000 px screen moves the
            // column down 200 px at draw time without changing layout.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .graphicsLayer { translationY = bg.multiplierYRatio * screenHeightPx }
            ) {


                if (showMultiplier.value) {
                    // White while the round runs and red otherwise, which inside the visible Box
                    // means ROUND_END_WAIT.
                    Text(
                        CoefficientFormatter.format(
                            multiplierResponse.value.currentMultiplier,
                            "x"
                        ), modifier = Modifier.padding(start = 3.dp),
                        color = if (multiplierResponse.value.messageType == "ROUND_ONGOING") Color.White else Color.Red,
                        style = SportyTheme.typography.extraBold.withDimenFont(
                            if(multiplierResponse.value.currentMultiplier?.length?:0 >= 9)com.velravio.aggregator.R.dimen._40ssp else if(multiplierResponse.value.currentMultiplier?.length?:0 >= 7) com.velravio.aggregator.R.dimen._50ssp else com.velravio.aggregator.R.dimen._60ssp
                        ).copy(
                            shadow = Shadow(
                                color = if (multiplierResponse.value.messageType == "ROUND_ONGOING") Color(0x8BFFFFFF) else Color.Red,
                                offset = Offset.Zero,
                                blurRadius = if (multiplierResponse.value.messageType == "ROUND_ONGOING") {
                                    // An 11 sp blur, converted to pixels, gives the white text a
                                    // soft glow while running.
                                    with(LocalDensity.current) { 11.sp.toPx() }
                                } else {
                                    // With zero blur and zero offset, the red shadow sits exactly
                                    // under the red text and adds no visible glow.
                                    with(LocalDensity.current) { 0.sp.toPx() }
                                }
                            )
                        )
                    )
                }

                // Caption text comes from CMSUpdate.findValue with a string resource and "What a
                // ride!" as its second argument, and it uses the scale and alpha animated above.
                Text(
                    text = CMSUpdate.findValue(
                        stringResource(id = com.velravio.aggregator.R.string.flew_away_cms),
                        "What a ride!"
                    ), modifier = Modifier
                        .scale(scale)
                        .alpha(alpha)
                        .padding(start = 3.dp),
                    color = Color.White,
                    style = SportyTheme.typography.bold.withDimenFont(
                        com.velravio.aggregator.R.dimen._20ssp
                    )
                )
            }
        }
    }
}
