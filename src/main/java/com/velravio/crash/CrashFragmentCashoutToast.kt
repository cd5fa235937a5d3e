package com.velravio.crash

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.AmountFormat
import com.velravio.crash.components.ComposeCashoutToast
import com.velravio.crash.remote.models.TopBets
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The crash screen's cash-out toast in wholeView: when the round's bets show one of the player's bets cashed out (by
 * hand or at its auto cash-out), "You cashed out <payout> at <coefficient>x" for three seconds.
 */
internal fun CrashFragment.setCashoutToast() {
    val toasted = mutableSetOf<Long>()
    socketViewModel.observeRoundBet().observe(viewLifecycleOwner) { json ->
        val me = VelraVioManager.getInstance().user?.userId ?: return@observe
        val bet = Gson().fromJson(json, Array<TopBets>::class.java)
            .firstOrNull { it.userId == me && it.cashoutCoefficient != null && toasted.add(it.betId) } ?: return@observe
        cashoutToast.value = bet
        viewLifecycleOwner.lifecycleScope.launch {
            delay(3000)
            if (cashoutToast.value == bet) cashoutToast.value = null
        }
    }
    binding?.wholeView?.setContent {
        cashoutToast.value?.let { bet ->
            val currency = componentsViewModel.getCrashHeaderState().value.currencyCode
            ComposeCashoutToast(currency, bet.cashoutCoefficient.orEmpty(), "$currency ${AmountFormat.addCommas(bet.payoutAmount ?: 0.0)}",
                null, null, null, isLoading = false, gameColors = gameColors, buildVariantColors = gameViewModel.buildVariantColors.value)
        }
    }
}
