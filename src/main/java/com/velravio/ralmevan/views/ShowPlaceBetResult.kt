package com.velravio.ralmevan.views

import android.view.View
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.ralmevan.model.response.MatchPlaceBetResponse
import kotlinx.coroutines.delay

/**
 * Requests gifts first, then waits 3.4 seconds before revealing the result and refreshing the
 * wallet.
 */
internal suspend fun RalmeVanFragment.showPlaceBetResult(response: LoadingState.Success<HTTPResponse<MatchPlaceBetResponse>>) {
    viewModel.getPromotionalGifts()
    delay(3400)
    binding?.header?.setBackImageVisible(View.VISIBLE)
    // A null free-spin flag counts as neither branch's paid case, so no crown or rebet layout is
    // shown then.
    if ( response.data?.data?.isFreeSpin == false) {
        response?.data?.data?.result?.orderedPosition?.toInt()?.let {
            binding?.dorriNiaDataList?.setCrown(it - 1)
        }
    }
    viewModel.getWalletInfo()

    response.data?.data?.let {
        binding?.result?.setResult(
            CMSUpdate.getCurrencySymbol(
                currency
            ), it
        )
    }
    binding?.chipLayout?.visibility = View.INVISIBLE
    binding?.result?.visibilityManage(true)
    if (response.data?.data?.isFreeSpin == false) {
        binding?.rebetLayout?.visibility = View.VISIBLE
        // Rebet is hidden while a free bet gift is applied.
        if (fbgApplied) {
            binding?.rebetBtn?.visibility = View.GONE
        } else
            binding?.rebetBtn?.visibility = View.VISIBLE
        // Winning status is matched case-insensitively; any single winning bet triggers the
        // celebration.
        val winningBet = response.data.data?.individualBetDetailsList?.firstOrNull { t ->
            t.winStatus.equals(
                "WIN", true
            )
        }
        if (winningBet != null) {
            // Two confetti bursts, one from each side of the view
            binding?.matchKonfetti?.let { konfetti ->
                val leftFactory = km0.c_2(emitterConfig)
                leftFactory.a(-75)
                leftFactory.f()
                leftFactory.e(listOf(mm0.a_2.d_2.a, mm0.a_2.a_3.a))
                leftFactory.b(
                    listOf(
                        0xffffff,
                        0xffd700,
                        0xc0c0c0,
                        0xff6fbd,
                        0x55efff
                    )
                )
                leftFactory.d(80f)
                // Left burst emits from the left edge at 80% height; the right one mirrors it at
                // the right edge.
                leftFactory.c(km0.f_2.b_2(0.0, 0.8))
                val rightFactory = km0.c_2(emitterConfig)
                rightFactory.a(255)
                rightFactory.f()
                rightFactory.e(listOf(mm0.a_2.d_2.a, mm0.a_2.a_3.a))
                rightFactory.b(
                    listOf(
                        0xffffff,
                        0xffd700,
                        0xc0c0c0,
                        0xff6fbd,
                        0x55efff
                    )
                )
                rightFactory.d(80f)
                rightFactory.c(km0.f_2.b_2(1.0, 0.8))
                konfetti.a(leftFactory.a, rightFactory.a)
            }
            // Sound lookup needs a context, so it is skipped once the fragment is detached.
            if (context != null) {
                playSoundByName(getString(R.string.bet_win))
            }
            response?.data?.let {
                val item =
                    it.data?.result?.orderedPosition
                item?.let {
                    // Positions are 1-based, so one is subtracted to get the chip index.
                    binding?.dorriNiaDataList?.enableWinChipAlpha(item.toInt() - 1)
                }
            }
        } else if (context != null) {
            playSoundByName(getString(R.string.bet_lost))
        }
    } else if (context != null) {
        playSoundByName(getString(R.string.free_spin_sound))
        binding?.freeSpinLayout?.visibility = View.VISIBLE
        isClickable(false)
    }
    // Gift values are reset after every result so the next bet starts without a gift.
    viewModel.setGiftValues(null, null)
}
