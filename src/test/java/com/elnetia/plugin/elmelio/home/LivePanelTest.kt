package com.elnetia.plugin.elmelio.home

import android.os.Looper
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.elnetia.android.home.MainActivity
import com.elnetia.standin.StandIn
import com.google.android.material.tabs.TabLayout
import com.renvato.app.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The home live panel (`LivePanelComponent` with `HomeLivePanelViewModel`) on the main screen's Home tab: the sport's
 * live events with their odds under the sport and market tabs, and the odds changes over the push socket.
 */
@RunWith(RobolectricTestRunner::class)
class LivePanelTest {

    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    @After
    fun close() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    /** Each event row's teams and odds. */
    private fun rows(events: ViewGroup): List<String> = (0 until events.childCount).map { i ->
        val row = events.getChildAt(i) as LinearLayout
        val outcomes = row.getChildAt(2) as ViewGroup
        (row.getChildAt(0) as TextView).text.toString() + " " +
            (0 until outcomes.childCount).joinToString(" ") { (outcomes.getChildAt(it) as TextView).text }
    }

    private fun TabLayout.selected() = getTabAt(selectedTabPosition)!!.text

    @Test
    fun thePanelShowsTheSportsLiveEventsWithOddsAndFollowsOddsChanges() {
        val activity = controller.setup().get()
        val events = activity.findViewById<ViewGroup>(R.id.events_container)!!

        // the stand-in's live football match with its 1X2 odds, under the sport and market tabs
        idleUntil { rows(events).isNotEmpty() }
        assertEquals(listOf("Arsenal Ladies vs Everton Ladies 1.60 3.80 5.00"), rows(events))
        assertEquals("Football", activity.findViewById<TabLayout>(R.id.sport_tabs)!!.selected())
        assertEquals("1X2", activity.findViewById<TabLayout>(R.id.market_tabs)!!.selected())

        // an odds change over the socket redraws the row
        val topic = "liveOdds^market^sr:sport:1"
        idleUntil { StandIn.subscribers(topic) > 0 }
        StandIn.publish(topic, """{"eventId":"sr:match:1004","marketId":"1","specifier":"","status":0,"outcomes":[""" +
            """{"id":"1","odds":"1.45","isActive":1},{"id":"2","odds":"4.10","isActive":1},{"id":"3","odds":"5.50","isActive":1}]}""")
        idleUntil { rows(events) == listOf("Arsenal Ladies vs Everton Ladies 1.45 4.10 5.50") }
    }
}
