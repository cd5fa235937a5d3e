package com.velravio.goldmine

import com.velravio.goldmine.data.presentation.TGBetButtonState
import com.velravio.goldmine.data.presentation.TGSpinMode
import com.velravio.goldmine.data.presentation.TGTurboState

/**
 * Only the turbo mode passes through unchanged; enablement depends on the spin mode.
 */
fun turboState(
    mode: TGSpinMode,
    turboMode: Boolean,
    state: TGBetButtonState,
    autoEnabled: Boolean,
    manualEnabled: Boolean
): TGTurboState {
        return TGTurboState(
            when(mode){
                TGSpinMode.Manual -> manualEnabled
                // In Auto mode turbo stays disabled while the bet button is stopping, even if
                // autoEnabled is true.
                TGSpinMode.Auto -> state !is TGBetButtonState.Stopping && autoEnabled
            },
            turboMode
        )
}
