/*
 * Exercises the crash game's view models with no UI. A SocketViewModel from an isolated Koin
 * application talks to the game's STOMP socket, REST view models load the bet limits and the bet
 * history, and the wallet is read with plain HTTP calls. join connects and waits for a round that
 * still takes bets. Tests then send bets and cash-outs as JSON strings and read the results back
 * from LiveData through await, which polls while idling the main looper. One test wraps the real
 * data source to check that the history view model falls back to the archive.
 */
package com.velravio.crash

import android.os.Looper
import androidx.lifecycle.LiveData
import com.elnetia.standin.StandIn
import com.google.gson.Gson
import com.velravio.commons.VelraVioManager
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.crash.di.crashModule
import com.velravio.crash.domain.datasource.ICrashDataSource
import com.velravio.crash.remote.models.DraveNorItem
import com.velravio.crash.remote.models.MultiplierResponse
import com.velravio.crash.viewmodel.AvailableViewModel
import com.velravio.crash.viewmodel.DraveNorViewModel
import com.velravio.crash.viewmodel.SocketViewModel
import com.velravio.signIn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class CrashEngineTest {
    private lateinit var koin: Koin
    private lateinit var socket: SocketViewModel

    @Before
    fun setUp() {
        VelraVioManager.init(RuntimeEnvironment.getApplication())
        signIn()
        // koinApplication builds a Koin container that is not registered globally, so each test
        // gets fresh definitions and needs no stopKoin.
        koin = koinApplication {
            androidContext(RuntimeEnvironment.getApplication())
            // Puts a CoroutineDispatcher under this name, mapped to Dispatchers.IO, in the same
            // container as crashModule.
            modules(module { single<CoroutineDispatcher>(named("SportyDispatchers - io")) { Dispatchers.IO } }, crashModule)
        }.koin
        // One socket view model per test; tearDown disconnects it.
        socket = koin.get()
    }

    @After
    fun tearDown() {
        // Closes the connection that join opened, before the account is cleared.
        socket.disconnect()
        VelraVioManager.getInstance().setUserAccount(null)
    }

    @Test
    fun aBetRidesTheMultiplierAndIsCashedOutIntoTheWallet() {
        val details = koin.get<AvailableViewModel>().apply { gameDetails() }
        // Waits for the details request to finish, then unwraps the loading state and the response
        // to get the per-slot limits.
        val limits = settled(details.observeGameDetailData()).data!!.data!!.details
        // Two bet slots are expected, indices 1 and 2, and the first has a minimum stake of 10.
        assertEquals(listOf(1, 2), limits.map { it.betIndex })
        assertEquals(10.0, limits[0].minAmount, 1e-9)

        val roundId = join("sporty-jet")
        val before = balance()
        socket.sendPlaceBet("""{"betIndex":1,"amount":100}""", roundId.toString())
        // Waits until the wallet has dropped by exactly the stake, e.g. from 1000 to 900.
        await { balance().takeIf { Math.abs(it - (before - 100)) < 1e-6 } }

        // An ongoing tick at or above 1.2; the cash-out is sent after it, so its multiplier is a
        // lower bound for the cash-out's.
        val rising = await { tick()?.takeIf { it.messageType == "ROUND_ONGOING" && it.currentMultiplier!!.toDouble() >= 1.2 } }
        socket.sendCashout("""{"betIndex":1,"roundId":$roundId}""", roundId.toString(), 1L)
        // Polls the active bets until the first one has a cash-out coefficient; optDouble gives
        // NaN when the field is absent, and NaN counts as not yet.
        val at = await { JSONObject(get("crash/v1/bet/active-user-bets")).getJSONArray("data").optJSONObject(0)?.optDouble("cashoutCoefficient")?.takeIf { !it.isNaN() } }
        // The cash-out lands at or above the tick seen before it and below the 3.0 crash point.
        assertTrue(at >= rising.currentMultiplier!!.toDouble() && at < 3.0)
        val after = balance()
        // after = before − 100 + 100 × at; with 1000 before and a cash-out at 1.4 this is 1040.
        assertEquals(before - 100 + 100 * at, after, 1e-6)

        // the round crashes at the drawn point; the next one opens
        await { tick()?.takeIf { it.roundId > roundId } }
        val history = koin.get<DraveNorViewModel>().apply { getDraveNorList(0, 10) }
        // Takes the first ticket of the page as this test's bet.
        val ticket = settled(history.observeDraveNorData()).data!!.data!!.first()
        assertEquals("WON", ticket.ticketStatus)
        // Equals the crash point that join set.
        assertEquals(3.0, ticket.houseCoefficient, 1e-9)
        // after − before + 100 is 100 × at, e.g. 140 for a cash-out at 1.4.
        assertEquals(after - before + 100, ticket.payoutAmount, 1e-6)
    }

    @Test
    fun aRefusedStakeTakesNothingAndTheCrashSettlesBothAutoCashOuts() {
        // The round will crash at 1.5, between the two auto cash-outs below.
        val roundId = join("crazy-rider", nextPoint = "1.5")
        val before = balance()
        // A stake of 5 is below the minimum of 10, so the server refuses it and takes nothing.
        socket.sendPlaceBet("""{"betIndex":1,"amount":5}""", roundId.toString(), 1)
        assertEquals("The stake is out of the limits", refusal())
        // An auto cash-out at 2.0 is never reached before the 1.5 crash, so this 100 stake is
        // lost.
        socket.sendPlaceBet("""{"betIndex":1,"amount":100,"autoCashout":2.0}""", roundId.toString(), 2)
        // An auto cash-out at 1.2 is reached, paying 100 × 1.2 = 120.
        socket.sendPlaceBet("""{"betIndex":2,"amount":100,"autoCashout":1.2}""", roundId.toString(), 3)

        await { tick()?.takeIf { it.roundId > roundId } }
        // Both stakes taken and one payout returned: 1000 before gives 920.
        assertEquals(before - 200 + 120, balance(), 1e-6)
        val history = koin.get<DraveNorViewModel>().apply { getDraveNorList(0, 2) }
        val tickets = settled(history.observeDraveNorData()).data!!.data!!
        // Compared as a set, so the order of the two tickets does not matter.
        assertEquals(setOf("WON" to 120.0, "LOST" to 0.0), tickets.map { it.ticketStatus to it.payoutAmount }.toSet())
        // after the crash nothing is left to cash out
        socket.sendCashout("""{"betIndex":2,"roundId":$roundId}""", roundId.toString(), 4L)
        assertEquals("No running bet to cash out", refusal())
    }

    @Test
    fun aHistoryPageWithNoRecentListIsFilledFromTheArchive() {
        val archived = DraveNorItem(id = 7, ticketId = "T7", ticketStatus = "LOST", stakeAmount = 100.0)
        // Kotlin class delegation: every ICrashDataSource call except the two overridden goes to
        // the source from Koin.
        val source = object : ICrashDataSource by koin.get<ICrashDataSource>() {
            // The recent page succeeds with code 10000 but carries no list.
            override suspend fun getDraveNor(offset: Int, limit: Int) =
                ResultWrapper.Success(HTTPResponse<List<DraveNorItem>>(10000, "OK"))
            override suspend fun getArchiveDraveNor(offset: Int, limit: Int) =
                ResultWrapper.Success(HTTPResponse<List<DraveNorItem>>(10000, "OK", data = listOf(archived)))
        }
        // Built directly with the wrapped source, not taken from Koin.
        val history = DraveNorViewModel(source).apply { getDraveNorList(0, 10) }
        // The page shown must be the archived list alone.
        assertEquals(listOf(archived), settled(history.observeDraveNorData()).data!!.data)
    }

    /** Connects to the game's socket and waits for a round that takes bets for two seconds more. */
    private fun join(game: String, nextPoint: String = "3.0"): Long {
        // The country is set before the calls that pass manager.country.
        val manager = VelraVioManager.getInstance().apply { country = "ng" }
        socket.connectStomp("games/$game/v1/game")
        socket.connectMultiplier()
        socket.room1Info(manager.country)
        socket.getException()
        socket.getRoundBets(manager.countryCurrency, manager.country)
        // At least 2000 ms left leaves room for the bets the tests send next.
        val waiting = await { tick()?.takeIf { it.messageType == "ROUND_WAITING" && it.millisLeft >= 2000 } }
        // Set only after a waiting round is seen; the tests then expect the round's house
        // coefficient to equal this value.
        System.setProperty("standin.crash.nextPoint.$game", nextPoint)
        // The id of the waiting round, which the tests' bets and cash-outs name.
        return waiting.roundId
    }

    /**
     * Null until the first multiplier message arrives; each call parses the latest raw JSON again,
     * so the result is a snapshot.
     */
    private fun tick(): MultiplierResponse? =
        socket.observeMultiplier().value?.let { Gson().fromJson(it, MultiplierResponse::class.java) }

    private fun refusal(): String {
        val last = socket.observeException().value
        // The value from before the send is kept, so only a later value that differs from it
        // counts, and its "message" field is returned.
        return await { socket.observeException().value?.takeIf { it != last } }.let { JSONObject(it).getString("message") }
    }

    private fun <T : Any> await(value: () -> T?): T {
        // a round of the stand-in rises as e^(t / 6 s) to a drawn point with no cap: the next may open a minute later
        val end = System.currentTimeMillis() + 90_000
        while (System.currentTimeMillis() < end) {
            // Runs what is queued on the main looper, where LiveData values are set, without
            // moving its clock.
            shadowOf(Looper.getMainLooper()).idle()
            // Returns the first non-null result; otherwise waits 10 ms for other threads and tries
            // again, for up to 90 s.
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing came")
    }

    /**
     * RUNNING means the request is still in flight; a success or a failure both end the wait, and
     * callers' !! on data then fail the test on error.
     */
    private fun <T> settled(data: LiveData<LoadingState<T>>): LoadingState<T> =
        await { data.value?.takeIf { it.status != Status.RUNNING } }

    private fun balance(): Double = JSONObject(get("crash/v1/user/wallet_info")).getJSONObject("data").getDouble("balance")

    /**
     * A blocking GET with a new client per call, authorised by the signed-in user's token; it
     * returns the raw body.
     */
    private fun get(path: String): String {
        val call = Request.Builder().url(StandIn.baseUrl() + path)
            .header("Authorization", "Bearer " + VelraVioManager.getInstance().user!!.accessToken).build()
        return OkHttpClient().newCall(call).execute().body!!.string()
    }
}
