/*
 * Shows the stake panel inside SBControlDialog, which is given the dialog state only when it is an
 * SBBetPanelState. Its content lambda receives that panel state. The content takes
 * SBBetPanelViewModel from Koin, calls init with each new panel state, draws the view model's
 * state, and sends every tap and keystroke back through handelEvent. A stake leaves the panel only
 * when the view model emits ConfirmBetAmount, which is passed to selectAmount.
 */
package com.velravio.talrivik.presentation.betpanel

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.velravio.common.ui.extension.resourceId
import com.velravio.seldaria.cmsString
import com.velravio.talrivik.SBCMSKey
import com.velravio.talrivik.presentation.BetSelections
import com.velravio.talrivik.presentation.SBBetAmount
import com.velravio.talrivik.presentation.SBBetPanelState
import com.velravio.talrivik.presentation.SBControlDialog
import com.velravio.talrivik.presentation.SBDialogState
import org.koin.androidx.compose.koinViewModel

/**
 * The stake panel, up from the bottom while the dialog state is [SBBetPanelState]: the stake field
 * with -, +, min and max, the presets, the gift button, and confirm, which hands the stake on
 * through [selectAmount] (a stake outside the limits is moved to the nearest limit first).
 */
@Composable
fun BetPanelView(
    modifier: Modifier,
    state: SBDialogState,
    selectAmount: (SBBetAmount) -> Unit,
    onCloseDialog: () -> Unit,
) {
    // Any dialog state other than SBBetPanelState is passed on as null.
    SBControlDialog(
        modifier = modifier,
        dialog = state as? SBBetPanelState,
        title = cmsString(SBCMSKey.bet),
        onDismiss = onCloseDialog,
    ) { panelState ->
        val viewModel = koinViewModel<SBBetPanelViewModel>()
        val uiState by viewModel.state.collectAsStateWithLifecycle()
        // Keyed on panelState, so init runs again whenever a different panel state arrives, not on
        // every recomposition.
        LaunchedEffect(panelState) { viewModel.init(panelState) }
        // Keyed on the view model, so one collector runs for as long as the panel is composed with
        // that view model.
        LaunchedEffect(viewModel) {
            viewModel.action.collect { action ->
                when (action) {
                    is SBBetPanelAction.ConfirmBetAmount -> selectAmount(action.amount)
                }
            }
        }
        Column(
            Modifier
                .fillMaxWidth()
                .background(Color(0xFF1D2D81))
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The field's changes go straight to handelEvent as BetPanelEvents, and min and max
            // are passed as the view model's strings.
            BetAmountInputView(
                state = uiState.amountInputState,
                min = uiState.minBetAmount,
                max = uiState.maxBetAmount,
                onAmountChange = viewModel::handelEvent,
            )
            BetSelections(Modifier, uiState.amountSelectionList, viewModel::handelEvent)
            // The gift button is shown only when showGift is set, and giftActive decides whether
            // it accepts taps.
            if (uiState.showGift) {
                PanelButton(cmsString(SBCMSKey.giftRuleTitle), "gift_button", Color(0xFF284EC0), uiState.giftActive) {
                    viewModel.handelEvent(BetPanelEvent.ClickGift)
                }
            }
            // Confirm is always enabled; whether a stake goes out is decided by the view model's
            // action.
            PanelButton(cmsString(SBCMSKey.dialogConfirm), "confirm_bet_amount_button", Color(0xFFFFAC43), true) {
                viewModel.handelEvent(BetPanelEvent.Confirm)
            }
        }
        // Every value other than GiftDialog, including NoDialog, is passed to GiftInfoDialog, and
        // its dismiss sends DismissDialog.
        when (val dialog = uiState.dialog) {
            is BetPanelDialog.GiftDialog -> SBGiftDialog(dialog, viewModel::handelEvent)
            else -> GiftInfoDialog(dialog) { viewModel.handelEvent(BetPanelEvent.DismissDialog) }
        }
    }
}

/**
 * Clip comes before background so the fill follows the rounded corners. Padding comes last so both
 * the fill and the click area include it. When enabled is false, taps are ignored and the text
 * turns grey.
 */
@Composable
private fun PanelButton(text: String, id: String, color: Color, enabled: Boolean, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp))
            .background(color)
            .clickable(enabled = enabled, onClick = onClick)
            .resourceId(id)
            .padding(vertical = 14.dp),
        color = if (enabled) Color(0xFF4E3619) else Color.Gray,
        textAlign = TextAlign.Center,
    )
}
