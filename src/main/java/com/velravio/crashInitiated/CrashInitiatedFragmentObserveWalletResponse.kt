/*
 * Handles a wallet-info response. It marks a 1.2 s pause as in progress, then compares the stored
 * balance with the new one to choose an up or down animation. It then stores the new balance and
 * refreshes the add-money view, the red dot and the car and coefficient state.
 */
package com.velravio.crashInitiated

import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.crashInitiated.model.response.WalletInfoResponse
import kotlinx.coroutines.delay

internal suspend fun CrashInitiatedFragment.observeWalletResponse(response: LoadingState<HTTPResponse<WalletInfoResponse>>) {
    delayInProgress.value = true
    delay(1200L)
    delayInProgress.value = false

    // Difference is only compared when both balances are present in this call.
    var differenceUpdated = false
    walletBalance?.let { wallet ->
        response.data?.data?.balance?.let { balance ->
            differenceAmount = wallet - balance
            differenceUpdated = true
        }
    }
    // When negative, the balance has grown; when positive, the balance has dropped
    if (differenceUpdated && differenceAmount < 0) {
        direction = "up"
        componentsViewModel.showAnim.value = true
    } else if (differenceUpdated && differenceAmount > 0) {
        direction = "down"
        componentsViewModel.showAnim.value = true
    }
    // A null balance is stored as well, so the next call skips the comparison.
    walletBalance = response.data?.data?.balance
    // The current bet text falls back to the detail response's default amount when it is not a
    // number.
    showAddMoney(
        betContainerViewModel?.detailResponse?.value,
        betContainerViewModel.currentBetAmount.value.toDoubleOrNull() ?: betContainerViewModel.detailResponse.value.defaultAmount
    )
    showRedDot()
    resetCarAndCoeff()
}
