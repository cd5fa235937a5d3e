package com.velravio.compose.campaign.utils

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.velravio.aggregator.R
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.GameLauncher
import com.velravio.commons.views.GameMainActivity
import com.velravio.commons.viewmodels.GamesCampaignSocketViewModel
import com.velravio.compose.campaign.CampaignBottomSheetDialog
import com.velravio.compose.campaign.CampaignEndDialog
import com.velravio.compose.lobbyv2.models.UIStatus
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.redblack.views.fragments.RedBlackFragment
import com.velravio.signIn
import com.velravio.sportyherov1.utils.GamesCampaignCustomStompClient
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import ua.naiksoftware.stomp.Stomp
import ua.naiksoftware.stomp.dto.StompHeader

/** The games' campaign button as red-black sets it up through CampaignUIUtils, against the stand-in's campaign. */
@RunWith(RobolectricTestRunner::class)
class CampaignUIUtilsTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        VelraVioManager.init(RuntimeEnvironment.getApplication())
        // a device's own id (red-black's one-tap offer is drawn from it)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // the game's screen animates without end: the test moves Compose's clock itself
        rule.mainClock.autoAdvance = false
        signIn()
    }

    @After
    fun tearDown() {
        opened.asReversed().forEach { it.pause().stop().destroy() }
        // what the teardown hands to the main thread runs now: a Compose dispatch left queued is dropped with the
        // looper, and Compose's main dispatcher then waits for it in every later test of this JVM
        shadowOf(Looper.getMainLooper()).idle()
        VelraVioManager.getInstance().setUserAccount(null)
    }

    @Test
    fun redBlackShowsTheCampaignButtonWhoseTapOpensTheCampaignSheetWithTheJourneyAndAnEndedCampaignItsEndDialog() {
        val host = open(GameDetails(id = 1, name = "red-black"))
        val game = host.supportFragmentManager.findFragmentById(R.id.main_game_container) as RedBlackFragment
        // the campaign the stand-in answers (a free-bet campaign, its second tier under way) shows its progress button
        until { rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        val topic = { ViewModelProvider(host)[GamesCampaignSocketViewModel::class.java].observeTopicGamesCampaign().value!! }
        assertEquals(7, topic().campaignId)
        assertEquals(2, topic().tierLevel)
        assertTrue(game.binding!!.gamesCampaignProgress.hasComposition)

        rule.onAllNodes(hasClickAction()).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        until { sheet(host)?.dialog?.isShowing == true }
        // the sheet reads the campaign's journey: its three tiers as the stand-in holds them
        until { sheet(host)!!.viewModel!!.campaignLivedata.value?.uiStatus == UIStatus.LOADED }
        val journey = sheet(host)!!.viewModel!!.campaignLivedata.value!!.data!!.data!!
        assertEquals(7, journey.campaign.id)
        assertEquals(listOf("COMPLETED", "READY_TO_CLAIM", "REGISTERED"), journey.tiers.map { it.status })
        sheet(host)!!.closeDialog()
        until { sheet(host) == null }

        // the server's word on the campaign's socket topic: the last tier reached, the campaign completed (the test's own
        // client publishes it, until the game's subscription, made once the socket opened, has it)
        val country = VelraVioManager.getInstance().country.orEmpty().lowercase().let { if (it == "int") "br" else it }
        val socket = Stomp.over(Stomp.ConnectionProvider.OKHTTP, VelraVioManager.getInstance().baseUrlSocket + "games/games-campaign/v1/campaign")
        socket.connect(listOf(StompHeader("userId", "10001")))
        val completed = """{"campaignId":7,"campaignStatus":"ACTIVE","userActivityStatus":"ACTIVE","giftCount":0,"userId":10001,
            |"tierLevel":3,"isLastCampaignTier":true,"tierProgress":100.0,"campaignTierId":73,"messageType":"PROGRESS",
            |"timestamp":0}""".trimMargin().replace("\n", "")
        try {
            until {
                socket.send("/topic/campaign/$country/10001", completed).blockingAwait()
                topic().tierLevel == 3
            }
            assertTrue(topic().isLastCampaignTier)
            // the campaign ended: the game shows its end dialog
            socket.send("/topic/campaign/$country/10001", completed.replace("\"campaignStatus\":\"ACTIVE\"", "\"campaignStatus\":\"ENDED\"")).blockingAwait()
            until { (ShadowDialog.getLatestDialog() as? CampaignEndDialog)?.isShowing == true }
            ShadowDialog.getLatestDialog().dismiss()
        } finally {
            socket.disconnect()
        }
    }

    @Test
    fun theCampaignTopicArrivesAgainAfterTheSocketWasLeftAndJoinedAgain() {
        val campaign = GamesCampaignSocketViewModel()
        val country = VelraVioManager.getInstance().country.orEmpty().lowercase().let { if (it == "int") "br" else it }
        campaign.connectGamesCampaignStomp()
        // opened and CONNECTED both: the client leaves a socket that has not answered CONNECTED yet as it is
        until { campaign.getIsSocketConnected() && GamesCampaignCustomStompClient.isConnected }
        campaign.disconnectGamesCampaign()
        until { !GamesCampaignCustomStompClient.isConnected }
        campaign.connectGamesCampaignStomp()
        until { GamesCampaignCustomStompClient.isConnected }
        campaign.subscribeToGamesCampaign("10001", country)
        val socket = Stomp.over(Stomp.ConnectionProvider.OKHTTP, VelraVioManager.getInstance().baseUrlSocket + "games/games-campaign/v1/campaign")
        socket.connect(listOf(StompHeader("userId", "10001")))
        try {
            until {
                socket.send("/topic/campaign/$country/10001", """{"campaignId":7,"campaignStatus":"ACTIVE","userId":10001,"tierLevel":3,"messageType":"PROGRESS"}""").blockingAwait()
                campaign.observeTopicGamesCampaign().value?.tierLevel == 3
            }
        } finally {
            socket.disconnect()
            campaign.disconnectGamesCampaign()
        }
    }

    private fun sheet(host: FragmentActivity) = host.supportFragmentManager
        .findFragmentByTag(CampaignBottomSheetDialog.CAMPAIGN_FRAGMENT_TAG) as? CampaignBottomSheetDialog

    /** Opens the game from the lobby's launcher in the game host. */
    private fun open(details: GameDetails): GameMainActivity {
        val lobby = Robolectric.buildActivity(Activity::class.java).setup().also { opened += it }.get()
        GameLauncher().launchGame(details, lobby, null, 0, "lobby")
        return Robolectric.buildActivity(GameMainActivity::class.java, shadowOf(lobby).nextStartedActivity)
            .setup().visible().also { opened += it }.get()
    }

    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            rule.mainClock.advanceTimeBy(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("not reached")
    }
}
