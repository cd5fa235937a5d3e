/*
 * Drives the phase-3 cash-out view model. Offers reach the page as CashOutLiteInfo items on
 * cashOutLiteChannel, bets come from cashoutStateLive, and switchType sets the list type. Each
 * test signs in its own player, places bets and subscribes to the channel before switching type.
 * It then waits on the collected offers or the live data. A freeze goes through dalneZo and its
 * answer lands in dalneZoLive, while the popup fetch pushes offers onto the same channel.
 */
package com.elnetia.android.cashoutphase3

import com.elnetia.android.cashout.bet
import com.elnetia.android.cashout.player
import com.elnetia.android.cashout.settle
import com.elnetia.android.royalty.awaitMain
import com.elnetia.android.zensafen.data.model.DalneZoResult
import com.elnetia.plugin.elmelio.data.CashOutLiteInfo
import dq.TaxConfigUseCase
import kb.ShareCodeUseCase
import nm.DefaultTelvaViaUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rb.CashoutConfigUseCase
import rb.DalneZoHintRepo
import rb.DisplayModeUseCase
import rb.FavoriteBetUseCase
import rb.MivoRioUseCase
import sb.CashOutType
import v7.ApiResponse

/** The cash-out page's view model (phase 3; no screen of the tree holds it), used as its page would. */
@RunWith(RobolectricTestRunner::class)
class CashOutViewModelTest {

    @Test
    fun thePlayersBetsLoadWithTheirOffersNow() {
        player("10080")
        bet("sr:match:1001", "1", "1.85", "100")
        val viewModel = viewModel()
        val offers = mutableListOf<CashOutLiteInfo>()
        // The subscription is made before switchType, so the offers pushed by the first load are
        // caught.
        viewModel.cashOutLiteChannel.subscribe { offers += it }

        viewModel.switchType(CashOutType.CASH_OUT_AVAILABLE)
        awaitMain { offers.isNotEmpty() }
        val bet = viewModel.cashoutStateLive.value!!.data.bets.single()
        assertEquals(bet.id, offers.single().betId)
        // A stake of 100 at 1.85 is offered 90.00, the same amount the v1 list shows.
        assertEquals("90.00", offers.single().maxCashOutAmount)
        assertTrue(offers.single().isCashable)
    }

    @Test
    fun aFrozenOfferTakesTheOfferNowAndASettledBetIsRefusedWithTheBackEndsMessage() {
        player("10081")
        bet("sr:match:1001", "1", "1.85", "100")
        val viewModel = viewModel()
        val offers = mutableListOf<CashOutLiteInfo>()
        viewModel.cashOutLiteChannel.subscribe { offers += it }
        viewModel.switchType(CashOutType.ALL)
        awaitMain { offers.isNotEmpty() }
        val bet = viewModel.cashoutStateLive.value!!.data.bets.single()

        // Freezes with the bet's id and the id of its only selection; the freeze info carries the
        // same 90.00 offer.
        viewModel.dalneZo(bet.id, bet.selections.single().id)
        awaitMain { viewModel.dalneZoLive.value != null }
        assertEquals("90.00", (viewModel.dalneZoLive.value as ApiResponse.DataResultSuccess<DalneZoResult>).data!!.freezeInfo)

        // settle changes only the order in the back end; the view model still holds the bet, so
        // the same ids are sent again.
        settle(bet.id)
        viewModel.dalneZo(bet.id, bet.selections.single().id)
        awaitMain { viewModel.dalneZoLive.value is ApiResponse.DataResultError }
        assertEquals("This bet has been settled", (viewModel.dalneZoLive.value as ApiResponse.DataResultError).message)

        // the offer's popup of a bet settled since: the bet's own offer, no longer cashable
        offers.clear()
        viewModel.fetchCashOutDetailForPopup(bet.id)
        // cancelPopupJob runs in finally, so the popup's job stops even when the wait throws.
        try {
            awaitMain { offers.isNotEmpty() }
        } finally {
            viewModel.cancelPopupJob()
        }
        // first() is used because more than one offer may arrive before the job is cancelled.
        assertEquals(bet.id, offers.first().betId)
        assertFalse(offers.first().isCashable)
    }

    @Test
    fun theNextPageAddsItsBetsToThoseShown() {
        player("10082")
        // Twelve bets give a full first page of ten and two more.
        repeat(12) { bet("sr:match:1002", "1", "1.50", "2") }
        val viewModel = viewModel()
        val ids = { viewModel.cashoutStateLive.value!!.data.bets.map { it.id } }

        viewModel.switchType(CashOutType.ALL)
        awaitMain { ids().size == 10 }
        viewModel.showNextPage()
        awaitMain { ids().size == 12 }
        // All twelve ids are distinct, so the next page is added to the shown bets without
        // repeating any.
        assertEquals(12, ids().toSet().size)
    }

    private fun viewModel() = CashOutViewModel(
        MivoRioUseCase(), FavoriteBetUseCase(), ShareCodeUseCase(), DisplayModeUseCase(), DalneZoHintRepo(),
        CashoutConfigUseCase(), DefaultTelvaViaUseCase(), TaxConfigUseCase()
    )
}
