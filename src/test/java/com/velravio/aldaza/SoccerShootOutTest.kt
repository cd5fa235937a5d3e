/*
 * Drives the soccer shoot-out screens under Robolectric, signed in through SignedInScreenTest,
 * which closes every controller added to opened after each test. One test plays a paid game from
 * the mode menu: it places the stake, kicks, then either cashes out or loses, and checks the
 * server balance read with balance() at each step. Other tests cover StakeLayout.checkStake and
 * the stake panel's refusal, a resumed session whose config answer must not offer a stake, the
 * menu's rules and sound setting, and the practice leaderboard icon. waitFor runs the main looper
 * until a condition holds, and game surfaces get their holder callbacks by hand, with
 * surfaceDestroyed always in a finally block.
 */
package com.velravio.aldaza

import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elnetia.plugin.flickball.activities.IntroductionActivity
import com.elnetia.plugin.flickball.activities.LeaderBoardActivity
import com.elnetia.plugin.flickball.activities.SettingsActivity
import com.elnetia.standin.StandIn
import com.velravio.aggregator.R
import com.velravio.aldaza.activities.GameActivity
import com.velravio.aldaza.activities.GameModeActivity
import com.velravio.aldaza.model.GameConfig
import com.velravio.aldaza.model.OngoingGameSessionData
import com.velravio.aldaza.presenter.GamePresenter
import com.velravio.aldaza.presenter.GamePresenterEngine
import com.velravio.aldaza.storage.GameDataStorage
import com.velravio.aldaza.storage.UserSessionStorage
import com.velravio.aldaza.widget.StakeLayout
import com.velravio.aldaza.widget.StatusBarLayout
import com.velravio.balance
import com.velravio.commons.VelraVioManager
import com.velravio.SignedInScreenTest
import com.velravio.tap
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * At xhdpi, twice the dp size, 360 by 640 dp gives a 720 by 1280 px screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SoccerShootOutTest : SignedInScreenTest() {

    /** Drawn as a device draws (native graphics): the surface decodes its art as bitmaps. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPaidGameTakesTheStakeShootsAndPaysTheDrawnResult() {
        val menu = Robolectric.buildActivity(GameModeActivity::class.java).setup().also { opened += it }.get()
        tap(menu.findViewById<View>(R.id.btn_play)!!)
        // The intent that the play button started; building GameActivity from it gives the game
        // the extras the menu chose.
        val intent = shadowOf(menu).nextStartedActivity
        val game = Robolectric.buildActivity(GameActivity::class.java, intent).setup().also { opened += it }.get()
        val stake = game.binding.layoutStake.root
        // The stake panel must be shown and its balance text loaded before taps, because tap()
        // refuses views that are not shown.
        waitFor { stake.visibility == View.VISIBLE && game.binding.layoutStake.balance.text.isNotEmpty() }
        val before = balance()

        tap(game.binding.layoutStake.betCoin3)
        // The third coin sets the stake to 100.
        assertEquals("100", stake.stake)
        tap(game.binding.layoutStake.btnPlaceBet.root)
        waitFor { stake.visibility == View.GONE }
        // The panel hides once the bet is placed, and the server balance is then 100 lower.
        assertEquals(before - 100.0, balance(), 1e-6)

        val surface = game.binding.gameSurfaceView
        // Robolectric gives the surface no holder callbacks of its own, so they are called here:
        // size first, then creation, paired with surfaceDestroyed in finally.
        surface.surfaceChanged(surface.holder, 0, surface.width, surface.height)
        surface.surfaceCreated(surface.holder)
        try {
            kick(surface)
            val cashOut = game.binding.layoutCashOut.root
            val result = game.binding.layoutMaximumStreak.root
            // A goal brings up the cash-out panel and a miss brings up the result panel, so either
            // one ends the wait.
            waitFor { cashOut.visibility == View.VISIBLE || result.visibility == View.VISIBLE }
            if (cashOut.visibility == View.VISIBLE) {
                // a goal pays 1.5 times the stake on cash-out; the panel offers the 2nd shot, which pays 2 times
                assertEquals("2nd shot", game.binding.layoutCashOut.shotRound.text.toString())
                // The next win offered is 2 times the stake of 100, which is 200.0.
                assertEquals("200.0", game.binding.layoutCashOut.ssCashOutNextWinAmount.text.toString())
                tap(game.binding.layoutCashOut.btnCashOut.root)
                waitFor { result.visibility == View.VISIBLE }
                assertEquals("150.0", game.binding.layoutMaximumStreak.cashoutAmount.text.toString())
                // Cashing out pays 1.5 times 100, which is 150, so the balance ends at before
                // minus 100 plus 150, that is before plus 50.
                assertEquals(before + 50.0, balance(), 1e-6)
            } else {
                // a miss ends the game: the stake is lost
                assertEquals(View.VISIBLE, game.binding.layoutMaximumStreak.smallCelebration.visibility)
                assertEquals(before - 100.0, balance(), 1e-6)
            }
            // the next game starts from the stake panel
            tap(game.binding.layoutMaximumStreak.customBtnNext.root)
            assertEquals(View.VISIBLE, stake.visibility)
            // which shows the new balance
            val after = balance()
            // The balance text may carry thousands commas, so they are removed before the value is
            // parsed; for example "1,250.5" becomes 1250.5 and is compared with the server's
            // figure.
            waitFor { game.binding.layoutStake.balance.text.toString().replace(",", "").toDoubleOrNull() == after }
        } finally {
            surface.surfaceDestroyed(surface.holder)
        }
    }

    @Test
    fun aStakeIsRefusedWhenEmptyOutOfLimitsOrOverTheBalance() {
        // A config with a minimum of 10 and a maximum of 10000, read by Gson.
        val config = com.google.gson.Gson().fromJson(
            """{"currency":"NGN","choices":["10"],"maxStreak":5,"minBetAmount":"10","maxBetAmount":"10000"}""",
            GameConfig::class.java,
        )
        // checkStake takes the stake, the config and the balance as strings, and returns a string
        // resource id for a refusal or 0 when the stake is accepted.
        assertEquals(R.string.sg_sporty_soccer_stake_empty, StakeLayout.checkStake("", config, "500"))
        assertEquals(R.string.sg_sporty_soccer_stake_min, StakeLayout.checkStake("5", config, "500"))
        // 20000 is over the maximum of 10000 even though the balance of 50000 would cover it, so
        // the limit check comes first.
        assertEquals(R.string.sg_sporty_soccer_stake_max, StakeLayout.checkStake("20000", config, "50000"))
        assertEquals(R.string.sg_sporty_soccer_insufficient_balance, StakeLayout.checkStake("600", config, "500"))
        // A stake equal to the balance, 500 against 500, is accepted.
        assertEquals(0, StakeLayout.checkStake("500", config, "500"))

        // the panel shows the refusal and places nothing
        val game = Robolectric.buildActivity(GameActivity::class.java, GameActivity.createIntent(RuntimeEnvironment.getApplication(), false)).setup().also { opened += it }.get()
        val stake = game.binding.layoutStake.root
        waitFor { stake.visibility == View.VISIBLE && game.binding.layoutStake.balance.text.isNotEmpty() }
        // The stake is set directly and the click is sent with performClick, so no touch is needed
        // to reach the button.
        stake.stake = "5"
        game.binding.layoutStake.btnPlaceBet.root.performClick()
        assertEquals("The minimum stake is 10", game.binding.layoutStake.tvErrorMsg.text.toString())
        assertEquals(View.VISIBLE, stake.visibility)
    }

    @Test
    fun aResumedPaidGameOffersNoStakeWhenItsConfigAnswersBeforeItsShots() {
        val game = Robolectric.buildActivity(GameActivity::class.java, GameActivity.createIntent(RuntimeEnvironment.getApplication(), true)).setup().also { opened += it }.get()
        // A proxy that answers every call with null, so the presenter runs without a working
        // engine.
        val engine = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GamePresenterEngine::class.java)) { _, _, _ -> null } as GamePresenterEngine
        val presenter = GamePresenter(game, engine)
        presenter.onApiGetOngoingSessionResult(OngoingGameSessionData(true, "session-1", "10001"))
        presenter.onApiGetGameConfigResult(com.google.gson.Gson().fromJson("""{"currency":"NGN","choices":["10"],"maxStreak":5}""", GameConfig::class.java))
        // The session answer comes before the config answer, and after both the stake panel is
        // expected to stay hidden.
        assertEquals(View.GONE, game.binding.layoutStake.root.visibility)
    }

    @Test
    fun theMenuOpensTheRulesAndTheSettingsKeepTheSoundChoice() {
        val menu = Robolectric.buildActivity(GameModeActivity::class.java).setup().also { opened += it }.get()
        menu.findViewById<View>(R.id.btn_rules)!!.performClick()
        val rules = Robolectric.buildActivity(IntroductionActivity::class.java, shadowOf(menu).nextStartedActivity).setup().also { opened += it }.get()
        val list = rules.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The rules list must hold more than one entry.
        assertTrue(list.adapter!!.itemCount > 1)

        menu.findViewById<View>(R.id.btn_settings)!!.performClick()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(menu).nextStartedActivity).setup().also { opened += it }.get()
        settings.findViewById<View>(R.id.switch_sound)!!.performClick()
        // One click on the sound switch must leave the stored sound choice off.
        assertEquals(false, GameDataStorage.getSoundToggle(settings))
    }

    @Test
    fun practiceShowsTheBestStreakInTheStatusBarWhoseIconOpensTheLeaderboard() {
        // the player, signed in to the game's server, holds a best streak of 4 on the practice leaderboard
        val soccer = JSONObject(OkHttpClient().newCall(Request.Builder().url(StandIn.baseUrl() + "patron/s-soccer-account")
            .header("Authorization", "Bearer " + VelraVioManager.getInstance().user!!.accessToken).build()).execute().body!!.string())
        val session = JSONObject(OkHttpClient().newCall(Request.Builder().url(StandIn.baseUrl() + "api/authenticate")
            .header("X-Auth-Token", soccer.getJSONObject("data").getString("token")).post("".toRequestBody()).build()).execute().body!!.string())
        val token = session.getString("accessToken")
        // Posts a practice score of 4, and the response is closed since only the server's state
        // matters.
        OkHttpClient().newCall(Request.Builder().url(StandIn.baseUrl() + "api/practice/leaderboard").header("Authorization", "Bearer $token")
            .post("""{"score":4}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
        // Stored so that the game calls its server with this token.
        UserSessionStorage.setOpenNetAccessToken(token, RuntimeEnvironment.getApplication())
        // This test's controllers are not added to opened, so the finally block closes them
        // itself.
        val menu = Robolectric.buildActivity(GameModeActivity::class.java).setup()
        menu.get().findViewById<View>(R.id.btn_practice)!!.performClick()
        val controller = Robolectric.buildActivity(GameActivity::class.java, shadowOf(menu.get()).nextStartedActivity).setup()
        val game = controller.get()
        val surface = game.binding.gameSurfaceView
        try {
            // the leaderboard answers before the surface has its size; once it has, the bar with the best streak stands
            // over the surface's top, its icon at the right end
            waitFor { game.presenter.engine.highScore == 4 }
            // The surface gets a 1080 by 1920 size only after the high score has arrived, the
            // order the comment above describes.
            surface.surfaceChanged(surface.holder, 0, 1080, 1920)
            // A bar inflated on its own and laid out at 1080 px wide from (0, 0) gives the icon
            // rectangle, whose centre is then used as the touch point on the surface.
            val bar = LayoutInflater.from(game).inflate(R.layout.sg_ss_layout_status_bar, null) as StatusBarLayout
            bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), ViewGroup.LayoutParams.WRAP_CONTENT)
            bar.layout(0, 0, bar.measuredWidth, bar.measuredHeight)
            val icon = bar.leaderBoardIconRect
            val t = SystemClock.uptimeMillis()
            surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, icon.centerX(), icon.centerY(), 0))
            surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, icon.centerX(), icon.centerY(), 0))
            // the tap is confirmed once the double-tap time has passed
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            val started = shadowOf(game).nextStartedActivity
            // The started intent must target LeaderBoardActivity.
            assertEquals(LeaderBoardActivity::class.java.name, started.component!!.className)
            val board = Robolectric.buildActivity(LeaderBoardActivity::class.java, started).setup()
            assertTrue(board.get().findViewById<RecyclerView>(R.id.recycler_view)!!.adapter != null)
            // The board is not in opened, so it is closed here.
            board.pause().stop().destroy()
        } finally {
            surface.surfaceDestroyed(surface.holder)
            controller.pause().stop().destroy()
            menu.pause().stop().destroy()
        }
    }

    /**
     * A flick from the surface's bottom centre upward over 20 ms; on a 1000 px tall surface, y
     * goes 900, then 600, then 300.
     */
    private fun kick(surface: View) {
        val x = surface.width / 2f
        val y = surface.height - 100f
        val t = SystemClock.uptimeMillis()
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 300, 0))
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y - 600, 0))
    }

    /**
     * idle runs only the main-looper tasks due now, without moving the looper's clock, and the 10
     * ms sleep lets work on other threads, such as network calls, finish. The wait gives up after
     * 15 s of real time.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }
}
