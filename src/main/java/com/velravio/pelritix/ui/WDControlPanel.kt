/*
 * Lays out the control panel from a single WDControlPanelData and turns every interaction into a
 * WDEvent passed to onEvent. It holds no state of its own, so any change shows only once the
 * caller handles the event and passes new data back. The stake panel is always present and the
 * spin-count panel appears only in auto mode. Both panels use WDAmountAction for their buttons but
 * wrap it in different events, AmountAction for the stake and CountAction for the count. The risk
 * and segment selectors send steps of -1 or +1, and data.editable disables both panels and both
 * selectors together.
 */
package com.velravio.pelritix.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.velravio.pelritix.WDAmountAction
import com.velravio.pelritix.WDEvent
import com.velravio.pelritix.cms.WdCMSKey
import com.velravio.seldaria.cmsString

/**
 * The controls under the wheel: manual or auto mode, the stake (and in auto mode the number of
 * spins), risk level and segment count, then turbo, bet and gift.
 */
@Composable
internal fun WDControlPanel(modifier: Modifier, data: WDControlPanelData, onEvent: (WDEvent) -> Unit) {
    Column(modifier = modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Choosing a tab only sends the mode; the panels below change once new spinModeData comes
        // back.
        LWDModeTab(Modifier.fillMaxWidth(), data.spinModeData.mode) { onEvent(WDEvent.SpinModeChange(it)) }
        val amount = data.spinModeData.betAmount
        // This is the only panel given onGift, which sends GiftSelect(null), and its
        // supportedInfinite is false where the count panel's is true. onCorrectionValue sends
        // Correction so the handler can correct the typed stake.
        WDNumberPanel(
            title = cmsString(WdCMSKey.betAmount),
            enabled = data.editable,
            value = amount.value,
            onValueChange = { onEvent(WDEvent.AmountChange(it)) },
            onAdd = { onEvent(WDEvent.AmountAction(WDAmountAction.Add)) },
            onMinus = { onEvent(WDEvent.AmountAction(WDAmountAction.Minus)) },
            onMin = { onEvent(WDEvent.AmountAction(WDAmountAction.Min)) },
            onMax = { onEvent(WDEvent.AmountAction(WDAmountAction.Max)) },
            onCorrectionValue = { onEvent(WDEvent.AmountAction(WDAmountAction.Correction)) },
            onGift = { onEvent(WDEvent.GiftSelect(null)) },
            minText = amount.min,
            maxText = amount.max,
            supportedInfinite = false,
        )
        val spinModeData = data.spinModeData
        // Only auto mode carries a spin count, so in manual mode this panel is absent.
        if (spinModeData is WDSpinModeData.Auto) {
            val count = spinModeData.betCount
            // No onGift is passed here, and the count's events are CountChange and CountAction
            // rather than the stake's.
            WDNumberPanel(
                title = cmsString(WdCMSKey.numberOfBets),
                enabled = data.editable,
                value = count.value,
                onValueChange = { onEvent(WDEvent.CountChange(it)) },
                onAdd = { onEvent(WDEvent.CountAction(WDAmountAction.Add)) },
                onMinus = { onEvent(WDEvent.CountAction(WDAmountAction.Minus)) },
                onMin = { onEvent(WDEvent.CountAction(WDAmountAction.Min)) },
                onMax = { onEvent(WDEvent.CountAction(WDAmountAction.Max)) },
                onCorrectionValue = { onEvent(WDEvent.CountAction(WDAmountAction.Correction)) },
                minText = count.min,
                maxText = count.max,
                supportedInfinite = true,
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The arrows send -1 and +1 rather than a value, so keeping the risk level in range
            // rests with whoever handles RiskChange.
            WDLeftRightSelection(
                Modifier.weight(1f), cmsString(WdCMSKey.risk), data.risk, data.editable,
                { onEvent(WDEvent.RiskChange(-1)) }, { onEvent(WDEvent.RiskChange(1)) },
            )
            // This works the same as the risk selector, but for the segment count through
            // SegmentsChange.
            WDLeftRightSelection(
                Modifier.weight(1f), cmsString(WdCMSKey.segments), data.segments, data.editable,
                { onEvent(WDEvent.SegmentsChange(-1)) }, { onEvent(WDEvent.SegmentsChange(1)) },
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth().height(48.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Turbo has its own enable flag in turboState, independent of data.editable.
            WDTurboButton(enabled = data.turboState.editable, highlighted = data.turboState.turboMode) {
                onEvent(WDEvent.TurboClick)
            }
            // The bet button takes the width left between turbo and gift, and its whole look comes
            // from betButtonState.
            WDBetButton(Modifier.weight(1f), data.betButtonState) { onEvent(WDEvent.BetClick) }
            // The gift button depends only on giftEnable, and its click sends GiftClick, which is
            // separate from the stake panel's GiftSelect(null).
            WDGiftButton(enabled = data.giftEnable) { onEvent(WDEvent.GiftClick) }
        }
    }
}
