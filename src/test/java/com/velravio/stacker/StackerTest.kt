package com.velravio.stacker

import account.UserAccount
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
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
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The stacker, opened in a game's place as the campaign's vault button opens it, plays its free game over the socket to its end. */
@RunWith(RobolectricTestRunner::class)
class StackerTest {

    /** The stand-in's CMS gives the stacker its placeholder artwork (set in the server's own State, in the system class loader). */
    @Before
    fun stackerArtwork() {
        val state = ClassLoader.getSystemClassLoader().loadClass("com.elnetia.standin.State")
        @Suppress("UNCHECKED_CAST")
        val configs = state.getField("configs").get(state.getMethod("get").invoke(null)) as MutableMap<String, String>
        configs["cms.sg_stacker_game.android_spine"] = StandIn.baseUrl() + "standin/media/stacker-spine.zip"
    }

    private var controller: ActivityController<GameMainActivity>? = null

    @After
    fun tearDown() {
        controller?.close()
        // What the teardown hands to the main thread runs now: a Compose dispatch still queued when the test ends is
        // dropped with the looper, and Compose's main dispatcher then waits for it in every later test of this JVM.
        shadowOf(Looper.getMainLooper()).idle()
        VelraVioManager.getInstance().setUserAccount(null)
    }

    @Test
    fun theStackerOpenedInAGamesPlacePlaysARoundOverTheSocketToItsEnd() {
        signIn()
        val stacker = openInAGamesPlace()
        val before = gifts().length()

        // the free game: its dialog, then start, then a press per row (each answered over the socket) until it ends
        await(60_000) { clickables(stacker.view).firstOrNull { node -> (listOf(node) + node.children).any { "Play now" in textOf(it) } } }.click()
        stackButton(stacker.view).click()
        val end = await(90_000) {
            texts(stacker.view).firstOrNull { it.startsWith("Reward won") || it.startsWith("Game over") } ?: run {
                idle(1_000)
                enabledStackButton(stacker.view)?.click()
                null
            }
        }
        // the game ended on the server too (finished; claimed when it won)
        assertTrue(status().getString("gameStatus") in setOf("READY_TO_CLAIM", "ALL_REWARDS_CLAIMED"))
        // a reward won, claimed, is the player's gift (of red-black, whose vault opens the stacker)
        if (end.startsWith("Reward won")) await { gifts().takeIf { it.length() > before } }
    }

    @Test
    fun theHowToPlayButtonOpensTheStepsOfTheGame() {
        signIn()
        val stacker = openInAGamesPlace()
        // the menu's image buttons over the artwork: sound, then how to play
        await(60_000) { clickables(stacker.view).filter { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") }.getOrNull(1) }.click()
        await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { rootTexts(it.window!!.decorView).firstOrNull { t -> t == "How to play title" } } }
    }

    /** Opens a game from its lobby tile, then the stacker in its place, as the campaign's vault button does (CampaignUIUtils). */
    private fun openInAGamesPlace(): StackerFragment {
        val lobby = Robolectric.buildActivity(Activity::class.java).setup().get()
        GameLauncher().launchGame(GameDetails(id = 8, name = "the-goldmine"), lobby, null, 0, "lobby")
        val host = Robolectric.buildActivity(GameMainActivity::class.java, shadowOf(lobby).nextStartedActivity).setup().visible()
            .also { controller = it }.get()
        host.supportFragmentManager.beginTransaction()
            .replace(R.id.main_game_container, StackerFragment.newInstance(CommonGameDetails(id = 8, name = "the-goldmine", displayName = "The Goldmine")))
            .commit()
        return await { host.supportFragmentManager.findFragmentById(R.id.main_game_container) as? StackerFragment }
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

    /** The stack button: the artwork's one button with neither a label nor an image (the menu buttons are images, back is "<"), while enabled. */
    private fun enabledStackButton(view: View?): SemanticsNode? = clickables(view).firstOrNull {
        it.config.getOrNull(SemanticsProperties.Disabled) == null && it.children.isEmpty() &&
            it.config.getOrNull(SemanticsProperties.ContentDescription) == null
    }

    private fun stackButton(view: View?): SemanticsNode = try {
        await { enabledStackButton(view) }
    } catch (e: AssertionError) {
        throw AssertionError("no stack button among ${clickables(view).map { it.boundsInRoot }} (texts ${texts(view)})", e)
    }

    private fun SemanticsNode.click() {
        config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun nodes(view: View?): List<SemanticsNode> {
        val root = (view as? ComposeView)?.getChildAt(0) as? ViewRootForTest ?: return emptyList()
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        return all(root.semanticsOwner.unmergedRootSemanticsNode)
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
