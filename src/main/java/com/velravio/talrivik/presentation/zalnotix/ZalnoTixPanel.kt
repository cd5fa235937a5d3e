/*
 * Builds the auto-spin settings dialog. ZalnoTixPanel gives the dialog state to SBControlDialog,
 * which renders Content with it. Content shows a grid of spin-count choices, an extra-ball switch,
 * a start button and a description line. None of these change state directly: each tap is turned
 * into an SBEvent and passed to eventHandler. The highlighted count, the switch position and
 * whether the button is usable are all read back from the next state through currentChoose and
 * betEnable.
 */
package com.velravio.talrivik.presentation.zalnotix

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velravio.common.ui.compose.GameSwitch
import com.velravio.common.ui.extension.resourceId
import com.velravio.common.ui.theme.LocalVelraVioTypography
import com.velravio.common.ui.toSp
import com.velravio.seldaria.cmsString
import com.velravio.talrivik.SBCMSKey
import com.velravio.talrivik.presentation.SBAutoDialogState
import com.velravio.talrivik.presentation.SBAutoSpinCount
import com.velravio.talrivik.presentation.SBControlDialog
import com.velravio.talrivik.presentation.SBDialogState
import com.velravio.talrivik.presentation.SBEvent

@Composable
fun ZalnoTixPanel(
    modifier: Modifier,
    state: SBDialogState,
    eventHandler: (SBEvent) -> Unit
) {
    // `as?` yields null instead of throwing when state is a different SBDialogState kind, so this
    // composable accepts any dialog state without a cast failure.
    SBControlDialog(
        modifier = modifier.clip(RectangleShape),
        dialog = state as? SBAutoDialogState,
        title = cmsString(SBCMSKey.autoSpin),
        onDismiss = {
            eventHandler(SBEvent.CloseDialog)
        },
        content = { zalnoTixPanelState ->
            Content(zalnoTixPanelState, eventHandler)
        }
    )

}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun Content(
    state: SBAutoDialogState,
    eventHandler: (SBEvent) -> Unit
) {
    // Background is applied before the paddings, so the blue fill also covers the 16dp side and
    // top margins and the 20dp bottom margin.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF1D2D81))
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp, bottom = 20.dp)
    ) {
        Text(
            text = cmsString(SBCMSKey.autoSpinRounds),
            style = LocalVelraVioTypography.current.gHeaderGameName.copy(
                color = Color.White,
                fontSize = 16.dp.toSp(),
                fontWeight = FontWeight.Medium,
                lineHeight = 16.dp.toSp()
            )
        )

        // With at most 3 items per row and weight(1f) on each, the items in a row share its width
        // equally. For example, 7 counts give rows of 3, 3 and 1.
        FlowRow(
            modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            maxItemsInEachRow = 3
        ) {
            state.countList.forEach { countItem ->
                BetCountItem(
                    modifier = Modifier.weight(1f),
                    enabled = state.currentChoose.count == countItem,
                    count = countItem,
                    onClick = {
                        updateAutoSpinCount(eventHandler, countItem)
                    }
                )
            }
        }

        Row(
            modifier = Modifier.padding(top = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = cmsString(SBCMSKey.autoSpinExtraBallConfirmation),
                style = LocalVelraVioTypography.current.gHeaderGameName.copy(
                    color = Color.White,
                    fontSize = 16.dp.toSp(),
                    fontWeight = FontWeight.Medium,
                    lineHeight = 16.dp.toSp()
                )
            )

            // checked mirrors state, so the switch moves only after the handler produces a new
            // state with a changed isBuyExtraBall.
            GameSwitch(
                modifier = Modifier.padding(start = 12.dp),
                onThumbColor = Color.White,
                onColor = Color(0xFF0DD498),
                offColor = Color(0xFF0B1239),
                checked = state.currentChoose.isBuyExtraBall,
                onToggle = {
                    toggleBuyExtraBall(
                        eventHandler,
                        state,
                        it
                    )
                },
            )
        }

        // betEnable gates both the colour and the clickable. When it is false, the button shows
        // the darker brown and taps are ignored. The remembered interaction source keeps the
        // ripple state across recompositions.
        Text(
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(4.dp))
                .background(if (state.betEnable) Color(0xFFFFAC43) else Color(0xFF8B5C20))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = Color.White),
                    enabled = state.betEnable,
                    onClick = {
                        startAutoSpin(eventHandler)
                    }
                )
                .resourceId("auto_spin_start_button")
                .padding(vertical = 14.dp),
            text = cmsString(SBCMSKey.autoSpinBtn),
            style = LocalVelraVioTypography.current.gHeaderGameName.copy(
                color = Color(0xFF4E3619),
                fontSize = 16.dp.toSp(),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                lineHeight = 16.dp.toSp()
            )
        )
        Text(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 8.dp),
            text = cmsString(SBCMSKey.autoSpinDescription),
            style = LocalVelraVioTypography.current.gHeaderGameName.copy(
                color = Color(0xFFB1807D),
                fontSize = 12.dp.toSp(),
                fontWeight = FontWeight.Normal,
                lineHeight = 12.dp.toSp()
            )
        )
    }
}

/**
 * Wraps the tapped count in an UpdateAutoSpinCount event. The grid highlight follows only once new
 * state arrives with that count in currentChoose.
 */
private fun updateAutoSpinCount(eventHandler: (SBEvent) -> Unit, it: SBAutoSpinCount) {
    eventHandler(
        SBEvent.UpdateAutoSpinCount(countItem = it)
    )
}

@Composable
private fun BetCountItem(
    modifier: Modifier,
    enabled: Boolean,
    count: SBAutoSpinCount,
    onClick: () -> Unit
) {
    // The label also forms the test resource id. Number 10 gives "10" and "bet_count_10", Infinity
    // gives "∞", and None gives an empty label and "bet_count_".
    val text = when (count) {
        is SBAutoSpinCount.Number ->
            count.number.toString()
        SBAutoSpinCount.Infinity -> "∞"
        SBAutoSpinCount.None -> ""
    }
    // Clipping before clickable keeps the ripple inside the 4dp rounded corners. Padding is
    // applied last, so the 8dp vertical space sits inside the blue background and the tap area.
    Text(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.White),
                onClick = onClick,
            )
            .resourceId("bet_count_$text")
            .background(Color(0xFF284EC0))
            .padding(vertical = 8.dp),

        text = text,
        textAlign = TextAlign.Center,
        style = LocalVelraVioTypography.current.gHeaderGameName.copy(
            color = if (enabled) Color(0xFFFFBA42) else Color(0xFFA0B8FF),
            fontSize = 16.dp.toSp(),
            lineHeight = 16.dp.toSp()
        )
    )
}

/**
 * The value sent is the negation of the flag currently in state, not the value the switch passed
 * in. If state shows false, the event carries true, so a toggle always asks for the opposite of
 * what state holds.
 */
private fun toggleBuyExtraBall(
    eventHandler: (SBEvent) -> Unit,
    state: SBAutoDialogState,
    it: Boolean
) {
    eventHandler(
        SBEvent.AutoSpinBuyExtraBall(
            !state.currentChoose.isBuyExtraBall
        )
    )

}

/**
 * This runs only from the start button, whose clickable is disabled while betEnable is false. Each
 * tap sends a fresh StartAutoSpin event.
 */
private fun startAutoSpin(eventHandler: (SBEvent) -> Unit) {
    eventHandler(SBEvent.StartAutoSpin())
}
