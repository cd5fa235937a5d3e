/*
 * Tests the One Punch game inside GameMainActivity under Robolectric, opened the way a lobby tile
 * opens it through GameLauncher, against the HTTP back end at StandIn.baseUrl(). setUp initialises
 * VelraVioManager and signs in account 10001; signOut tears down the host activity and then clears
 * the account. Before each bet, a test sets the "standin.crash.nextPoint.crash-initiated" property
 * to the coefficient the round stops at. The tests then drive the fragment's view models and
 * Compose nodes directly and verify outcomes through the wallet and bet-history endpoints, called
 * with the same token. await and tick advance the paused main looper so asynchronous work and
 * animations progress between checks.
 */
package com.velravio.onepunch

import account.UserAccount
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import com.esotericsoftware.spine.android.SpineController
import com.esotericsoftware.spine.android.SpineView
import com.elnetia.standin.StandIn
import com.velravio.aggregator.R
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.GameLauncher
import com.velravio.commons.views.GameMainActivity
import androidx.preference.PreferenceManager
import com.velravio.commons.utils.OnBoardingPreferenceUtils
import com.velravio.commons.views.adapters.DataItem
import com.velravio.crash.node
import com.velravio.crash.tapNode
import com.velravio.crashInitiated.model.request.BetData
import com.velravio.crashInitiated.view.adapters.SgCrashInitiatedDraveNorAdapter
import com.velravio.crashInitiated.view.adapters.viewholders.DraveNorItemViewHolder
import com.velravio.framesWithTheClock
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.onepunch.design.OnePunchColors
import com.velravio.onepunch.views.OnePunchFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class OnePunchTest {
    /**
     * Set by open(); a test that touches it before calling open() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var game: OnePunchFragment
    /**
     * Nullable so signOut can skip teardown when no host was built; reopen replaces it.
     */
    private var host: ActivityController<GameMainActivity>? = null

    @Before
    fun setUp() {
        framesWithTheClock()
        VelraVioManager.init(RuntimeEnvironment.getApplication())
        signIn()
    }

    @After
    fun signOut() {
        // The host goes through pause, stop and destroy in lifecycle order, and its posted cleanup
        // runs before the account is cleared.
        host?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        VelraVioManager.getInstance().setUserAccount(null)
    }

    @Test
    fun theLobbyTileOpensOnePunchWhereAConfirmedBetWinsAtItsCoefficientWhenTheRoundReachesIt() {
        open()
        assertTrue(game.gameColors is OnePunchColors)
        // the panel's defaults: the game's default stake at its default coefficient, with the chance to win it
        val limits = game.betContainerViewModel.detailResponse.value
        // The limits response must carry a default coefficient of 2.0; later assertions on the
        // payout and the dialog text depend on it.
        assertEquals(2.0, limits.defaultUserCoefficient, 1e-9)
        await { game.betContainerViewModel.winningChance.value.isNotEmpty() }
        // the boxer, from the game's CMS page, in his stance
        await { boxer()?.animationState?.getCurrent(0)?.toString() == "Stance" }
        assertEquals("Fcom", boxer()!!.skeleton.skin.name)
        // he has the room between the round strip and the bet panel
        assertTrue(game.binding!!.multiplierView.height > game.binding!!.betView.height)
        // Balance and history length are read before betting, so the checks below are relative to
        // the account's current state.
        val before = balance()
        val bets = history().length()

        // past the first-run onboarding (Skip), the panel's BET at its default stake and coefficient, then Confirm
        val screen = host!!.get().window.decorView
        await { node(screen, "skip_button") != null }
        tapNode(screen, "skip_button")
        // Set after onboarding is skipped and before BET, so the round this bet starts stops at
        // 3.0.
        System.setProperty("standin.crash.nextPoint.crash-initiated", "3.0")
        tapNode(game.binding!!.betView, "bet_button")
        await { ShadowDialog.getLatestDialog()?.window?.decorView?.let { node(it, "confirm_button") } != null }
        // the sheet's message over its buttons, drawn: the stake and the coefficient to cash out at
        val message = game.gameViewModel.dialogMessage.value
        assertTrue(message, message.startsWith("Bet ") && message.endsWith("?"))
        assertTrue(message, message.endsWith(" at 2.0x?"))
        // Waits until the dialog message's Compose node has a non-zero size, meaning it was laid
        // out and drawn.
        await { textNode(ShadowDialog.getLatestDialog().window!!.decorView, message)?.size?.let { it.width > 0 && it.height > 0 } == true }
        tapNode(ShadowDialog.getLatestDialog().window!!.decorView, "confirm_button")
        // The history grows once the confirmed bet reaches the server; index 0 is then taken as
        // that bet.
        await { history().length() > bets }
        val bet = history().getJSONObject(0)
        assertEquals(2.0, bet.getDouble("userCoefficient"), 1e-9)
        // Stake 100 at coefficient 2.0 pays 200, so the wallet ends 100 up: minus the 100 staked,
        // plus the 200 paid.
        assertEquals(200.0, bet.getDouble("payoutAmount"), 1e-6)
        assertEquals(before + 100.0, balance(), 1e-6)
        // the punch lands: the win's pose and toast, the round's coefficient in the history row, the balance in the header
        await { game.betContainerViewModel.animationState.value == "win-final" }
        await { boxer()!!.animationState.getCurrent(0).toString() == "win-final" }
        assertTrue(game.showCashoutToast.value)
        // The round stopped at 3.0, at or above the chosen 2.0, so the history row is marked as
        // won.
        await { game.componentsViewModel.newCoeff.value.let { it.houseCoefficient == 3.0 && it.isWon } }
        // "%,.2f" groups thousands and keeps two decimals, so 1234.5 shows as "1,234.50" in a
        // locale that uses commas.
        await { game.componentsViewModel.getCrashHeaderState().value.currencyValue == String.format("%,.2f", balance()) }
        await { !game.betContainerViewModel.betPlaced.value }
    }

    @Test
    fun aBetIsLostWhenTheRoundStopsUnderTheCoefficient() {
        open()
        val before = balance()
        // 1.5 is under the chosen 2.0, so the payout is 0 and the wallet loses the whole stake of
        // 100.
        System.setProperty("standin.crash.nextPoint.crash-initiated", "1.5")
        bet("100.0", 2.0)
        await { game.betContainerViewModel.animationState.value == "lose-final" }
        assertEquals(0.0, history().getJSONObject(0).getDouble("payoutAmount"), 1e-6)
        assertEquals(before - 100.0, balance(), 1e-6)
        await { game.componentsViewModel.newCoeff.value.let { it.houseCoefficient == 1.5 && !it.isWon } }
    }

    @Test
    fun theSideMenusBetHistoryListsThePlayersBetWithItsStake() {
        open()
        System.setProperty("standin.crash.nextPoint.crash-initiated", "1.5")
        bet("70.0", 2.0)
        await { game.betContainerViewModel.animationState.value == "lose-final" }

        val menu = game.binding!!.hamburgerMenu.binding.menuList
        // Menu rows are bound asynchronously, so row 2, the bet history entry, is awaited before
        // it is clicked.
        await { menu.findViewHolderForAdapterPosition(2) != null }
        menu.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        await { (game.draveNor?.recyclerView?.adapter?.itemCount ?: 0) > 0 }
        val rows = game.draveNor!!.recyclerView
        val first = (rows.adapter as SgCrashInitiatedDraveNorAdapter).currentList.first()
        val item = (first as DataItem.DraveNorCrashInitiatedTypeItem).draveNorItem
        assertEquals(70.0, item.stakeAmount, 1e-6)
        assertEquals(0.0, item.payoutAmount, 1e-6)
        // The list is measured and laid out by hand at 1080 by 1920 so a bound view holder exists
        // at position 0 to read the status text from.
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 1920)
        val row = rows.findViewHolderForAdapterPosition(0) as DraveNorItemViewHolder
        assertEquals("Lost", row.binding.statusItemView.text.toString())
        game.draveNor!!.dismiss()
    }

    @Test
    fun theOnboardingOpensAtTheFirstPageNotSeenAndNoMoreOnceAllWereSeen() {
        open()
        await { game.onboardingPage.value != null }
        // A first-time player starts at page 0 of the two onboarding pages.
        assertEquals(0, game.onboardingPage.value)
        assertEquals(2, game.onboardingPages.value.size)

        val context = RuntimeEnvironment.getApplication()
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // Marks page 0 as seen for "one-punch"; the reopened host reads the preferences again, so
        // onboarding starts at page 1.
        OnBoardingPreferenceUtils.updateImgStatus(context, prefs.edit(), 0, "one-punch")
        reopen()
        await { game.onboardingPage.value != null }
        assertEquals(1, game.onboardingPage.value)

        OnBoardingPreferenceUtils.updateImgStatus(context, prefs.edit(), 1, "one-punch")
        reopen()
        // After both pages are marked seen, the test waits for the detail call and ticks 500 ms of
        // looper time, and no onboarding page may appear.
        await { game.detailApiCall }
        repeat(10) { tick() }
        assertEquals(null, game.onboardingPage.value)
    }

    @Test
    fun autoBetsRepeatTheBetAfterEachResultUntilStopped() {
        open()
        val bets = history().length()
        // single = false starts repeating bets, which keep going until the flag below is cleared.
        bet("100.0", 2.0, single = false)
        assertTrue(game.animateStopButton.value)
        await { history().length() >= bets + 2 }
        assertTrue(game.betContainerViewModel.zalnoTixCount.intValue >= 1)
        // the panel's STOP
        game.betContainerViewModel.zalnoTixFlag.value = false
        // Both the stop animation and betPlaced must clear, so no round is in flight when counting
        // stops.
        await { !game.animateStopButton.value && !game.betContainerViewModel.betPlaced.value }
        val placed = history().length()
        // 100 ticks advance the looper by 5 seconds; the history length must stay the same, so no
        // further bet is placed.
        repeat(100) { tick() }
        assertEquals(placed, history().length())
    }

    @Test
    fun theSideMenuOpensHowToPlayAndTheLimits() {
        open()
        val menu = game.binding!!.hamburgerMenu.binding.menuList
        // Row 1 is awaited, not row 0, because both rows are clicked and row 1 is bound no earlier
        // than row 0.
        await { menu.findViewHolderForAdapterPosition(1) != null }
        menu.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        await { game.showHowToPlay.value }
        menu.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        await { game.showGameLimit.value }
    }

    @Test
    fun anEmptyStakeIsRefusedWithTheServersMessageAndTakesNothing() {
        open()
        val before = balance()
        game.onCustomKeyboardClearClick()
        bet("", 2.0)
        await { game.showToast.value && game.gameViewModel.message.value == "The stake is out of the limits" }
        // the error toast hides by itself
        await { !game.showToast.value }
        // A refused stake leaves the wallet exactly as it was.
        assertEquals(before, balance(), 1e-6)
    }

    /** The bet panel's confirmed bet, as OnePunchFragmentContent hands it over, confirmed in the dialog. */
    private fun bet(amount: String, coeff: Double, single: Boolean = true) {
        val data = BetData(amount.toDoubleOrNull() ?: 0.0, coeff, single, booleanCallback = {}, setBetCancel = {})
        game.viewModel.betAmount = amount
        game.viewModel.coeff = coeff.toString()
        // The bet data goes on the view model first; onConfirmBet is then given the value read
        // back from it, as the confirm dialog would pass it.
        game.gameViewModel.betData.value = data
        game.showConfirmDialog.value = true
        game.onConfirmBet(game.gameViewModel.betData.value)
    }

    /** Opens One Punch from its lobby tile through the launcher, in the game host, once its limits came. */
    private fun open() {
        // A plain Activity serves as the launcher's context; its shadow captures the intent
        // GameLauncher starts.
        val lobby = Robolectric.buildActivity(Activity::class.java).setup().get()
        GameLauncher().launchGame(GameDetails(id = 21, name = "one-punch"), lobby, null, 0, "lobby")
        // The host is built from that captured intent; visible() attaches its window so views get
        // real sizes.
        host = Robolectric.buildActivity(GameMainActivity::class.java, shadowOf(lobby).nextStartedActivity).setup().visible()
        game = host!!.get().supportFragmentManager.findFragmentById(R.id.main_game_container) as OnePunchFragment
        // A default amount above 0 is the sign that the game's limits have arrived.
        await { game.betContainerViewModel.detailResponse.value.defaultAmount > 0.0 }
    }

    /** The boxer's spine controller, once the multiplier view shows him. */
    private fun boxer(): SpineController? = game.binding?.multiplierView?.let(::spineView)?.controller

    /**
     * Depth-first search that returns the first SpineView found, either the view itself or any of
     * its descendants.
     */
    private fun spineView(view: View): SpineView? = view as? SpineView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull(::spineView)

    /** The Compose node of [view]'s window that shows [text]. */
    private fun textNode(view: View, text: String): SemanticsNode? = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(false)
            .firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString("") == text }
        is ViewGroup -> view.children.firstNotNullOfOrNull { textNode(it, text) }
        else -> null
    }

    /**
     * Destroys the current host and opens a new one, so the fragment starts fresh and reads stored
     * preferences again.
     */
    private fun reopen() {
        host?.pause()?.stop()?.destroy()
        open()
    }

    /**
     * Advances Robolectric's main-looper clock by 50 ms and runs whatever becomes due.
     */
    private fun tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /**
     * Checks the condition after each tick for up to 30 seconds, then fails; the 10 ms real sleep
     * lets network threads answer.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            tick()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("not reached")
    }

    private val http = OkHttpClient()

    /**
     * Sends a GET under crash-initiated/v1 with the manager's current token as a bearer token;
     * user!! throws if nobody is signed in.
     */
    private fun get(path: String): String {
        val request = Request.Builder().url(StandIn.baseUrl() + "crash-initiated/v1/" + path)
            .header("Authorization", "Bearer " + VelraVioManager.getInstance().user!!.accessToken).build()
        return http.newCall(request).execute().body!!.string()
    }

    private fun balance(): Double = JSONObject(get("user/wallet_info")).getJSONObject("data").getDouble("balance")

    private fun history(): JSONArray = JSONObject(get("bet/user_history?offset=0&limit=100")).getJSONArray("data")

    /**
     * Logs in account 10001 over HTTP and installs the returned token on the manager, so the app
     * and the test act for the same player.
     */
    private fun signIn() {
        val body = """{"account":"10001","password":"standin1"}""".toRequestBody("application/json".toMediaType())
        val reply = http.newCall(Request.Builder().url(StandIn.baseUrl() + "patron/account/login").post(body).build()).execute()
        val token = JSONObject(reply.body!!.string()).getJSONObject("data").getString("accessToken")
        VelraVioManager.getInstance().setUserAccount(UserAccount("10001", token))
    }
}
