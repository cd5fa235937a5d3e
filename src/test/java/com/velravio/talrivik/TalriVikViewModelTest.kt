/*
 * Drives TalriVikViewModel with real use cases on a repository over the server. It sends the
 * SBEvents the screen sends and polls uiState with until. open() builds the view model through a
 * factory into a ViewModelStore, calls fetch and waits for a Success loading state. Each test
 * signs in before open, and tearDown clears the store and the account. The tests cover a one-card
 * bet and its payout, a bet refused for lack of money, and an auto spin stopped in its first
 * round, checking the state against the wallet and the server's bet history.
 */
package com.velravio.talrivik

import account.UserAccount
import android.content.Context
import com.elnetia.standin.StandIn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.velravio.balance
import com.velravio.common.business.AbstractVelraVioManager
import com.velravio.common.business.CommonRepository
import com.velravio.common.business.repositories.GameNameWrapper
import com.velravio.common.framework.CMSUpdateFiles
import com.velravio.common.framework.GameIsolationKoinContext
import com.velravio.common.framework.OldCMSRepo
import com.velravio.common.framework.SportyDispatchers
import com.velravio.common.framework.StableBigDecimal
import com.velravio.common.framework.datastore.PreferenceDataStore
import com.velravio.commons.VelraVioManager
import com.velravio.commons.remote.ApiFactory
import com.velravio.seldaria.CMSUseCase
import com.velravio.signIn
import com.velravio.talrivik.data.TalriVikApiService
import com.velravio.talrivik.data.repo.TalriVikRepositoryImpl
import com.velravio.talrivik.domain.usecase.SBBetUseCaseImpl
import com.velravio.talrivik.domain.usecase.SBFetchDataUseCaseImpl
import com.velravio.talrivik.domain.usecase.SBGetExtraBallUseCaseImpl
import com.velravio.talrivik.domain.usecase.SBGetWalletUseCaseImpl
import com.velravio.talrivik.domain.usecase.SBRecommendUseCaseImpl
import com.velravio.talrivik.presentation.BetButtonState
import com.velravio.talrivik.presentation.BetRowState
import com.velravio.talrivik.presentation.EvtaNiaItem
import com.velravio.talrivik.presentation.NumberSelectionState
import com.velravio.talrivik.presentation.NumberState
import com.velravio.talrivik.presentation.SBAutoSpinCount
import com.velravio.talrivik.presentation.SBBetAmount
import com.velravio.talrivik.presentation.SBBetPanelState
import com.velravio.talrivik.presentation.SBCardState
import com.velravio.talrivik.presentation.SBDialogState
import com.velravio.talrivik.presentation.SBEvent
import com.velravio.talrivik.presentation.SBLoadingState
import com.velravio.talrivik.presentation.SBSpineState
import com.velravio.talrivik.presentation.TalriVikViewModel
import com.velravio.until
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigDecimal

/** Speedy bingo's view model, driven as its screen drives it: the events the screen sends, the state it draws. */
@RunWith(RobolectricTestRunner::class)
class TalriVikViewModelTest {

    /**
     * Holds the view model, so clearing it in tearDown clears the view model between tests.
     */
    private val store = ViewModelStore()
    private lateinit var viewModel: TalriVikViewModel

    @Before
    fun setUp() = VelraVioManager.init(RuntimeEnvironment.getApplication())

    /** Opens the game as the screen does: the view model loads it, and the playground shows. */
    private fun open() {
        // Uses the same wiring as the fetch use case test; the wallet use case is shared by the
        // load and the view model.
        val koin = GameIsolationKoinContext.koin
        val repository = TalriVikRepositoryImpl(ApiFactory.buildRetrofitClient(true).create(TalriVikApiService::class.java))
        val wallet = SBGetWalletUseCaseImpl(repository)
        val fetch = SBFetchDataUseCaseImpl(
            koin.get<Context>(), repository, koin.get<CMSUseCase>(), wallet, koin.get<OldCMSRepo>(),
            koin.get<AbstractVelraVioManager>(), koin.get<CMSUpdateFiles>(), koin.get(named("qualifier_base_url_cdn")),
            Dispatchers.IO, koin.get<CoroutineDispatcher>(SportyDispatchers.Main),
        )
        // The initializer is how the provider builds the view model, so the use cases above are
        // the ones it runs on.
        val factory = viewModelFactory {
            initializer {
                TalriVikViewModel(
                    fetch,
                    SBBetUseCaseImpl(repository),
                    SBGetExtraBallUseCaseImpl(repository),
                    wallet,
                    SBRecommendUseCaseImpl(koin.get<CommonRepository>(), koin.get<Context>(), Dispatchers.IO),
                    koin.get<PreferenceDataStore>(),
                    Dispatchers.IO,
                    GameNameWrapper("speedy-bingo"),
                )
            }
        }
        // Asking the store-backed provider for the class returns the instance the factory built
        // and keeps it in store.
        viewModel = ViewModelProvider(store, factory)[TalriVikViewModel::class.java]
        viewModel.fetch()
        // Waits until loadingState is Success, so playground can be read as soon as open()
        // returns.
        until { viewModel.uiState.value.loadingState is SBLoadingState.Success }
    }

    @After
    fun tearDown() {
        store.clear()
        VelraVioManager.getInstance().setUserAccount(null)
    }

    /**
     * Logs in over HTTP and sets the returned access token on the user account. The calls with no
     * arguments resolve to the imported signIn instead, since this one requires both arguments.
     */
    private fun signIn(account: String, password: String) {
        val body = """{"account":"$account","password":"$password"}""".toRequestBody("application/json".toMediaType())
        val reply = OkHttpClient().newCall(Request.Builder().url(StandIn.baseUrl() + "patron/account/login").post(body).build()).execute()
        val token = JSONObject(reply.body!!.string()).getJSONObject("data").getString("accessToken")
        VelraVioManager.getInstance().setUserAccount(UserAccount(account, token))
    }

    /**
     * Casts on every read, so it fails once the loading state is no longer Success.
     */
    private val playground get() = viewModel.uiState.value.loadingState as SBLoadingState.Success

    /**
     * Keeps only digits and dots before parsing, so "1,234.50" reads as 1234.5.
     */
    private fun amount(text: String) = text.filter { it.isDigit() || it == '.' }.toDouble()

    /**
     * Checks the panel's limits before sending the stake, then waits for dialogState to return to
     * NoDialog.
     */
    private fun stake(value: Long) {
        viewModel.handleEvent(SBEvent.OpenBetPanel)
        until { viewModel.uiState.value.dialogState is SBBetPanelState }
        val panel = viewModel.uiState.value.dialogState as SBBetPanelState
        assertTrue(panel.minAmount.value.toDouble() <= value && value <= panel.maxAmount.value.toDouble())
        viewModel.handleEvent(SBEvent.UpdateBetAmount(SBBetAmount.Amount(StableBigDecimal(BigDecimal.valueOf(value)))))
        until { viewModel.uiState.value.dialogState == SBDialogState.NoDialog }
    }

    /**
     * Is false both while the row shows something other than the bet button and when betRowState
     * is not a BetRow.
     */
    private fun betButtonShown() = (playground.betRowState as? BetRowState.BetRow)?.betButtonState == BetButtonState.BetButton

    @Test
    fun aBetOnOneCardDrawsTheBallsMarksTheCardAndPaysItsFullLinesIntoTheWallet() {
        signIn()
        open()
        // One card: the second is taken off in edit mode.
        viewModel.handleEvent(SBEvent.EditCard)
        viewModel.handleEvent(SBEvent.RemoveCard(1))
        viewModel.handleEvent(SBEvent.EditCard)
        until { playground.secondCard is SBCardState.NoCard }
        stake(10)
        val before = balance()

        viewModel.handleEvent(SBEvent.Bet)
        // Waiting for the button to disappear first stops the waits below from passing on the
        // state before the bet.
        until { !betButtonShown() }
        // The balls roll into the pool; when a row lacks one number the extra balls are offered: declined.
        until { betButtonShown() || playground.betRowState is BetRowState.ExtraBallQuestion }
        if (playground.betRowState is BetRowState.ExtraBallQuestion) viewModel.handleEvent(SBEvent.BuyExtraBall(false))
        until { betButtonShown() }

        // Only balls in the Show state carry a number; all others are dropped.
        val drawn = playground.evtaNiaState.ballList.flatten().mapNotNull { (it.value as? EvtaNiaItem.Show)?.number }
        assertEquals(36, drawn.toSet().size)
        val card = playground.firstCard as SBCardState.HaveCard
        val rows = card.cardItems.map { row -> row.cardItems.map { (it.number as NumberState.Number).number } }
        // Each number of the card is marked exactly when it was drawn, each full row is a win line.
        card.cardItems.flatMap { it.cardItems }.forEach {
            val number = (it.number as NumberState.Number).number
            assertEquals(number in drawn, it.state == NumberSelectionState.Selected)
        }
        val lines = rows.count { drawn.containsAll(it) }
        assertEquals(lines, card.winLine)
        // These are the pay table multipliers the fetch use case test asserts.
        val multipliers = listOf(3.0, 15.0, 100.0)
        // At a stake of 10, two full rows pay 10 × 15 = 150, and no row pays 0.
        val payout = if (lines == 0) 0.0 else 10.0 * multipliers[lines - 1]
        assertEquals(payout, amount(card.won), 1e-6)
        assertEquals(before - 10.0 + payout, balance(), 1e-6)
        // The footer must show the wallet balance and the single card's stake of 10.
        assertEquals(balance(), amount(playground.footerState.balance), 1e-6)
        assertEquals(10.0, amount(playground.footerState.bet), 1e-6)
    }

    @Test
    fun aBetOverTheBalanceIsRefusedWithTheNoMoneyDialogAndTheRoundDoesNotStart() {
        // A player with 500.00 in the wallet stakes 300 on each of the two cards.
        signIn("10020", "standin2")
        open()
        // Two cards at 300 each make 600, more than the 500.00 balance.
        stake(300)
        val before = balance()

        viewModel.handleEvent(SBEvent.Bet)
        until { viewModel.uiState.value.dialogState == SBDialogState.NoMoneyDialog }

        // After the dialog, the bet button returns with no ball shown and the balance unchanged.
        until { betButtonShown() }
        assertTrue(playground.evtaNiaState.ballList.flatten().all { it.value == EvtaNiaItem.NoShow })
        assertEquals(before, balance(), 1e-6)
    }

    @Test
    fun anAutoSpinStoppedInItsFirstRoundEndsAfterThatRoundWithTheRestOfItsCountLeft() {
        signIn()
        open()
        stake(10)
        val bets = betsOnTheServer()
        // Sets ten spins and AutoSpinBuyExtraBall(false) before the start.
        viewModel.handleEvent(SBEvent.UpdateAutoSpinCount(SBAutoSpinCount.Number(10)))
        viewModel.handleEvent(SBEvent.AutoSpinBuyExtraBall(false))
        viewModel.handleEvent(SBEvent.StartAutoSpin())
        // Stop is sent only once the first round has begun, shown by the bet button going away.
        until { !betButtonShown() }
        viewModel.handleEvent(SBEvent.StopAutoSpin)

        // Both conditions must hold: the spin state reads Stop, and the round in flight has ended.
        until { viewModel.userAutoSpin.value.spinState == SBSpineState.Stop && betButtonShown() }
        // one round bet, nine spins left unplayed
        assertEquals(SBAutoSpinCount.Number(9), viewModel.userAutoSpin.value.count)
        assertEquals(bets + 1, betsOnTheServer())
    }

    /**
     * Counts the entries in the bet history list the server returns for the signed-in token; it is
     * read before and after the auto spin.
     */
    private fun betsOnTheServer(): Int {
        val call = Request.Builder().url(StandIn.baseUrl() + "quickgame/talrivik/bet/history?size=100")
            .header("Authorization", "Bearer " + VelraVioManager.getInstance().user!!.accessToken).build()
        return JSONObject(OkHttpClient().newCall(call).execute().body!!.string()).getJSONObject("data").getJSONArray("list").length()
    }
}
