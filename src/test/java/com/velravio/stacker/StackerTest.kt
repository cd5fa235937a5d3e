package com.velravio.stacker

import account.UserAccount
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.elnetia.standin.StandIn
import com.velravio.aggregator.R
import com.velravio.common.business.CommonGameDetails
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.GameLauncher
import com.velravio.commons.views.GameMainActivity
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.redblack.views.fragments.RedBlackFragment
import com.velravio.commons.components.SGConfirmDialogFragment
import com.velravio.aDevicesOwnId
import com.velravio.tap
import com.velravio.tapAt
import com.velravio.common.framework.datastore.PreferenceDataStoreImpl
import com.velravio.redblack.hasSeenTheOnboarding
import com.velravio.stacker.presentation.extension.formatReward
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.Locale

/** The stacker, opened in a game's place as the campaign's vault button opens it, plays its free game over the socket to its end. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StackerTest {

    /** The stand-in's CMS gives the stacker its placeholder artwork (set in the server's own State, in the system class loader). */
    @Before
    fun stackerArtwork() {
        val state = ClassLoader.getSystemClassLoader().loadClass("com.elnetia.standin.State")
        @Suppress("UNCHECKED_CAST")
        val configs = state.getField("configs").get(state.getMethod("get").invoke(null)) as MutableMap<String, String>
        configs["cms.sg_stacker_game.android_spine"] = StandIn.baseUrl() + "standin/media/stacker-spine.zip"
    }

    /** Each test is the player's first stacker game on a fresh install: no game on the stand-in, the steps not yet shown. */
    @Before
    fun aFirstGame() {
        val routes = ClassLoader.getSystemClassLoader().loadClass("com.elnetia.standin.routes.StackerRoutes")
        listOf("GAMES", "CLAIMED").forEach { (routes.getDeclaredField(it).apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear() }
        runBlocking { PreferenceDataStoreImpl(RuntimeEnvironment.getApplication()).putBoolean("how_to_play_shown", false) }
    }

    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        opened.asReversed().forEach { it.close() }
        System.clearProperty("standin.campaign.rewardType")
        // What the teardown hands to the main thread runs now: a Compose dispatch still queued when the test ends is
        // dropped with the looper, and Compose's main dispatcher then waits for it in every later test of this JVM.
        shadowOf(Looper.getMainLooper()).idle()
        VelraVioManager.getInstance().setUserAccount(null)
    }

    @Test
    fun theStackerOpenedFromRedBlacksVaultPlaysARoundStackedByTapsToItsEndAndGoesBackToTheGame() {
        // the stand-in's campaign rewards with the stacker: red-black shows the vault button
        System.setProperty("standin.campaign.rewardType", "STACKER_GAME")
        signIn()
        aDevicesOwnId()
        // a device on for a while: Robolectric's clock starts 100 ms after boot, and the offer's buttons (SafeClickListener)
        // drop every tap in the first second after boot
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
        // the player has seen red-black's first-run onboarding, and declines the one-tap offer it makes on opening
        hasSeenTheOnboarding("red-black")
        val host = openFromLobby(GameDetails(id = 1, name = "red-black"))
        val game = await { host.supportFragmentManager.findFragmentById(R.id.main_game_container) as? RedBlackFragment }
        val offer = { host.supportFragmentManager.findFragmentById(R.id.flContent) as? SGConfirmDialogFragment }
        tap(await { offer()?.view }.requireViewById<View>(R.id.button_layout))
        await { true.takeIf { offer() == null } }
        tapNode(await { clickables(game.binding!!.gamesCampaignProgress).firstOrNull() })
        val stacker = await { host.supportFragmentManager.findFragmentById(R.id.main_game_container) as? StackerFragment }
        val before = gifts().length()

        playNow(stacker)
        // start, then a tap on STACK per row (each answered over the socket) until the round ends
        tapNode(stackButton(stacker.view))
        val end = await(90_000) {
            texts(stacker.view).firstOrNull { it.startsWith("Reward won") || it.startsWith("Game over") } ?: run {
                idle(600)
                enabledStackButton(stacker.view)?.let(::tapNode)
                null
            }
        }
        // the game ended on the server too (finished; claimed when it won)
        assertTrue(status().getString("gameStatus") in setOf("READY_TO_CLAIM", "ALL_REWARDS_CLAIMED"))
        // a reward won, claimed, is the player's gift (of red-black, whose vault opens the stacker)
        if (end.startsWith("Reward won")) await { gifts().takeIf { it.length() > before } }
        // the end dialog's button goes back to the game the vault was opened from
        val back = await { clickables(stacker.view).firstOrNull { node -> node.children.any { "Return to game" in textOf(it) } } }
        tapNode(back)
        await { host.supportFragmentManager.findFragmentById(R.id.main_game_container) as? RedBlackFragment }
    }

    @Test
    fun theHowToPlayButtonOpensTheStepsOfTheGame() {
        signIn()
        val stacker = openInAGamesPlace()
        playNow(stacker)
        // the menu's image buttons over the artwork: sound, then how to play
        await(60_000) { clickables(stacker.view).filter { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") }.getOrNull(1) }.let(::tapNode)
        await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { rootTexts(it.window!!.decorView).firstOrNull { t -> t == "How to play title" } } }
        // closed, the steps leave the stacker's "<", which goes back to the game it was opened from
        closeSteps()
        val host = stacker.requireActivity() as GameMainActivity
        tapNode(clickables(stacker.view).first { node -> node.children.any { textOf(it) == "<" } })
        await { host.supportFragmentManager.findFragmentById(R.id.main_game_container)?.takeIf { it !is StackerFragment } }
    }

    @Test
    fun aWholeRewardOnADeviceWritingDecimalCommasShowsNoBareComma() {
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            assertEquals("12", formatReward(12.0))
        } finally {
            Locale.setDefault(locale)
        }
    }

    /** The free game's dialog: its "Play now", then the steps of the game it shows once, closed. */
    private fun playNow(stacker: StackerFragment) {
        val playNow = await(60_000) { clickables(stacker.view).firstOrNull { node -> (listOf(node) + node.children).any { "Play now" in textOf(it) } } }
        tapNode(playNow)
        await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        closeSteps()
    }

    /** Closes the steps of the game by their close button. */
    private fun closeSteps() {
        val steps = ShadowDialog.getLatestDialog()
        tapNode(await { nodes(steps.window!!.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Dismiss") } })
        await { true.takeIf { !steps.isShowing } }
    }

    /** Opens a game from its lobby tile, then the stacker in its place, as the campaign's vault button does (CampaignUIUtils). */
    private fun openInAGamesPlace(): StackerFragment {
        val host = openFromLobby(GameDetails(id = 8, name = "the-goldmine"))
        host.supportFragmentManager.beginTransaction()
            .replace(R.id.main_game_container, StackerFragment.newInstance(CommonGameDetails(id = 8, name = "the-goldmine", displayName = "The Goldmine")))
            .commit()
        return await { host.supportFragmentManager.findFragmentById(R.id.main_game_container) as? StackerFragment }
    }

    /** Opens [game] as the lobby does, from its launcher row in the game host, and gives the host. */
    private fun openFromLobby(game: GameDetails): GameMainActivity {
        val lobby = Robolectric.buildActivity(Activity::class.java).setup().also { opened += it }.get()
        GameLauncher().launchGame(game, lobby, null, 0, "lobby")
        return Robolectric.buildActivity(GameMainActivity::class.java, shadowOf(lobby).nextStartedActivity).setup().visible().also { opened += it }.get()
    }

    /** The texts of the Compose roots in a window's views (a Compose dialog is a window of its own). */
    private fun rootTexts(view: View): List<String> = when (view) {
        is ViewRootForTest -> {
            fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
            all(view.semanticsOwner.unmergedRootSemanticsNode).map(::textOf).filter { it.isNotEmpty() }
        }
        is ViewGroup -> (0 until view.childCount).flatMap { rootTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The stack button, by its word, while enabled. */
    private fun enabledStackButton(view: View?): SemanticsNode? = clickables(view).firstOrNull {
        it.config.getOrNull(SemanticsProperties.Disabled) == null && it.children.any { child -> textOf(child) == "STACK" }
    }

    private fun stackButton(view: View?): SemanticsNode = try {
        await { enabledStackButton(view) }
    } catch (e: AssertionError) {
        throw AssertionError("no stack button among ${clickables(view).map { it.boundsInRoot }} (texts ${texts(view)})", e)
    }

    /**
     * A finger's tap at the centre of [node], dispatched to its window (the game's or a dialog's), once [node] is laid out:
     * a node just composed is 0x0 until its window's next drawn frame lays it out, and Robolectric draws none (the end
     * dialog's "Return to game" was tapped at 0,0, on the scrim), so the window is laid out first, as Compose's test rule does.
     */
    private fun tapNode(node: SemanticsNode) {
        val root = node.root as ViewRootForTest
        val centre = await { root.measureAndLayoutForTest(); node.boundsInWindow.takeIf { it.width > 0 && it.height > 0 } }.center
        tapAt(root.view.rootView, centre.x, centre.y)
    }

    /** The Compose nodes under [view] (a ComposeView, or a window's root holding one). */
    private fun nodes(view: View?): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> {
            fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
            all(view.semanticsOwner.unmergedRootSemanticsNode)
        }
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun clickables(view: View?) = nodes(view).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }

    private fun textOf(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    private fun texts(view: View?): List<String> = nodes(view).map(::textOf).filter { it.isNotEmpty() }

    private fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(10)
        }
    }

    private fun <T : Any> await(ms: Long = 30_000, value: () -> T?): T {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing came")
    }

    private val http = OkHttpClient()

    private fun status(): JSONObject {
        val request = Request.Builder().url(StandIn.baseUrl() + "sporty-stackers/v1/round/status")
            .header("sf-access-token", VelraVioManager.getInstance().user!!.accessToken!!).build()
        return JSONObject(http.newCall(request).execute().body!!.string()).getJSONObject("data")
    }

    private fun gifts() = JSONObject(http.newCall(Request.Builder().url(StandIn.baseUrl() + "red-black/v1/promotion/gifts")
        .header("sf-access-token", VelraVioManager.getInstance().user!!.accessToken!!).build()).execute().body!!.string())
        .getJSONObject("data").getJSONArray("entityList")

    private fun signIn() {
        val body = """{"account":"10001","password":"standin1"}""".toRequestBody("application/json".toMediaType())
        val reply = http.newCall(Request.Builder().url(StandIn.baseUrl() + "patron/account/login").post(body).build()).execute()
        val token = JSONObject(reply.body!!.string()).getJSONObject("data").getString("accessToken")
        VelraVioManager.getInstance().setUserAccount(UserAccount("10001", token))
    }
}
