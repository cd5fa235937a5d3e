/*
 * Tests the crash-initiated game's view models over HTTP with no screen. setUp builds a private
 * Koin application from crashInitiatedModule plus Dispatchers.IO under the "SportyDispatchers -
 * io" qualifier, and each test gets its view models from it. A view model call puts a LoadingState
 * into LiveData, and settled polls that until it leaves RUNNING. balance reads the wallet directly
 * before and after, to see what the bets cost. Before each placeBet that must win or lose, a
 * system property fixes where the next round stops, so the payout is known in advance.
 */
package com.velravio.crashInitiated

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import com.elnetia.standin.StandIn
import com.velravio.commons.VelraVioManager
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.Status
import com.velravio.crashInitiated.components.handleKeypadInput
import com.velravio.crashInitiated.di.crashInitiatedModule
import com.velravio.crashInitiated.model.response.DetailResponse
import com.velravio.crashInitiated.viewmodel.BetContainerViewModel
import com.velravio.crashInitiated.viewmodel.CrashInitiatedViewModel
import com.velravio.crashInitiated.viewmodel.DraveNorViewModel
import com.velravio.signIn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CrashInitiatedBetTest {
    /**
     * A new Koin instance is built for each test in setUp, so no instance carries over between
     * tests.
     */
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        VelraVioManager.init(RuntimeEnvironment.getApplication())
        signIn()
        // koinApplication builds an instance that is not registered globally, so nothing here
        // depends on a started global Koin.
        koin = koinApplication {
            androidContext(RuntimeEnvironment.getApplication())
            // Declares the named CoroutineDispatcher next to crashInitiatedModule, so any
            // definition that asks for that qualifier gets Dispatchers.IO.
            modules(module { single<CoroutineDispatcher>(named("SportyDispatchers - io")) { Dispatchers.IO } }, crashInitiatedModule)
        }.koin
    }

    @After
    fun signOut() = VelraVioManager.getInstance().setUserAccount(null)

    @Test
    fun aBetWinsWhenTheRoundReachesThePlayersCoefficientAndIsListed() {
        val game = koin.get<CrashInitiatedViewModel>()
        game.getGameDetails()
        val limits = settled(game.observeGameDetailData()).data!!.data!!
        assertEquals(2.0, limits.defaultUserCoefficient, 1e-9)
        val before = balance()

        System.setProperty("standin.crash.nextPoint.crash-initiated", "3.0")
        // A 2.0 coefficient against a round that reaches 3.0 wins. The payout is stake times the
        // player's coefficient, 100 × 2.0 = 200, while houseCoefficient reports the 3.0.
        game.placeBet("NGN", "100", "2.0", null, null)
        val won = settled(game.observePlaceBet()).data!!.data!!
        assertEquals(3.0, won.houseCoefficient, 1e-9)
        assertEquals(200.0, won.payoutAmount, 1e-9)
        // Set again so the second round also stops at 3.0. The 5.0 asked for there is never
        // reached, so the payout is 0.
        System.setProperty("standin.crash.nextPoint.crash-initiated", "3.0")
        game.placeBet("NGN", "100", "5.0", null, null)
        assertEquals(0.0, settled(game.observePlaceBet()).data!!.data!!.payoutAmount, 1e-9)
        // Net: +200 − 100 for the win, then −100 for the loss, so the balance ends where it
        // started.
        assertEquals(before + 100 - 100, balance(), 1e-6)

        game.getCoeffList("2")
        // The two latest bets, newest first: the lost 5.0 bet, then the won 2.0 bet.
        assertEquals(listOf(false, true), settled(game.observeCoeffList()).data!!.data!!.map { it.isWon })
        val history = koin.get<DraveNorViewModel>().apply { getDraveNorList(0, 2) }
        // The history lists the same two bets newest first, so the 5.0 coefficient comes before
        // 2.0.
        assertEquals(listOf(5.0, 2.0), settled(history.observeDraveNorData()).data!!.data!!.map { it.userCoefficient })
    }

    @Test
    fun aStakeUnderTheMinimumOrACoefficientUnderOneIsRefusedAndTakesNothing() {
        val game = koin.get<CrashInitiatedViewModel>()
        val before = balance()
        // A stake of 5 is under the game's minimum; the refusal comes back as a FAILED state whose
        // message is checked.
        game.placeBet("NGN", "5", "2.0", null, null)
        val refused = settled(game.observePlaceBet())
        assertEquals(Status.FAILED, refused.status)
        assertEquals("The stake is out of the limits", refused.error?.error?.message)
        game.placeBet("NGN", "100", "1.0", null, null)
        assertEquals("The coefficient is out of the limits", settled(game.observePlaceBet()).error?.error?.message)
        // Neither refused bet touched the wallet.
        assertEquals(before, balance(), 1e-6)
    }

    @Test
    fun aBetOnTheGpsPathOutsideTheGameHostIsPlaced() {
        val game = koin.get<CrashInitiatedViewModel>()
        System.setProperty("standin.crash.nextPoint.crash-initiated", "3.0")
        // The GPS call reports into the same observePlaceBet LiveData; 100 at 2.0 pays 200.
        game.placeBetWithGPS("NGN", "100", "2.0", null, null, null)
        assertEquals(200.0, settled(game.observePlaceBet()).data!!.data!!.payoutAmount, 1e-9)
    }

    @Test
    fun theKeypadsConfirmKeepsAWholeCoefficientTypedWithAPoint() {
        val limits = DetailResponse(minUserCoefficient = 1.01, maxUserCoefficient = 100.0)
        val typed = mutableStateOf("3.0")
        // A coefficient already in full form such as "3.0" is left as typed.
        handleKeypadInput(1, typed, mutableStateOf(true), 14, limits, BetContainerViewModel())
        assertEquals("3.0", typed.value)
        typed.value = "3."
        // A trailing point is dropped, so "3." becomes "3". Each call gets a new
        // BetContainerViewModel, so nothing from the first call carries into the second.
        handleKeypadInput(1, typed, mutableStateOf(true), 14, limits, BetContainerViewModel())
        assertEquals("3", typed.value)
    }

    /**
     * Idles the main looper so that posted values are delivered, and returns the first non-null
     * state that is no longer RUNNING, either SUCCESS or FAILED. It throws AssertionError after 15
     * s of wall-clock time.
     */
    private fun <T> settled(data: LiveData<LoadingState<T>>): LoadingState<T> {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val now = data.value
            if (now != null && now.status != Status.RUNNING) return now
            Thread.sleep(10)
        }
        throw AssertionError("no answer")
    }

    private fun balance(): Double {
        // This is the crash-initiated wallet endpoint, not the crash one, read with the same
        // bearer token.
        val call = Request.Builder().url(StandIn.baseUrl() + "crash-initiated/v1/user/wallet_info")
            .header("Authorization", "Bearer " + VelraVioManager.getInstance().user!!.accessToken).build()
        return JSONObject(OkHttpClient().newCall(call).execute().body!!.string()).getJSONObject("data").getDouble("balance")
    }
}
