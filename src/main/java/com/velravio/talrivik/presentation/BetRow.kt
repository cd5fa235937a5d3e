/*
 * Draws the 48dp row below the cards from a BetRowState and turns each tap into an SBEvent for the
 * view model; the row never changes state itself. Between rounds it shows four buttons and the
 * turbo switch, each enabled by flags in the state. During the extra-ball offer it shows only the
 * skip and buy buttons. Every button is one RowButton, so all buttons share the same look, dimming
 * and id.
 */
package com.velravio.talrivik.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velravio.common.ui.compose.GameSwitch
import com.velravio.common.ui.extension.resourceId
import com.velravio.seldaria.cmsString
import com.velravio.talrivik.SBCMSKey

/**
 * The row under the cards: auto spin, the cards' edit mode, the bet button (the ball drawn while the
 * draw runs), the stake panel and turbo; or, when the draw left a line one number short, the offer
 * of the extra balls at their price.
 */
@Composable
fun BetRow(state: BetRowState, eventTrigger: (SBEvent) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .height(48.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        when (state) {
            is BetRowState.BetRow -> {
                // This flag gates both the auto-spin button in its normal face and the turbo
                // switch, so neither can be changed while it is off.
                val settings = state.isAllowedToChangeAutoSpinTurboSettings
                // While spinning, the button shows the spins left (for example "7" or "∞") and
                // sends StopAutoSpin. Here its enablement does not check the settings flag.
                when (val autoSpin = state.autoSpinButtonState) {
                    is SBAutoSpinButtonState.Normal -> RowButton(
                        Modifier.weight(1f), cmsString(SBCMSKey.autoSpin), "auto_spin_button",
                        Color(0xFF284EC0), autoSpin.enabled && settings,
                    ) { eventTrigger(SBEvent.OpenAutoSpin) }

                    is SBAutoSpinButtonState.Spinning -> RowButton(
                        Modifier.weight(1f), autoSpin.count, "stop_auto_spin_button", Color(0xFFE53935), autoSpin.enabled,
                    ) { eventTrigger(SBEvent.StopAutoSpin) }
                }
                // Edit card and the stake panel both take their enablement from the same
                // isEnableCashOutButton flag.
                RowButton(
                    Modifier.weight(1f), cmsString(SBCMSKey.editCard), "edit_card_button", Color(0xFF284EC0),
                    state.isEnableCashOutButton,
                ) { eventTrigger(SBEvent.EditCard) }
                val bet = state.betButtonState
                // The bet button is enabled only in the BetButton state. During BetAnimation it
                // shows the current ball number instead of the label and stays dimmed.
                RowButton(
                    Modifier.weight(1.4f),
                    if (bet is BetButtonState.BetAnimation) bet.ballNumber else cmsString(SBCMSKey.bet),
                    "bet_button", Color(0xFFFFAC43), bet == BetButtonState.BetButton,
                ) { eventTrigger(SBEvent.Bet) }
                RowButton(
                    Modifier.weight(1f), cmsString(SBCMSKey.totalPlay), "bet_amount_button", Color(0xFF284EC0),
                    state.isEnableCashOutButton,
                ) { eventTrigger(SBEvent.OpenBetPanel) }
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(cmsString(SBCMSKey.turbo), color = Color.White)
                    // The switch always reflects isTurbo from the state. A toggle sends
                    // SwitchTurbo only when turbo is enabled and settings may change; otherwise
                    // the tap is dropped and the switch keeps its position.
                    GameSwitch(
                        modifier = Modifier.resourceId("turbo_switch"),
                        checked = state.sbTurboState.isTurbo,
                        onToggle = { if (state.sbTurboState.enable && settings) eventTrigger(SBEvent.SwitchTurbo) },
                    )
                }
            }

            is BetRowState.ExtraBallQuestion -> {
                // Both answers are always enabled here. The view model acts on BuyExtraBall only
                // while the round is asking about the extra balls.
                RowButton(
                    Modifier.weight(1f), cmsString(SBCMSKey.dialogCancel), "skip_extra_ball_button", Color(0xFF284EC0), true,
                ) { eventTrigger(SBEvent.BuyExtraBall(false)) }
                // Weight 2 against 1 makes buy twice as wide as skip. Its label joins the CMS
                // text, the currency and the price with spaces, e.g. text + " USD 0.50".
                RowButton(
                    Modifier.weight(2f), "${cmsString(SBCMSKey.extraBall)} ${state.currency} ${state.betAmount}",
                    "buy_extra_ball_button", Color(0xFFFFAC43), true,
                ) { eventTrigger(SBEvent.BuyExtraBall(true)) }
            }
        }
    }
}

/**
 * The width share comes from the weight in the caller's modifier.
 */
@Composable
private fun RowButton(
    modifier: Modifier,
    text: String,
    id: String,
    color: Color,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // A Text serves as the button. It is clipped to 4dp corners before the background so the
    // colour follows them, drawn at half alpha when disabled, and clickable only when enabled.
    // resourceId gives each button a fixed id for lookup.
    Text(
        text = text,
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .alpha(if (enabled) 1f else 0.5f)
            .background(color)
            .clickable(enabled = enabled, onClick = onClick)
            .resourceId(id)
            .padding(vertical = 12.dp),
        color = Color.White,
        textAlign = TextAlign.Center,
    )
}
