/*
 * Drives the v1 cash-out view model against the in-process back end. Each test signs in its own
 * player and places bets through the bet call. It then sets the list type and waits on uiState
 * until the bets show. It pages, cashes out, or changes the back end's config or settles an order,
 * and then reads refreshResult and the page number.
 */
package com.elnetia.android.cashout

import com.elnetia.android.royalty.awaitMain
import com.elnetia.plugin.elmelio.data.Bet
import dq.TaxConfigUseCase
import jb.CashOutItem
import jb.CashOutType
import jb.CashOutWrapper
import jb.PageAction
import kb.MivoRioUseCase
import kb.ShareCodeUseCase
import nm.DefaultTelvaViaUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import v7.Resource2
import java.math.BigDecimal

/** The cash-out page's view model (v1; no screen of the tree holds it), used as its page would. */
@RunWith(RobolectricTestRunner::class)
class CashOutViewModelTest {

    @Test
    fun theOfferOfAnOpenBetLoadsAndACashOutTakesTheOfferNowOrShowsTheRefusal() {
        // A player id that no other test uses keeps this test's bets out of the other tests'
        // lists.
        player("10070")
        bet("sr:match:1001", "1", "1.85", "100")
        val viewModel = viewModel()

        viewModel.setType(CashOutType.CASH_OUT_AVAILABLE)
        awaitMain { viewModel.uiState.value!!.data.cashAbleBets.isNotEmpty() }
        val bet = viewModel.uiState.value!!.data.cashAbleBets.single()
        assertTrue(bet.isCashable)
        assertEquals(3, bet.cashOut.status())
        // A stake of 100 at odds 1.85 gets an offer of 90.00 in the loaded list.
        assertEquals(BigDecimal("90.00"), bet.cashOut.getScaledMaxCashOutAmount(BigDecimal.ZERO))

        // the offer has changed since the list was loaded: the cash-out takes the one the back end gives now
        config("cashout.margin", "0.80")
        // The margin is written back in finally, so the changed value does not stay in the back
        // end's shared config when the wait throws.
        try {
            viewModel.cashOut(CashOutWrapper(CashOutItem(bet)))
            awaitMain { viewModel.refreshResult.value != null }
        } finally {
            config("cashout.margin", "")
        }
        // The refreshed bet keeps its id, but it carries the 80.00 offer of the 0.80 margin on the
        // stake of 100, not the 90.00 the list showed.
        val refreshed = (viewModel.refreshResult.value as Resource2.Success).data
        assertEquals(bet.id, refreshed.id)
        assertEquals(BigDecimal("80.00"), refreshed.bet.cashOut.getScaledMaxCashOutAmount(BigDecimal.ZERO))

        // a bet settled since is refused with the back end's message
        val settled = Bet().apply { id = settle(bet.id) }
        viewModel.cashOut(CashOutWrapper(CashOutItem(settled)))
        awaitMain { viewModel.refreshResult.value is Resource2.Error }
        assertEquals("This bet has been settled", (viewModel.refreshResult.value as Resource2.Error).message())
    }

    @Test
    fun pagesMoveByNumberForAllAndByTheLastBetForTheOtherListsAndAnEmptyPageGoesBackToTheFirst() {
        player("10071")
        // Eleven bets on one match and one on match 1004 make twelve, so the ALL list fills a page
        // of ten and leaves two for page 2.
        repeat(11) { bet("sr:match:1002", "1", "1.50", "2") }
        bet("sr:match:1004", "1", "1.60", "2")
        val viewModel = viewModel()
        val ids = { viewModel.uiState.value!!.data.cashAbleBets.map { it.id } }

        viewModel.setType(CashOutType.ALL)
        awaitMain { ids().size == 10 }
        val first = ids()
        viewModel.changePage(PageAction.NEXT)
        awaitMain { ids().size == 2 }
        assertEquals(2, viewModel.page)
        assertTrue(ids().none { it in first })
        // nothing after the last page: back to the first
        viewModel.changePage(PageAction.NEXT)
        // Page 1 must come back with the same ids, in the same order as before.
        awaitMain { ids() == first }
        assertEquals(1, viewModel.page)

        // Switching type starts a new load, so these waits end on loading ending, not on a count
        // of bets.
        val loaded = { !viewModel.uiState.value!!.isLoading }
        viewModel.setType(CashOutType.CASH_OUT_AVAILABLE)
        awaitMain(loaded)
        // The first page of the available list matches the first page of ALL.
        assertEquals(first, ids())
        viewModel.changePage(PageAction.NEXT)
        awaitMain(loaded)
        assertEquals(2, viewModel.page)
        assertEquals(2, ids().size)
        assertFalse(viewModel.uiState.value!!.hasError)

        // the live list: only the bet on the game under way
        viewModel.setType(CashOutType.LIVE_GAMES)
        awaitMain { ids().size == 1 }
        // Switching to the live list sets the page back to 1.
        assertEquals(1, viewModel.page)
    }

    private fun viewModel() = CashOutViewModel(MivoRioUseCase(), ShareCodeUseCase(), DefaultTelvaViaUseCase(), TaxConfigUseCase())
}
