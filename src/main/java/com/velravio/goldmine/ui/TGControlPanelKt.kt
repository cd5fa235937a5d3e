/*
 * Draws a game control panel as one dark column of controls, laid out from top to bottom. It keeps
 * no game state of its own. Every value shown and every enabled or highlighted flag is read from
 * TGControlPanelState. Each tap is only turned into a TGEvent and handed to onEvent. A change
 * therefore shows on screen only after the caller recomposes this panel with a new state.
 */
package com.velravio.goldmine.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.velravio.common.ui.extension.resourceId
import com.velravio.goldmine.common.cms.TGCMSKey
import com.velravio.goldmine.data.presentation.TGAmountState
import com.velravio.goldmine.data.presentation.TGControlPanelState
import com.velravio.goldmine.data.presentation.TGEvent
import com.velravio.goldmine.data.presentation.TGSpinModeData
import com.velravio.seldaria.cmsString

/**
 * Milliseconds given to each tween. All six enter and exit animations of the bet count panel use
 * it, so fade, slide and resize start and finish together.
 */
private const val TAB_ANIMATION_DURATION = 300

@Preview
@Composable
@Suppress("UnusedPrivateMember")
private fun Preview() {
    // Renders the panel with a default state and the default no-op event handler.
    TGControlPanel(modifier = Modifier, controlPanelState = TGControlPanelState())
}

@Composable
fun TGControlPanel(
    modifier: Modifier,
    controlPanelState: TGControlPanelState,
    onEvent: (TGEvent) -> Unit = { }
) {
    val cmsKey = TGCMSKey

    // This one flag gates the mode tab and both number panels. The turbo button and the cave
    // selector take their own flags from the state instead.
    val editable = controlPanelState.isEditable

    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .background(Color(0XFF2A2F3C))
                .padding(top = 8.dp, bottom = 12.dp)
    ) {
        // The weight(1f) makes the mode tabs fill all the width that the turbo button, with its
        // 4dp start padding, leaves free.
        Row(
            modifier = Modifier
                .padding(horizontal = 12.dp)
        ) {
            // mode tab group
            TGModeTab(
                modifier = Modifier.weight(1f),
                state = controlPanelState.spinModeData.mode,
                enabled = editable,
                onClick = { onEvent(TGEvent.SelectSpinMode(it)) }
            )
            // turbo button
            TGTurboButton(
                modifier = Modifier.padding(start = 4.dp).resourceId("turbo_button"),
                enabled = controlPanelState.turboState.editable,
                highlighted = controlPanelState.turboState.turboMode,
                onClick = { onEvent(TGEvent.ClickTurboMode) }
            )
        }

        // The bet amount panel reads value, min and max from spinModeData.betAmount. Each button
        // sends its own bet-amount event, but clear sends ClearGift, the same as the bet count
        // panel does.
        TGNumberPanel(
            modifier = Modifier.padding(top = 8.dp).padding(horizontal = 12.dp),
            title = cmsString(cmsKey.betAmount),
            editable = editable,
            value = controlPanelState.spinModeData.betAmount.value,
            onUpdate = { onEvent(TGEvent.UpdateBetAmount(it)) },
            onAdd = { onEvent(TGEvent.AddBetAmount) },
            onMinus = { onEvent(TGEvent.MinusBetAmount) },
            onMin = { onEvent(TGEvent.MinBetAmount) },
            onMax = { onEvent(TGEvent.MaxBetAmount) },
            onCorrection = { onEvent(TGEvent.CorrectionBetAmount) },
            onClear = { onEvent(TGEvent.ClearGift) },
            min = controlPanelState.spinModeData.betAmount.min,
            max = controlPanelState.spinModeData.betAmount.max,
            false
        )
        // The bet count panel is shown only while spinModeData is Auto. On enter it fades in,
        // slides in sideways and grows down from its top edge. On exit it does the reverse, over
        // the same duration.
        AnimatedVisibility(
            visible = controlPanelState.spinModeData is TGSpinModeData.Auto,
            enter = fadeIn(
                animationSpec = tween(TAB_ANIMATION_DURATION)
            ) + slideInHorizontally(
                animationSpec = tween(TAB_ANIMATION_DURATION)
            ) + expandVertically(
                animationSpec = tween(TAB_ANIMATION_DURATION),
                expandFrom = Alignment.Top
            ),
            exit = fadeOut(
                animationSpec = tween(TAB_ANIMATION_DURATION)
            ) + slideOutHorizontally(
                animationSpec = tween(TAB_ANIMATION_DURATION)
            ) + shrinkVertically(
                animationSpec = tween(TAB_ANIMATION_DURATION),
                shrinkTowards = Alignment.Top
            )
        ) {
            // Remembered so the panel keeps its last Auto values. Starts from a default
            // TGAmountState until the first Auto state is copied in.
            val betCount = remember { mutableStateOf(TGAmountState()) }
            // The content lambda still runs while the exit animation plays, after spinModeData has
            // left Auto. This check then skips the update, so the shrinking panel shows the last
            // bet count instead of a default. The is-check also smart-casts spinModeData to reach
            // betCount.
            if (controlPanelState.spinModeData is TGSpinModeData.Auto) {
                betCount.value = controlPanelState.spinModeData.betCount
            }
            // Reads value, min and max from the remembered copy, not straight from the state, so
            // they stay steady during the exit animation.
            TGNumberPanel(
                modifier = Modifier.padding(horizontal = 12.dp),
                title = cmsString(TGCMSKey.numberOfBets),
                editable = controlPanelState.isEditable,
                value = betCount.value.value,
                onUpdate = { onEvent(TGEvent.UpdateBetCount(it)) },
                onAdd = { onEvent(TGEvent.AddBetCount) },
                onMinus = { onEvent(TGEvent.MinusBetCount) },
                onMin = { onEvent(TGEvent.MinBetCount) },
                onMax = { onEvent(TGEvent.MaxBetCount) },
                onCorrection = { onEvent(TGEvent.CorrectionBetCount) },
                onClear = { onEvent(TGEvent.ClearGift) },
                min = betCount.value.min,
                max = betCount.value.max,
                true
            )
        }
        // goldmine switch
        TGLeftRightSelection(
            modifier = Modifier.padding(horizontal = 12.dp).fillMaxWidth(),
            title = cmsString(cmsKey.map),
            state = controlPanelState.map,
            enabled = controlPanelState.caveSwitchEnable,
            onLeftClick = { onEvent(TGEvent.MinusCave) },
            onRightClick = { onEvent(TGEvent.AddCave) }
        )

        // Takes up any leftover height in the column, which pushes the button row down to the
        // bottom edge.
        Spacer(modifier = Modifier.weight(1f))

        // bet button or buy gift button row
        TGButtonRow(
            buttonState = controlPanelState.betButtonState,
            giftEnabled = controlPanelState.hasGiftButton,
            onGiftClicked = { onEvent(TGEvent.OpenGiftDialog) },
            onBetClicked = { onEvent(TGEvent.BetClick(true)) }
        )
    }
}
