/*
 * Lays out a full-width bar with an optional gift button on the left and the bet button filling
 * the rest. When giftEnabled changes, the gift button enters from the left by its own width,
 * expanding and fading in, and leaves the same way in reverse. Its enabled flag comes from
 * buttonState.enable, the state object that is also handed to the bet button. Each click is passed
 * straight to the caller's callback.
 */
package com.velravio.goldmine.ui

import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.velravio.common.ui.compose.WDGiftButton
import com.velravio.goldmine.data.presentation.TGBetButtonState

@Composable
fun TGButtonRow(
    buttonState: TGBetButtonState = TGBetButtonState.Bet(),
    giftEnabled: Boolean = true,
    onGiftClicked: () -> Unit = {},
    onBetClicked: () -> Unit = {}
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The minimum width keeps a 12 dp left margin even while the gift button is hidden,
        // matching the bet button's 12 dp end padding.
        Row(
            modifier = Modifier.defaultMinSize(minWidth = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Qualified call selects the non-scoped overload instead of RowScope.AnimatedVisibility
            androidx.compose.animation.AnimatedVisibility(
                visible = giftEnabled,
                enter = slideInHorizontally(tween(DURATION)) { -it } + expandHorizontally(
                    tween(
                        DURATION
                    ),
                    Alignment.Start
                ) + fadeIn(tween(DURATION)),
                exit = slideOutHorizontally(tween(DURATION)) { -it } + shrinkHorizontally(
                    tween(
                        DURATION
                    ), Alignment.Start
                ) + fadeOut(tween(DURATION)),
            ) {
                // When shown, the padding makes the inner row 12 dp, then the button, then 8 dp,
                // so the gap to the bet button is 8 dp.
                WDGiftButton(
                    modifier = Modifier
                        .padding(start = 12.dp, end = 8.dp),
                    enabled = buttonState.enable,
                    onClick = onGiftClicked,
                )
            }
        }
        // weight(1f) gives the bet button all the width left after the gift row, so it widens and
        // narrows as the gift button animates.
        TGBetButton(modifier = Modifier
            .padding(end = 12.dp)
            .weight(1f),
            buttonState = buttonState,
            onClick = onBetClicked,
        )
    }
}

@Composable
@Preview(showBackground = true, backgroundColor = 0x000000)
private fun Preview() {
    TGButtonRow()
}

/**
 * Duration in milliseconds, shared by all six enter and exit specs so the slide, size change and
 * fade finish together.
 */
private const val DURATION = 300
