package com.elnetia.android.home

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.elnetia.android.R
import com.elnetia.android.game.activity.SportyGameLobbyDummyActivity
import com.elnetia.plugin.elmelio.StandInSession
import com.elnetia.plugin.elmelio.jalvedor.JalvedorActivityTest
import com.elnetia.plugin.elmelio.jalvedor.widget.JalvedorActivity
import com.google.android.material.tabs.TabLayout
import com.velravio.lobby.views.activity.GamesLobbyMainActivity
import com.velravio.tap
import com.velravio.until
import di.AmountFormatter
import jalvedor.JalvedorHelper
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.math.BigDecimal
import java.time.Duration

/** The main screen's tabs as a player uses them: Games opens the games lobby; picks on Home are placed from the slip. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeTabTest {

    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        StandInSession.signIn()
        JalvedorHelper.clear()
    }

    @After
    fun tearDown() {
        opened.reversed().forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        JalvedorHelper.clear()
    }

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()

    /** The home panel's rows: teams, then each outcome cell. */
    private fun MainActivity.rows(): List<List<TextView>> = findViewById<ViewGroup>(R.id.events_container)!!.let { list ->
        (0 until list.childCount).map { i ->
            val row = list.getChildAt(i) as LinearLayout
            val cells = row.getChildAt(2) as ViewGroup
            listOf(row.getChildAt(0) as TextView) + (0 until cells.childCount).map { cells.getChildAt(it) as TextView }
        }
    }

    private fun picks() = JalvedorHelper.getSelections().map { it.getId() }

    @Test
    fun theGamesTabOpensTheGamesLobby() {
        val main = main()
        main.selectTab(1)
        val entry = shadowOf(main).nextStartedActivity
        assertEquals(SportyGameLobbyDummyActivity::class.java.name, entry.component!!.className)
        val dummy = Robolectric.buildActivity(SportyGameLobbyDummyActivity::class.java, entry).setup().also { opened += it }.get()
        assertEquals(GamesLobbyMainActivity::class.java.name, shadowOf(dummy.application).nextStartedActivity.component!!.className)
    }

    @Test
    fun outcomesPickedOnHomeArePlacedFromTheSlip() {
        val main = main()
        // the live football match with its 1X2 odds; a tap on home picks it, a second takes it out, then the draw
        until { main.rows().isNotEmpty() }
        assertEquals(listOf("Arsenal Ladies vs Everton Ladies", "1.60", "3.80", "5.00"), main.rows()[0].map { it.text.toString() })
        tap(main.rows()[0][1])
        assertEquals(listOf("sr:match:1004_1__1"), picks())
        assertTrue(main.rows()[0][1].isSelected)
        tap(main.rows()[0][1])
        assertEquals(emptyList<String>(), picks())
        tap(main.rows()[0][2])

        // the basketball tab's live game: its away win
        val sports = main.findViewById<TabLayout>(R.id.sport_tabs)!!
        tap((0 until sports.tabCount).map { sports.getTabAt(it)!! }.first { it.text == "Basketball" }.view)
        until { main.rows().firstOrNull()?.get(0)?.text == "Rivers Hoopers vs Kwara Falcons" }
        tap(main.rows()[0][3])
        assertEquals(listOf("sr:match:1004_1__2", "sr:match:1005_1__3"), picks())

        // the slip button shows the count and opens the slip
        val button = main.window.decorView.findViewWithTag<Button>("jalvedor_btn")
        assertEquals("Bet slip (2)", button.text.toString())
        tap(button)
        val slip = Robolectric.buildActivity(JalvedorActivity::class.java, shadowOf(main).nextStartedActivity).setup()
            .also { opened += it }.get()
        until { slip.findViewById<RecyclerView>(R.id.selection_list)!!.adapter != null }

        // the signed-in player's wallet shows, not Log In; an empty stake: Place Bet takes no tap
        val before = StandInSession.balance()
        assertEquals(View.GONE, slip.findViewById<View>(R.id.login)!!.visibility)
        until { slip.findViewById<TextView>(R.id.balance_text)!!.text.endsWith(AmountFormatter.format(before)) }
        assertFalse(slip.findViewById<View>(R.id.place_bet_btn)!!.isEnabled)

        // a single on each, the stake typed into the footer, Place Bet and Confirm: the dialog asks for both stakes
        tap(slip.findViewById(R.id.single_tab)!!)
        JalvedorActivityTest.typeStake(slip, "10")
        tapPlaceBet(slip)
        until { (slip.supportFragmentManager.findFragmentByTag("ConfirmFragment") as DialogFragment?)?.dialog != null }
        val confirm = (slip.supportFragmentManager.findFragmentByTag("ConfirmFragment") as DialogFragment).dialog as AlertDialog
        assertEquals("About to pay 20.00", confirm.findViewById<TextView>(android.R.id.message)!!.text.toString())
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE))
        until { slip.supportFragmentManager.findFragmentByTag("TAG_BET_SUCCESS") != null }

        // the wallet pays both stakes, and the bet is the newest in the history
        assertEquals(0, before.subtract(BigDecimal("20")).compareTo(StandInSession.balance()))
        val placed = ApiClient.getBetApi().getOrders(20, "0", null, null, null, null).execute().body()!!.data.entityList[0]
        assertEquals(200_000L, placed.totalStake)
    }

    private fun tapPlaceBet(slip: JalvedorActivity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val placeBet = slip.findViewById<TextView>(R.id.place_bet_btn)!!
        assertTrue(placeBet.isEnabled && placeBet.text.endsWith("About to pay 20.00"))
        tap(placeBet)
    }
}
