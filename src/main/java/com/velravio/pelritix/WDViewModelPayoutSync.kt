/*
 * Choosing a payout clears the multiplier hint and returns the wheel panel to idle with that
 * payout.
 */
package com.velravio.pelritix

import com.velravio.pelritix.ui.WDMultiplierHint
import com.velravio.pelritix.ui.WDPayout

internal suspend fun WDViewModel.syncPayout(payout: WDPayout) {
    multiplierHintState.emit(WDMultiplierHint.NoHint)
    internalWheelPanelState.emit(InternalWheelPanelState.Idle(payout))
}
