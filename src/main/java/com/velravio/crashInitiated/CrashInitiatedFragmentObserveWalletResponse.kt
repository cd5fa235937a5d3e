package com.velravio.crashInitiated

import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.crashInitiated.model.response.WalletInfoResponse
import kotlinx.coroutines.delay

internal suspend fun CrashInitiatedFragment.observeWalletResponse(response: LoadingState<HTTPResponse<WalletInfoResponse>>) {
    delayInProgress.value = true
    delay(1200L)
    delayInProgress.value = false

    // Difference is left from the previous call when either balance is null, so a stale value can
    // retrigger the animation.
    walletBalance?.let { wallet ->
        response.data?.data?.balance?.let { balance ->
            differenceAmount = wallet - balance
        }
    }
    // When negative, the balance has grown; when positive, the balance has dropped
    if (differenceAmount < 0) {
        direction = "up"
        componentsViewModel.showAnim.value = true
    } else if (differenceAmount > 0) {
        direction = "down"
        componentsViewModel.showAnim.value = true
    }
    // Stored after the comparison so the next response is compared against this balance.
    walletBalance = response.data?.data?.balance
    showAddMoney(
        betContainerViewModel?.detailResponse?.value,
        betContainerViewModel.currentBetAmount.value.toDoubleOrNull() ?: betContainerViewModel.detailResponse.value.defaultAmount
    )
    showRedDot()
    resetCarAndCoeff()
}
