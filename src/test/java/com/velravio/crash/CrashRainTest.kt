package com.velravio.crash

import com.velravio.framesWithTheClock
import android.app.Activity
import android.os.Looper
import android.view.View
import com.elnetia.standin.StandIn
import com.velravio.aggregator.R
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.GameLauncher
import com.velravio.commons.views.GameMainActivity
import com.velravio.commons.views.RainV2Fragment
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.signIn
import com.velravio.tap
import org.robolectric.annotation.Config
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CrashRainTest {

    private var host: ActivityController<GameMainActivity>? = null

    @Before
    fun setUp() {
        framesWithTheClock()
        VelraVioManager.init(RuntimeEnvironment.getApplication())
        signIn()
    }

    @After
    fun tearDown() {
        host?.close()
        shadowOf(Looper.getMainLooper()).idle()
        VelraVioManager.getInstance().setUserAccount(null)
    }

    @Test
    fun aRainAnnouncedOnTheGamesRainTopicCountsDownInTheCloudAndIsClaimedOnceFromTheRainPanel() {
        // the stand-in announces a new rain of sporty-jet on its rain topic when the game subscribes, starting in 15 s (under
        // load the opening can take over 8 s, and the rain was then on before the test looked for it upcoming)
        System.setProperty("standin.rain.new.sporty-jet", "15")
        val game = open()
        val activity = game.requireActivity()

        // upcoming: the cloud with the countdown to its start
        val rain = await({ "rain topic ${game.rainTopicResponse}" }) { game.rainTopicResponse?.takeIf { it.messageType == "upcoming" } }
        await { game.gameViewModel.rainDuration.value.takeIf { it.matches(Regex("00:0[0-8]")) } }
        assertTrue(game.gameViewModel.showRainUpcoming.value)
        assertFalse(game.gameViewModel.showRainActive.value)

        // the cloud opens the rain panel over the game, counting down too
        game.openRain()
        val panel = await { activity.supportFragmentManager.fragments.filterIsInstance<RainV2Fragment>().firstOrNull()?.takeIf { it.isResumed } }
        await { panel.binding.textTimer.text.takeIf { it.isNotEmpty() } }
        assertEquals(View.VISIBLE, panel.binding.nextRainTimerLayout.visibility)

        // it starts: the topic says active, the cloud turns active and the panel offers the claim
        await { game.gameViewModel.showRainActive.value.takeIf { it } }
        await { panel.binding.claimRainButton.takeIf { it.visibility == View.VISIBLE } }
        assertEquals("50", panel.binding.giftsLeftCount.text.toString())

        // a claim goes over the game's socket; the answer shows the gift claimed, and the limit (one) is reached
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the button takes one click a second
        tap(panel.binding.claimRainButton)
        await { panel.binding.layoutCongoRainText.takeIf { it.visibility == View.VISIBLE } }
        assertFalse(panel.binding.claimRainButton.visibility == View.VISIBLE)
        assertTrue(panel.binding.youHaveClaimed.text.isNotEmpty())
        assertEquals(1, claimInfo(rain.id).getInt("claimCount"))
        await { game.rainTopicResponse?.takeIf { it.claimCount == 1 } }
    }

    private fun open(): CrashFragment {
        val lobby = Robolectric.buildActivity(Activity::class.java).setup().get()
        GameLauncher().launchGame(GameDetails(id = 12, name = "sporty-jet"), lobby, null, 0, "lobby")
        host = Robolectric.buildActivity(GameMainActivity::class.java, shadowOf(lobby).nextStartedActivity).setup().visible()
        return host!!.get().supportFragmentManager.findFragmentById(R.id.main_game_container) as CrashFragment
    }

    private fun claimInfo(rainId: Long): JSONObject {
        val call = Request.Builder().url(StandIn.baseUrl() + "games-campaign/v1/rain/$rainId/claim-info")
            .header("sf-access-token", VelraVioManager.getInstance().user!!.accessToken!!).build()
        return JSONObject(OkHttpClient().newCall(call).execute().body!!.string()).getJSONObject("data")
    }

    private fun <T : Any> await(seen: () -> String = { "" }, value: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing came; seen: ${seen()}")
    }
}
