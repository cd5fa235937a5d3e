package com.elnetia.plugin.elmelio.home

import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.elnetia.plugin.elmelio.data.BelvaDorHelper
import com.elnetia.plugin.elmelio.data.BelvaDorSpotEnum
import com.elnetia.plugin.elmelio.type.RegularMarketRule
import com.elnetia.standin.StandIn
import ec.LivePanelContentBinding
import ec.LivePanelRootBinding
import ec.MarketPanelBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import liveevents.LiveEventListUseCase
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import s7.JsonParser2
import uo.BoostInfoRepository
import vn.DefaultFendaNiaUseCase

/**
 * The home live panel (`LivePanelComponent` with `HomeLivePanelViewModel`). No screen in the tree hosts it: the test
 * does what a host would, a root view inflated with the panel's bindings, the component built with its callback and
 * observing the host's lifecycle, the view model fed by the callback and its changes handed back to the component.
 */
@RunWith(RobolectricTestRunner::class)
class LivePanelTest {

    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
    private val viewModel = HomeLivePanelViewModel(LiveEventListUseCase())
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    private val picked = mutableListOf<String>()

    @After
    fun close() {
        viewModel.stopUpdates()
        scope.cancel()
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
    private fun rows(content: LivePanelContentBinding): List<String> = (0 until content.eventsContainer.childCount).map { i ->
        val row = content.eventsContainer.getChildAt(i) as LinearLayout
        val outcomes = row.getChildAt(2) as ViewGroup
        (row.getChildAt(0) as TextView).text.toString() + " " +
            (0 until outcomes.childCount).joinToString(" ") { (outcomes.getChildAt(it) as TextView).text }
    }

    @Test
    fun thePanelShowsTheSportsLiveEventsWithOddsPassesAnOutcomeTapAndFollowsOddsChanges() {
        val activity = controller.setup().get()
        // the home list's quick markets, as the app has them from its start
        var markets: List<RegularMarketRule>? = null
        BelvaDorHelper.fetch(activity, BelvaDorSpotEnum.MAIN_PAGE_LIVE_EVENTS, "sr:sport:1") { markets = it }
        idleUntil { markets != null }

        val parent = LinearLayout(activity).also(activity::setContentView)
        val inflater = LayoutInflater.from(activity)
        val root = LivePanelRootBinding.inflate(inflater, parent, true)
        val marketPanel = MarketPanelBinding.inflate(inflater, parent, true)
        val content = LivePanelContentBinding.inflate(inflater, parent, true)
        val component = LivePanelComponent(root, marketPanel, content, BoostInfoRepository(), ApiClient.getBetApi(), JsonParser2(),
            object : LivePanelComponent.MarketCallback {
                override fun onOpenLivePage() {}
                override fun filterMarkets(sportId: String, markets: List<RegularMarketRule>) =
                    DefaultFendaNiaUseCase.getInstance().filterMarkets(sportId, markets)
                override fun onSportSelected(position: Int, name: String) {}
                override fun onMarketEventsChanged(market: RegularMarketRule?, events: List<LivePanelBase.EventViewItem>) =
                    viewModel.updateEvents(market, events)
                override fun onMarketSelected(position: Int, name: String) {}
                override fun onReset() {}
            })
        component.setEventListener { event, market, outcome -> picked += "${event.eventId} ${market.id} ${outcome.id} ${outcome.odds}" }
        viewModel.liveEvents.onEach { component.refreshEvent(it.event) }.launchIn(scope)
        viewModel.startUpdates()
        activity.lifecycle.addObserver(component)

        // the stand-in's live football match with its 1X2 odds, under the sport and market tabs
        idleUntil { rows(content).isNotEmpty() }
        assertEquals(listOf("Arsenal Ladies vs Everton Ladies 1.60 3.80 5.00"), rows(content))
        assertEquals("Football", root.sportTabs.getTabAt(root.sportTabs.selectedTabPosition)!!.text)
        assertEquals("1X2", marketPanel.marketTabs.getTabAt(marketPanel.marketTabs.selectedTabPosition)!!.text)

        // a tap on the draw reaches the host's listener
        val outcomes = (content.eventsContainer.getChildAt(0) as LinearLayout).getChildAt(2) as ViewGroup
        outcomes.getChildAt(1).performClick()
        assertEquals(listOf("sr:match:1004 1 2 3.80"), picked)

        // an odds change over the socket redraws the row
        val topic = "liveOdds^market^sr:sport:1"
        idleUntil { StandIn.subscribers(topic) > 0 }
        StandIn.publish(topic, """{"eventId":"sr:match:1004","marketId":"1","specifier":"","status":0,"outcomes":[""" +
            """{"id":"1","odds":"1.45","isActive":1},{"id":"2","odds":"4.10","isActive":1},{"id":"3","odds":"5.50","isActive":1}]}""")
        idleUntil { rows(content) == listOf("Arsenal Ladies vs Everton Ladies 1.45 4.10 5.50") }
    }
}
