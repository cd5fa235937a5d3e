/*
 * Ends a round after a place-bet response. It pauses briefly, playing the coefficient sound when
 * the house coefficient is above 1.0. It then clears the gift amount and the bet-placed flag, sets
 * the win or lose final animation with its sound, and asks for wallet info after 800 ms.
 */
package com.velravio.crashInitiated

import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.crashInitiated.model.response.CrashInitiatedPlaceBetResponse
import kotlinx.coroutines.delay

internal suspend fun CrashInitiatedFragment.handlePlaceBetResponse(response: LoadingState<HTTPResponse<CrashInitiatedPlaceBetResponse>>) {
    if ((response.data?.data?.houseCoefficient
            ?: 0.0) > 1.0
    ) {
        // House coefficient went above 1.0: play the coefficient sound for a moment.
        playCoeff()
        delay(1500L)
        soundViewModel.stopCoeffSound(streamid)
    } else {
        // With no sound to play, the pause is shorter, but both branches still wait before the
        // result shows.
        delay(1000L)
    }

    betContainerViewModel.giftAmount.value = 0.0
    betContainerViewModel.betPlaced.value = false
    // The result comes from view-model values, not the response, and a tie counts as a win, e.g.
    // user 2.0 and house 2.0.
    if (betContainerViewModel.userCoefficient.value <= betContainerViewModel.houseCoefficient.value) {
        betContainerViewModel.animationState.value = "win-final"
        playWin()
        setCashoutData(response.data?.data)
    } else {
        betContainerViewModel.animationState.value = "lose-final"
        playLoose()
    }
    delay(800L)
    viewModel.getUpdatedWalletInfo()
}
