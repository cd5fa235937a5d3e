/*
 * Lays out a bet-control strip inside a Column by passing its parameters straight through to three
 * child composables: ZalnoTixComponent and NortaDexComponent side by side in a centered inner row,
 * then NortaDexKeypadComponent after that row. It holds no state of its own. The same MutableState
 * holders (limitedText, isZalnoTixEnabled, isNortaDexEnabled, cashOutValue) go to all three
 * children, so a write made by one child shows up in the others on recomposition. Some inputs
 * reach only one child: inputEnabled and isAutoModeAvailable go only to ZalnoTixComponent,
 * isBetRealTimeOn only to NortaDexComponent, and the toggle and selection flags only to the
 * keypad.
 */
package com.velravio.crash.components.bet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.a2_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.velravio.crash.components.util.convertPxToDp
import com.velravio.crash.design.getDp_25
import com.velravio.crash.models.BetComponentColors
import com.velravio.crash.models.BetData
import com.velravio.crash.models.getDefaultBetComponentTheme
import com.velravio.crash.remote.models.DetailResponse
import com.velravio.crash.viewmodel.SharedDebounceViewModel
import androidx.compose.ui.graphics.Color

/**
 * The ColumnScope receiver is needed because the Box below uses the Column's weight modifier. The
 * height value is read only to compute the inner row's top padding.
 */
@Composable
fun ColumnScope.ZalnoTixNortaDexWrapperComponent(
    height: Double,
    inputEnabled: Boolean,
    isAutoModeAvailable: Boolean = false,
    sharedDebounceViewModel: SharedDebounceViewModel,
    colors: BetComponentColors? = getDefaultBetComponentTheme(),
    nortaDexSelected:Boolean,
    handleCashoutPercentageAction:Boolean,
    handleCashoutPercentage:Boolean,
    toggleCashoutPercentage:Int,
    handleCashoutPercentageToggle:Int,
    cashoutAmountSettingVisible:Boolean,
    currentBet: a2_2,
    limitedText: MutableState<String?>,
    // for auto bet
    isZalnoTixEnabled: MutableState<Boolean?>,
    // for auto cashout
    isNortaDexEnabled: MutableState<Boolean>,
    cashOutValue: MutableState<String>,
    gameAmountResponse: DetailResponse,
    showNortaDexWarn: (String, Color) -> Unit,
    onNortaDexClick: (Boolean) -> Unit,
    showOtbDialog: (BetData) -> Unit,
    showZalnoTixCountDialog: (BetData) -> Unit,
    onZalnoTixEnabled: (BetData, Boolean) -> Unit,
    isBetRealTimeOn:Boolean
) {

    // The strip takes a share of the Column's leftover height in the ratio 0.28 to the weights of
    // its weighted siblings.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .weight(0.28f)
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // This spacer and the inner row split the Row's weighted width 0.9 to 4. For example,
            // 490 dp of weighted width gives 90 dp to the spacer and 400 dp to the row.
            Spacer(modifier = Modifier.weight(0.9f))

            // A height of 500 px gives 40 px of top padding, which is then converted to dp.
            Row(
                modifier = Modifier
                    .weight(4f)
                    .align(Alignment.CenterVertically)
                    // top padding scales with the available panel height
                    .padding(top = convertPxToDp((height.toFloat()) * 0.08f)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The arguments are positional, so their order must match ZalnoTixComponent's
                // parameter list exactly. Several of them share a type, so a swap would still
                // compile.
                ZalnoTixComponent(
                    currentBet,
                    limitedText,
                    isZalnoTixEnabled,
                    isNortaDexEnabled,
                    cashOutValue,
                    inputEnabled,
                    sharedDebounceViewModel,
                    gameAmountResponse,
                    colors,
                    isAutoModeAvailable,
                    showNortaDexWarn,
                    showOtbDialog,
                    showZalnoTixCountDialog,
                    onZalnoTixEnabled
                )

                // Keeps a fixed gap between the two side-by-side components, whatever the width.
                Spacer(modifier = Modifier.width(getDp_25()))

                // These arguments are also positional. This is the only child that receives
                // isBetRealTimeOn.
                NortaDexComponent(
                    handleCashoutPercentage,
                    currentBet,
                    limitedText,
                    isZalnoTixEnabled,
                    isNortaDexEnabled,
                    cashOutValue,
                    sharedDebounceViewModel,
                    gameAmountResponse,
                    colors,
                    showNortaDexWarn,
                    onNortaDexClick,
                    isBetRealTimeOn
                )
            }

            // Placed in the outer Row rather than the weighted inner row, so it comes after the
            // inner row horizontally.
            NortaDexKeypadComponent(
                nortaDexSelected,
                handleCashoutPercentageAction,
                handleCashoutPercentage,
                toggleCashoutPercentage,
                handleCashoutPercentageToggle,
                cashoutAmountSettingVisible,
                currentBet,
                limitedText,
                isZalnoTixEnabled,
                isNortaDexEnabled,
                cashOutValue,
                gameAmountResponse,
                showNortaDexWarn,
                onNortaDexClick
            )
        }
    }
}
