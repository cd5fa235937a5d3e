/*
 * Builds the TGSpinModeData for the spin-mode UI by forwarding to toSpinModeData. It uses the init
 * data, the bet amount state, the chosen mode, the bet count text and the infinity sign. Only
 * GoldmineInitData.Success is accepted, so callers must have matched that case first.
 */
package com.velravio.goldmine.uimapper

import com.velravio.goldmine.data.presentation.TGAmountState
import com.velravio.goldmine.data.presentation.TGSpinMode
import com.velravio.goldmine.data.presentation.TGSpinModeData
import com.velravio.goldmine.usecase.GoldmineInitData
import androidx.compose.ui.text.input.TextFieldValue
import com.velravio.goldmine.uimapper.toSpinModeData

internal interface TGSpinModeUIMapper {

    fun mapToSpinMode(
        initData: GoldmineInitData.Success,
        betAmountState: TGAmountState,
        spinMode: TGSpinMode,
        betCount: TextFieldValue,
        infiniteSign: String
    ): TGSpinModeData {
        // The spinMode parameter is passed as appliedMode; the named arguments make that rename
        // visible and keep the inputs from being swapped.
        return toSpinModeData(
            initData = initData,
            betAmountState = betAmountState,
            appliedMode = spinMode,
            betCount = betCount,
            infiniteSign = infiniteSign
        )
    }

}
