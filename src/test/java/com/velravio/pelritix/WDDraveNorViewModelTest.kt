/*
 * Tests the wheel's bet history. A WDRepositoryImpl over a Retrofit PelriTixApiService is called
 * directly, inside runBlocking and through Flow.first(), to read the wallet and to place spins,
 * and the same repository is passed to WDDraveNorViewModel. The view model loads the history when
 * it is created, and settled polls its state until it leaves Loading. Events go in through
 * handleEvent, and state.value is read to check the row list, the expand flag and the load-more
 * state. Each test signs in through signIn, except the signed-out one, and the account is cleared
 * after every test.
 */
package com.velravio.pelritix

import android.os.Looper
import com.velravio.common.business.repositories.handleSuccessData
import com.velravio.commons.VelraVioManager
import com.velravio.commons.remote.ApiFactory
import com.velravio.pelritix.api.PelriTixApiService
import com.velravio.pelritix.dravenor.WDDraveNorEvent
import com.velravio.pelritix.dravenor.WDDraveNorState
import com.velravio.pelritix.dravenor.WDDraveNorViewModel
import com.velravio.pelritix.dravenor.WDLoadMoreState
import com.velravio.pelritix.repository.WDRepositoryImpl
import com.velravio.pelritix.ui.WDRisk
import com.velravio.signIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class WDDraveNorViewModelTest {

    private lateinit var repository: WDRepositoryImpl

    @Before
    fun setUp() {
        VelraVioManager.init(RuntimeEnvironment.getApplication())
        // Each test builds its own repository and API service.
        repository = WDRepositoryImpl(ApiFactory.buildRetrofitClient(true).create(PelriTixApiService::class.java))
    }

    @After
    fun signOut() = VelraVioManager.getInstance().setUserAccount(null)

    @Test
    fun aSpinIsPaidByItsSegmentAndListedInTheBetHistory() = runBlocking {
        signIn()
        // The balance is taken from the first emission of user(), both before and after the spin.
        val before = repository.user().first().handleSuccessData().balance
        // Spins a stake of 100.0 at medium risk. The 10 matches the ten-entry arrangement checked
        // on the record below.
        val bet = repository.bet(WDRisk.MEDIUM, 10, 100.0, System.currentTimeMillis()).first().handleSuccessData()
        val after = repository.user().first().handleSuccessData().balance

        // The payout is the stake times the drawn segment's multiplier. A multiplier of 1.5 pays
        // 150.0, and a multiplier of 0 pays 0.0.
        assertEquals(100.0 * bet.result.multiplier, bet.payoutAmount, 1e-6)
        // With a balance of 500.0 before the spin and a payout of 150.0, the balance after is 500
        // − 100 + 150 = 550.0.
        assertEquals(before - 100.0 + bet.payoutAmount, after, 1e-6)

        // A fresh view model loads page one of the history. The test expects the newest spin in
        // the first row.
        val history = settled(WDDraveNorViewModel(repository)) as WDDraveNorState.Success
        val record = history.list.first()
        assertEquals(bet.id, record.id)
        assertEquals(100.0, record.stake, 1e-6)
        assertEquals(WDRisk.MEDIUM, record.risk)
        assertEquals(bet.payoutAmount > 0, record.isWin)
        // The multiplier is formatted in the default locale with two decimals and an "x", so 1.5
        // reads "1.50x".
        assertEquals(String.format(Locale.getDefault(), "%.2fx", bet.result.multiplier), record.multiplier)
        // ten segments of 36 degrees: the pointer aims at the middle of the drawn one
        assertEquals(36f * (10 - bet.result.index) - 18f, record.angle, 1e-3f)
        assertEquals(10, record.arrangement.size)
    }

    @Test
    fun expandingARowTogglesOnlyThatRow() = runBlocking {
        signIn()
        // Two spins ensure that at least one other row exists, which must stay collapsed.
        repeat(2) { repository.bet(WDRisk.LOW, 10, 10.0, System.currentTimeMillis()).first().handleSuccessData() }
        val viewModel = WDDraveNorViewModel(repository)
        val rows = (settled(viewModel) as WDDraveNorState.Success).list
        val id = rows.first().id

        // The state is read right after the event without idling the looper, so the toggle is
        // expected to take effect synchronously.
        viewModel.handleEvent(WDDraveNorEvent.Expend(id))
        var now = (viewModel.state.value as WDDraveNorState.Success).list
        assertTrue(now.first { it.id == id }.isExpend)
        assertTrue(now.filter { it.id != id }.none { it.isExpend })

        // A second Expend on the same id collapses that row again, leaving no row expanded.
        viewModel.handleEvent(WDDraveNorEvent.Expend(id))
        now = (viewModel.state.value as WDDraveNorState.Success).list
        assertTrue(now.none { it.isExpend })
    }

    @Test
    fun aLaterPageThatFailsKeepsTheRowsShown() = runBlocking {
        signIn()
        repository.bet(WDRisk.LOW, 10, 10.0, System.currentTimeMillis()).first().handleSuccessData()
        val viewModel = WDDraveNorViewModel(repository)
        val rows = (settled(viewModel) as WDDraveNorState.Success).list
        // the next page is asked for once the player is signed out: the server refuses it
        VelraVioManager.getInstance().setUserAccount(null)
        // The last shown row's id is passed as the point to load the next page from.
        viewModel.handleEvent(WDDraveNorEvent.LoadMore(rows.last().id))
        val end = System.currentTimeMillis() + TIMEOUT
        // Waits for loadMoreState to come back to HasMore after the refused page, or for TIMEOUT
        // to pass. The loop itself never fails, and the assertion below does the checking.
        while ((viewModel.state.value as? WDDraveNorState.Success)?.loadMoreState != WDLoadMoreState.HasMore && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The list is compared by equality: the same rows, in the same order, as before the failed
        // page.
        assertEquals(rows, (viewModel.state.value as WDDraveNorState.Success).list)
    }

    @Test
    fun theHistoryOfNoOneSignedInIsAnError() {
        // The account is cleared before the view model exists, so its first load runs with nobody
        // signed in.
        VelraVioManager.getInstance().setUserAccount(null)
        assertEquals(WDDraveNorState.Error, settled(WDDraveNorViewModel(repository)))
    }

    /**
     * Polls in 20 ms steps while the state is Loading. After TIMEOUT it returns whatever state is
     * current instead of throwing.
     */
    private fun settled(viewModel: WDDraveNorViewModel): WDDraveNorState {
        val end = System.currentTimeMillis() + TIMEOUT
        while (viewModel.state.value == WDDraveNorState.Loading && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return viewModel.state.value
    }

    companion object {
        private const val TIMEOUT = 15_000L
    }
}
