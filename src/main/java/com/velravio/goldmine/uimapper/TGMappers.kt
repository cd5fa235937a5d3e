package com.velravio.goldmine.uimapper

import androidx.compose.ui.text.input.TextFieldValue
import com.velravio.common.business.repositories.SprThrowable
import com.velravio.goldmine.common.cms.TGCMSKey
import com.velravio.goldmine.data.domain.TGBetAmount
import com.velravio.goldmine.data.domain.TGBetAmountValue
import com.velravio.goldmine.data.presentation.TGAmountState
import com.velravio.goldmine.data.presentation.TGAmountValueState
import com.velravio.goldmine.data.presentation.TGDialogState
import com.velravio.goldmine.data.presentation.TGEvent
import com.velravio.goldmine.data.presentation.TGSpinMode
import com.velravio.goldmine.data.presentation.TGSpinModeData
import com.velravio.goldmine.usecase.GoldmineInitData
import com.velravio.seldaria.CMSResource
import retrofit2.HttpException

/** Server codes the game answers with its own dialogs. */
internal const val CODE_NO_MONEY = 4002

/** The stake as the number panel shows it: which of min, minus, plus and max can still move it. */
internal fun toBetAmountState(betAmount: TGBetAmountValue, config: TGBetAmount): TGAmountValueState = when (betAmount) {
    is TGBetAmountValue.Gift -> TGAmountValueState.Gift(betAmount.value)
    is TGBetAmountValue.Amount -> {
        val value = betAmount.text.toDoubleOrNull()
        TGAmountValueState.BetAmount(
            betAmount.value,
            minEnable = value == null || value > config.minAmount,
            minusEnable = value != null && value > config.minAmount,
            addEnable = value == null || value < config.maxAmount,
            maxEnable = value == null || value < config.maxAmount,
        )
    }
}

/** A failed call as the dialog the game shows for it: sign in, add money, or the server's message. */
internal fun toErrorDialog(throwable: Throwable, cmsRes: CMSResource): TGDialogState = when {
    throwable is HttpException && throwable.code() in listOf(401, 403) -> TGDialogState.LoginDialog
    (throwable as? SprThrowable)?.bizCode == CODE_NO_MONEY -> TGDialogState.NoMoneyDialog
    else -> TGDialogState.SingleButtonDialog(
        throwable.message ?: "Something went wrong.",
        cmsRes.getStringWithDefault(TGCMSKey.yesBtn, "OK"),
        TGEvent.CloseDialog,
    )
}

/** The control panel's mode: the stake, and in auto mode also the number of bets (the max is endless). */
internal fun toSpinModeData(
    initData: GoldmineInitData.Success,
    betAmountState: TGAmountState,
    appliedMode: TGSpinMode,
    betCount: TextFieldValue,
    infiniteSign: String,
): TGSpinModeData = when (appliedMode) {
    TGSpinMode.Manual -> TGSpinModeData.Manual(betAmountState)
    TGSpinMode.Auto -> {
        val spin = initData.config.autoSpin
        val count = betCount.text.toIntOrNull()
        val infinite = betCount.text == infiniteSign
        TGSpinModeData.Auto(
            betAmountState,
            TGAmountState(
                max = infiniteSign,
                min = spin.minSpin.toString(),
                value = TGAmountValueState.BetAmount(
                    betCount,
                    minEnable = infinite || count == null || count > spin.minSpin,
                    minusEnable = infinite || (count != null && count > spin.minSpin),
                    addEnable = !infinite,
                    maxEnable = !infinite,
                ),
            ),
        )
    }
}
