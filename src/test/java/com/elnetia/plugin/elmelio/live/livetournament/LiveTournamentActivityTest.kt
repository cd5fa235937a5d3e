package com.elnetia.plugin.elmelio.live.livetournament

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.elnetia.plugin.elmelio.activities.EventActivity
import com.elnetia.standin.StandIn
import com.renvato.app.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The live tournament page as the app opens it (by its class, no extras: football, all tournaments): the stand-in's
 * live events by tournament with the selected quick market's odds, the market tabs, the event tap, live updates.
 */
@RunWith(RobolectricTestRunner::class)
class LiveTournamentActivityTest {

    /**
     * Drains the main looper every 20 ms until the condition holds or 15 seconds pass; on timeout
     * it returns without failing, so the assertion after it is what reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun open() = Robolectric.buildActivity(
        LiveTournamentActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), LiveTournamentActivity::class.java),
    ).setup()

    /**
     * The list is measured and laid out at 1080 by 1920 pixels before its children are read, so
     * only rows that fit that height are returned.
     */
    private fun RecyclerView.rows(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it) }
    }

    private fun RecyclerView.texts(id: Int): List<String> =
        rows().mapNotNull { it.findViewById<TextView>(id)?.text?.toString() }

    /**
     * Flattens every row's outcome buttons into one list of odds strings in row order; rows
     * without an outcomes layout, such as tournament headers, add nothing.
     */
    private fun RecyclerView.odds(): List<String> = rows().mapNotNull { it.findViewById<LinearLayout>(R.id.outcomes) }
        .flatMap { o -> (0 until o.childCount).map { (o.getChildAt(it) as TextView).text.toString() } }

    /**
     * Picks the first market tab whose text equals the name; first throws NoSuchElementException
     * if no tab matches.
     */
    private fun RecyclerView.tab(name: String): TextView = rows().mapNotNull { it.findViewById<ViewGroup>(R.id.market_rules) }
        .flatMap { bar -> (0 until bar.childCount).map { bar.getChildAt(it) as TextView } }.first { it.text == name }

    @Test
    fun thePageListsTheLiveTournamentsAndTheirOddsAndATapOpensTheEvent() {
        val controller = open()
        try {
            val activity = controller.get()
            val list = activity.findViewById<RecyclerView>(R.id.recycler)!!
            // Odds appearing is the sign that the events and their quick market have loaded.
            idleUntil { list.odds().isNotEmpty() }

            assertEquals("Live Football", activity.findViewById<TextView>(R.id.title)!!.text.toString())
            assertEquals(listOf("England Premier League"), list.texts(R.id.tournament_name))
            assertEquals(listOf("Arsenal Ladies"), list.texts(R.id.home_team))
            assertEquals(listOf("Everton Ladies"), list.texts(R.id.away_team))
            assertTrue(list.tab("1X2").isSelected)
            assertEquals(listOf("1.60", "3.80", "5.00"), list.odds())

            // another market's tab: its odds replace the first market's
            list.tab("O/U").performClick()
            // The O/U tab's two odds replace the three 1X2 odds in the same row.
            idleUntil { list.odds() == listOf("1.90", "1.90") }
            assertEquals(listOf("1.90", "1.90"), list.odds())
            assertTrue(list.tab("O/U").isSelected)

            // a live odds change of the shown market reaches its row
            val topic = "liveOdds^market^sr:sport:1"
            // A message published before the page subscribes would reach no one, so the test waits
            // for a subscriber on the sport's market topic.
            idleUntil { StandIn.subscribers(topic) > 0 }
            // The update targets the shown O/U row, market 18 with specifier total=2.5, changing
            // its outcomes 12 and 13 from 1.90 and 1.90 to 2.05 and 1.75.
            StandIn.publish(topic, """{"eventId":"sr:match:1004","marketId":"18","specifier":"total=2.5","status":0,""" +
                """"outcomes":[{"id":"12","odds":"2.05","isActive":1},{"id":"13","odds":"1.75","isActive":1}]}""")
            idleUntil { list.odds() == listOf("2.05", "1.75") }
            assertEquals(listOf("2.05", "1.75"), list.odds())

            // a tap on the event opens its page
            list.rows().first { it.findViewById<TextView>(R.id.home_team) != null }.performClick()
            // The intent the tap passed to startActivity is only recorded; the event page itself
            // is not launched.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(EventActivity::class.java.name, started.component!!.className)
            assertEquals("sr:match:1004", started.getStringExtra(EventActivity.KEY_EVENT_ID))

            // folding the tournament hides its events
            list.rows().first { it.findViewById<TextView>(R.id.tournament_name) != null }.performClick()
            // Idling lets the fold take effect before the rows are read again; the tournament
            // header stays, so only the event's team texts disappear.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(emptyList<String>(), list.texts(R.id.home_team))
        } finally {
            // The activity is torn down in finally so that a failed assertion does not leave it
            // subscribed while the next test runs.
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun anEventThatLeavesLivePlayFoldsAwayAndTheEmptyListSaysSo() {
        val controller = open()
        try {
            val activity = controller.get()
            val list = activity.findViewById<RecyclerView>(R.id.recycler)!!
            idleUntil { list.odds().isNotEmpty() }
            val topic = "liveOdds^event^sr:sport:1"
            idleUntil { StandIn.subscribers(topic) > 0 }

            // With canLiveBet false the only live event leaves the list, and the empty list then
            // shows a single state row instead.
            StandIn.publish(topic, """{"eventId":"sr:match:1004","sportId":"sr:sport:1","tournamentId":"sr:tournament:17","canLiveBet":false}""")
            idleUntil { list.texts(R.id.state_text).isNotEmpty() }

            assertEquals(emptyList<String>(), list.texts(R.id.home_team))
            assertEquals(listOf("No live events at the moment"), list.texts(R.id.state_text))
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
