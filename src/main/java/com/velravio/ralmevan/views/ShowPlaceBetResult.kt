/*
 * Presents a place-bet response. It requests promotional gifts, waits 3400 ms, refreshes the
 * wallet and shows the result panel in place of the chip layout. A response whose isFreeSpin is
 * false gets a crown on the result position and the rebet layout. If any individual bet has
 * winStatus WIN, it also gets confetti, the win sound and a call to enableWinChipAlpha on the
 * result chip; otherwise it gets the lost sound. A free spin plays its own sound, shows the
 * free-spin layout and blocks clicks. Gift values are reset to null at the end.
 */
package com.velravio.ralmevan.views

import android.view.View
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.ralmevan.model.response.MatchPlaceBetResponse
import kotlinx.coroutines.delay
import nl.dionsegijn.konfetti.core.PartyFactory
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.Spread
import nl.dionsegijn.konfetti.core.models.Shape

internal suspend fun RalmeVanFragment.showPlaceBetResult(response: LoadingState<HTTPResponse<MatchPlaceBetResponse>>) {
    viewModel.getPromotionalGifts()
    delay(3400)
    binding?.header?.setBackImageVisible(View.VISIBLE)
    if ( response.data?.data?.isFreeSpin == false) {
        response?.data?.data?.result?.orderedPosition?.toInt()?.let {
            // orderedPosition is one-based, so a result at position 3 crowns list index 2.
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
    // A null isFreeSpin or missing data also fails this test, so such a response takes the
    // free-spin branch below.
    if (response.data?.data?.isFreeSpin == false) {
        binding?.rebetLayout?.visibility = View.VISIBLE
        // When fbgApplied is set, the rebet layout still shows but its button stays gone.
        if (fbgApplied) {
            binding?.rebetBtn?.visibility = View.GONE
        } else
            binding?.rebetBtn?.visibility = View.VISIBLE
        // The comparison ignores case, so "win" also counts.
        val winningBet = response.data?.data?.individualBetDetailsList?.firstOrNull { t ->
            t.winStatus.equals(
                "WIN", true
            )
        }
        if (winningBet != null) {
            // Two confetti bursts, one from each side of the view
            binding?.matchKonfetti?.let { konfetti ->
                val leftFactory = PartyFactory(emitterConfig)
                leftFactory.angle(-75)
                leftFactory.spread(Spread.WIDE)
                leftFactory.shapes(listOf(Shape.Square, Shape.Circle))
                leftFactory.colors(
                    listOf(
                        0xffffff,
                        0xffd700,
                        0xc0c0c0,
                        0xff6fbd,
                        0x55efff
                    )
                )
                leftFactory.setSpeed(80f)
                // The two emitters sit at 80% of the height on the left and right edges, aimed at
                // -75 and 255 degrees.
                leftFactory.position(Position.Relative(0.0, 0.8))
                val rightFactory = PartyFactory(emitterConfig)
                rightFactory.angle(255)
                rightFactory.spread(Spread.WIDE)
                rightFactory.shapes(listOf(Shape.Square, Shape.Circle))
                rightFactory.colors(
                    listOf(
                        0xffffff,
                        0xffd700,
                        0xc0c0c0,
                        0xff6fbd,
                        0x55efff
                    )
                )
                rightFactory.setSpeed(80f)
                rightFactory.position(Position.Relative(1.0, 0.8))
                konfetti.start(leftFactory.party, rightFactory.party)
            }
            // getString needs an attached context, so each sound plays only when context is
            // non-null.
            if (context != null) {
                playSoundByName(getString(R.string.bet_win))
            }
            response?.data?.let {
                val item =
                    it.data?.result?.orderedPosition
                item?.let {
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
    viewModel.setGiftValues(null, null)
}
