/*
 * Assembles the Loaded loading state from a result-and-button pair plus pointer, control panel,
 * balance and background music states.
 */
package com.velravio.beldanix.presentation

import com.velravio.common.ui.useramount.BalanceUIState
import kotlin.Pair

internal class BeldaNixViewModelLoadedState2 : suspend (Pair<RCBetResultState, RCBetButtonState>, RCPointerState, RCControlPanelState, BalanceUIState, RCBgMusicState) -> RCLoadingState.Loaded {

    /**
     * The pair is read by position: first becomes betResultState and second betButtonState, the
     * order BeldaNixViewModelLoadedState1 builds it in; the balance state is stored as
     * walletState.
     */
    override suspend operator fun invoke(resultAndButton: Pair<RCBetResultState, RCBetButtonState>, pointerState: RCPointerState, controlPanelState: RCControlPanelState, balanceUIState: BalanceUIState, bgMusicState: RCBgMusicState) =
            RCLoadingState.Loaded(
                    betButtonState = resultAndButton.second,
                    pointerState = pointerState,
                    controlPanelState = controlPanelState,
                    walletState = balanceUIState,
                    betResultState = resultAndButton.first,
                    bgMusic = bgMusicState,
            )
}
