/*
 * Fills the two bet-panel compose views with one generic bet container each, every panel bound to
 * its own container view model. The panel's UI state comes from that model's state flow, and its
 * bet, cash-out and flag-toggle actions are sent back through the fragment's socket senders or to
 * the same model, so the two panels never share a bet.
 */
package com.velravio.crash

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.velravio.crash.components.ComposeBetContainerGeneric
import com.velravio.crash.constant.BetContainerDataClass

/**
 * The crash screen's Compose bet panels: the first bet container in betView, the second in betView1. A panel's bet
 * goes over the socket (sendPlaceBetToStomp), its cash-out likewise; auto bet and auto cash-out are the container's.
 */
internal fun CrashFragment.setBetPanels() {
    val name = gameDetails?.name.orEmpty()
    // Pairs each view with its view model; a null binding or view makes view?. skip that panel.
    listOf(binding?.betView to betContainerViewModel, binding?.betView1 to secondBetContainerViewModel).forEach { (view, container) ->
        view?.setContent {
            // collectAsState recomposes the panel whenever the model's state flow emits a new
            // value.
            val state by container.betContainerState.collectAsState()
            val multiplier = container.multiplierResponse.value
            // Each lambda closes over its own container, so a bet from betView1 goes out with
            // secondBetContainerViewModel; placing a bet and the OTB dialog both call
            // sendPlaceBetToStomp.
            ComposeBetContainerGeneric(
                layoutType = 1,
                betClass = BetContainerDataClass(gameColors, gameViewModel.buildVariantColors.value),
                betContainerState = state,
                sharedDebounceViewModel = sharedDebounceViewModel,
                multiplierData = multiplier,
                onPlaceBet = { bet -> sendPlaceBetToStomp(container, bet) },
                betStateType = {},
                onCashOut = { sendCashOutToStomp(container) },
                onChipSelected = {},
                resetChips = state.resetChips,
                onGiftClick = {},
                onNortaDexClick = {},
                onZalnoTixEnabled = { _, enabled -> container.updateZalnoTixFlag(enabled) },
                onAmountClick = {},
                onGiftRemoved = {},
                keepZalnoTix = state.zalnoTixFlag,
                showNortaDexWarn = warnToast(state.detailResponse.betIndex),
                showOtbDialog = { bet -> sendPlaceBetToStomp(container, bet) },
                showZalnoTixCountDialog = {},
                isFbgEnabled = false,
                gameName = name,
            )
        }
    }
}

