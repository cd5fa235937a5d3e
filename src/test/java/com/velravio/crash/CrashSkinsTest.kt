/*
 * Plays one real round in each of two crash-game skins under Robolectric and checks the money
 * against the wallet that the server reports over HTTP. open launches the game through
 * GameLauncher from a bare lobby activity and returns the CrashFragment in the game host, and bet
 * stakes a chip by tapping named nodes in the bet view. Before each stake, bet sets a system
 * property keyed by the game slug, which the tests' comments tie to where the round stops. Every
 * wait goes through await, which advances the main looper in 50 ms steps until the lambda gives a
 * non-null value. Each host goes into hosts, so tearDown can close it.
 */
package com.velravio.crash

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.elnetia.standin.StandIn
import com.esotericsoftware.spine.android.SpineView
import com.velravio.aggregator.R
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.GameLauncher
import com.velravio.commons.views.GameMainActivity
import com.velravio.crash.constant.Constants
import com.velravio.crazyrider.views.CrazyRiderFragment
import com.velravio.framesWithTheClock
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.signIn
import com.velravio.sportyjet.views.SportyJetFragment
import okhttp3.OkHttpClient
import okhttp3.Request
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The crash engine's skins: each lobby tile opens the skin's own fragment, which draws its scene over the engine's round. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CrashSkinsTest {
    /**
     * Every controller built by open is added here, so tearDown can close each one before the
     * account is cleared.
     */
    private val hosts = mutableListOf<ActivityController<GameMainActivity>>()

    @Before
    fun setUp() {
        VelraVioManager.init(RuntimeEnvironment.getApplication())
        signIn()
        framesWithTheClock()
    }

    @After
    fun tearDown() {
        // Hosts are closed first and the looper is then idled, so callbacks posted while closing
        // run before the user account is set to null.
        hosts.forEach { it.close() }
        shadowOf(Looper.getMainLooper()).idle()
        VelraVioManager.getInstance().setUserAccount(null)
    }

    @Test
    fun sportyJetsTileOpensTheJetSceneWhereAStakeIsCashedOutIntoTheBalance() {
        val game = open("sporty-jet")
        assertTrue(game is SportyJetFragment)
        // The round is pushed to 3.0, so the cash-out below lands somewhere between the 1.2 the
        // next wait asks for and the 3.0 ceiling.
        val before = bet(game, "sporty-jet", 100, "3.0")
        // the jet (the CMS's spine export) flies while the round runs; the panel's cash-out pays stake x multiplier
        await { game.multiplierResponse?.takeIf { it.messageType == Constants.ROUND_ONGOING && it.currentMultiplier!!.toDouble() >= 1.2 } }
        // Waits until a SpineView turns up anywhere under multiplierView; spine returns null until
        // then, and await keeps polling.
        await { spine(game.binding!!.multiplierView) }
        await { node(game.binding!!.betView, "betbutton_cashout") }
        tapNode(game.binding!!.betView, "betbutton_cashout")
        // The wait ends on any payout, which is anything above the post-bet balance; paid is what
        // came back. For example, 1000 before, 900 after the bet and a cash-out at 1.5 gives 1050,
        // so paid is 150.
        val paid = await { balance().takeIf { it > before - 100 } } - (before - 100)
        // paid / 100 is the multiplier the stake was cashed at. It is at least 1.2 because the
        // cash-out was tapped only after an ongoing message of 1.2 or more, and it is under 3.0
        // because the round stops there.
        assertTrue(paid / 100 >= 1.2 && paid / 100 < 3.0)
    }

    @Test
    fun crazyRidersTileOpensTheRiderSceneWhereAStakeIsLostAtTheCrash() {
        val game = open("crazy-rider")
        assertTrue(game is CrazyRiderFragment)
        val before = bet(game, "crazy-rider", 50, "1.3")
        // the rider (the CMS's spine export) over the desert; the round crashes at 1.30 and takes the stake
        await { spine(game.binding!!.multiplierView) }
        // The round id is taken after the bet, so the crash wait below matches this round and not
        // a crash message from an earlier one.
        val round = game.betContainerState.roundId
        await { game.multiplierResponse?.takeIf { it.roundId == round && it.crashed } }
        // After the crash, the panel's state has to drop betPlaced before the balance is checked.
        await { game.betContainerState.takeIf { !it.betPlaced } }
        // Only the 50 taken by the bet is missing; the crash paid nothing back.
        assertEquals(before - 50, balance(), 1e-6)
    }

    /** Stakes the first panel's chip [stake] on the next round, which rises to [point]; the balance before the bet. */
    private fun bet(game: CrashFragment, slug: String, stake: Int, point: String): Double {
        await { game.betContainerState.detailResponse.betIndex.takeIf { it == 1 } }
        // A waiting-phase message with at least 2000 ms left leaves time for the chip and bet taps
        // to land before the round starts.
        await { game.multiplierResponse?.takeIf { it.messageType == Constants.ROUND_WAITING && it.millisLeft >= 2000 } }
        System.setProperty("standin.crash.nextPoint.$slug", point)
        val before = balance()
        // Chip nodes are named by stake and the 1 suffix, so a stake of 100 looks for chip_100_1.
        await { node(game.binding!!.betView, "chip_${stake}_1") }
        tapNode(game.binding!!.betView, "chip_${stake}_1")
        tapNode(game.binding!!.betView, "betbutton_bet")
        // Returns only once the server balance has dropped by exactly the stake (within 1e-6), so
        // the bet is known to be accepted.
        await { balance().takeIf { Math.abs(it - (before - stake)) < 1e-6 } }
        return before
    }

    /**
     * Depth-first search that returns the first SpineView in view or its descendants, or null when
     * there is none.
     */
    private fun spine(view: View): SpineView? = when (view) {
        is SpineView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { spine(view.getChildAt(it)) }
        else -> null
    }

    /**
     * launchGame is given a plain lobby activity; the intent it starts is taken from that
     * activity's shadow and used to build GameMainActivity, which is then set up and made visible.
     * Both skins use game id 12, and the slug alone decides which fragment the tests get.
     */
    private fun open(slug: String): CrashFragment {
        val lobby = Robolectric.buildActivity(Activity::class.java).setup().get()
        GameLauncher().launchGame(GameDetails(id = 12, name = slug), lobby, null, 0, "lobby")
        val host = Robolectric.buildActivity(GameMainActivity::class.java, shadowOf(lobby).nextStartedActivity).setup().visible()
            .also { hosts += it }.get()
        // Throws ClassCastException if the container holds anything but a CrashFragment.
        return host.supportFragmentManager.findFragmentById(R.id.main_game_container) as CrashFragment
    }

    /**
     * Allows up to 90 s of wall-clock time. Each pass advances the looper by 50 ms of virtual
     * time, then sleeps 10 ms of real time so that work on other threads can move on, and throws
     * AssertionError if no value appears.
     */
    private fun <T : Any> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 90_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing came")
    }

    /**
     * Reads data.balance from the crash wallet endpoint with a bearer token; it fails with a
     * NullPointerException if no user or body is present.
     */
    private fun balance(): Double {
        val call = Request.Builder().url(StandIn.baseUrl() + "crash/v1/user/wallet_info")
            .header("Authorization", "Bearer " + VelraVioManager.getInstance().user!!.accessToken).build()
        return JSONObject(OkHttpClient().newCall(call).execute().body!!.string()).getJSONObject("data").getDouble("balance")
    }
}
