/*
 * Lays out two label cells over two switch cells in a weighted column: auto bet on the left, auto
 * cash-out with its coefficient text on the right. Both switches read state owned by the caller.
 * The auto cash-out switch writes its own state before calling onNortaDexClick. The auto bet
 * switch only builds a BetData and leaves the decision to onZalnoTixEnabled. The lock here comes
 * only from betPlaced and betInProgress, not from the bet state or FBG.
 */
package com.velravio.crash.components.bet.generic

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velravio.common.ui.extension.exposeToAccessibility
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.Utility
import com.velravio.crash.components.BetStateType
import com.velravio.crash.design.BaseColors
import com.velravio.crash.design.BuildVariantColors
import com.velravio.crash.design.dp_16
import com.velravio.crash.modals.BetData
import com.velravio.crash.modals.ChipData
import com.velravio.crash.remote.models.DetailResponse
import com.velravio.crash.remote.models.MultiplierResponse
import com.velravio.crash.viewmodel.SharedDebounceViewModel

/**
 * The bet container's auto bet (ZalnoTix) and auto cash-out (NortaDex) switches, with the cash-out coefficient the
 * auto cash-out takes; both are fixed while a bet runs.
 */
@Composable
fun ColumnScope.ZalnoTixNortaDexGenericComponent(
    extraKey: Boolean,
    resetAllData: Boolean,
    keypadVisible: Boolean,
    keypadValue: Int,
    keypadType: Int,
    betPlaced: Boolean,
    betInProgress: Boolean,
    textSizeDp: MutableState<Dp>,
    keepZalnoTix: Boolean,
    isNortaDexEnabled: MutableState<Boolean>,
    isZalnoTixEnabled: MutableState<Boolean>,
    gameColor: BaseColors,
    buildVariantColors: BuildVariantColors,
    isFbgSelected: MutableState<Boolean>,
    sharedDebounceViewModel: SharedDebounceViewModel,
    currentBet: MutableDoubleState,
    limitedText: MutableState<String>,
    cashOutValue: MutableState<String>,
    detailResponse: DetailResponse,
    showNortaDexWarn: (String, Color) -> Unit,
    showOtbDialog: (BetData) -> Unit,
    onZalnoTixEnabled: (BetData, Boolean) -> Unit,
    showZalnoTixCountDialog: (BetData) -> Unit,
    onNortaDexClick: (Boolean) -> Unit,
    autoText: Float,
    autoSpace: Float,
    autoToggle: Float,
    gameName: String,
    betIndex: Int,
) {
    // Either flag locks both switches, except that an auto bet already on can still be switched
    // off.
    val locked = betPlaced || betInProgress
    val fontSize = 12.sp
    // The column's weight is the sum of its three parts, so the label row, spacer and switch row
    // inside it keep their own proportions.
    Column(modifier = Modifier.fillMaxWidth().weight(autoText + autoSpace + autoToggle)) {
        // Each label takes weight 1f, matching the weight-1f cells of the switch row below, so
        // each label sits over its switch.
        Row(modifier = Modifier.fillMaxWidth().weight(autoText), verticalAlignment = Alignment.CenterVertically) {
            Text("Auto bet", color = gameColor.white, fontSize = fontSize, modifier = Modifier.weight(1f))
            Text("Auto cash out", color = gameColor.white, fontSize = fontSize, modifier = Modifier.weight(1f))
        }
        Spacer(Modifier.weight(autoSpace))
        Row(modifier = Modifier.fillMaxWidth().weight(autoToggle), verticalAlignment = Alignment.CenterVertically) {
            Box(modifier = Modifier.weight(1f)) {
                // Enabled while unlocked or while already on, so a running auto bet can be stopped
                // but a new one cannot be started while locked. The switch never sets
                // isZalnoTixEnabled itself; it only moves if the onZalnoTixEnabled side updates
                // that state. The BetData carries the cash-out coefficient only when auto cash-out
                // is on, and null if the text does not parse: "2.50" gives 2.5, "" gives null.
                Switch(
                    checked = isZalnoTixEnabled.value,
                    enabled = !locked || isZalnoTixEnabled.value,
                    onCheckedChange = { checked ->
                        val bet = BetData(currentBet.doubleValue, if (isNortaDexEnabled.value) cashOutValue.value.toDoubleOrNull() else null)
                        onZalnoTixEnabled(bet, checked)
                    },
                    modifier = Modifier.exposeToAccessibility("zalnotix_switch_$betIndex"),
                )
            }
            Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                // Fully disabled while locked, in both directions. On change it sets
                // isNortaDexEnabled first, so onNortaDexClick sees the new value.
                Switch(
                    checked = isNortaDexEnabled.value,
                    enabled = !locked,
                    onCheckedChange = { checked ->
                        isNortaDexEnabled.value = checked
                        onNortaDexClick(checked)
                    },
                    modifier = Modifier.exposeToAccessibility("nortadex_switch_$betIndex"),
                )
                // The coefficient text stays visible when auto cash-out is off; it is only greyed.
                Text(limitedText.value, color = if (isNortaDexEnabled.value) gameColor.white else gameColor.gray, fontSize = fontSize,
                    modifier = Modifier.exposeToAccessibility("nortadex_value_$betIndex"))
            }
        }
    }
}
