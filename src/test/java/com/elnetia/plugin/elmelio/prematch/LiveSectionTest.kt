/*
 * Drives AlnoNiaViewModel directly, with its live, socket, sport-count and DefaultFendaNiaUseCase
 * use cases. A collector on the main dispatcher appends every value sent on events to received,
 * and counts reads the latest sport list from there, while state holds the section's data. Tests
 * poll with idleUntil, publish messages on StandIn topics and check how many subscribers a topic
 * has. After each test, close stops live updates and cancels the collector.
 */
package com.elnetia.plugin.elmelio.prematch

import android.os.Looper
import com.elnetia.plugin.elmelio.data.SocketMarketMessage
import com.elnetia.plugin.elmelio.data.Sport
import com.elnetia.plugin.elmelio.prematch.data.AlnoNiaData
import com.elnetia.plugin.elmelio.prematch.stateholder.AlnoNiaViewModel
import com.elnetia.plugin.elmelio.type.RegularMarketRule
import com.elnetia.standin.StandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import oo.LiveUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rm.LiveSportCountSocketUseCase
import v7.Resource
import vn.DefaultFendaNiaUseCase
import vn.LiveSocketUseCase

/**
 * The pre-match page's live section (`AlnoNiaViewModel`, no screen in the tree holds it): the sport's live events and
 * the sports' live counts from the stand-in, and the live updates over the push socket once a market is chosen.
 */
@RunWith(RobolectricTestRunner::class)
class LiveSectionTest {

    /**
     * Under Robolectric, Dispatchers.Main runs on the main looper, so the collector only moves
     * forward while that looper is idled.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    private val received = mutableListOf<Any>()
    /**
     * Collection starts when the test instance is built, before any test step asks the view model
     * for data.
     */
    private val viewModel = AlnoNiaViewModel(LiveUseCase(), LiveSocketUseCase(), LiveSportCountSocketUseCase(),
        DefaultFendaNiaUseCase.getInstance()).also { vm -> vm.events.onEach { received += it }.launchIn(scope) }

    @After
    fun close() {
        // Stops updates and cancels the scope, then idles the looper so pending main-thread work
        // runs now and not during a later test.
        viewModel.stopLiveUpdates()
        scope.cancel()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Polls for up to 30 seconds. Between checks it idles the main looper and sleeps 20 ms so
     * background work can post its results. On timeout the failure message lists everything
     * received.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out: $received", done())
    }

    /**
     * Takes the last List sent on events, since later counts supersede earlier ones, and turns
     * each Sport into "id eventSize", e.g. "sr:sport:1 2". With no list yet it returns an empty
     * list.
     */
    private fun counts(): List<String> =
        received.filterIsInstance<List<*>>().lastOrNull().orEmpty().map { (it as Sport).let { s -> "${s.id} ${s.eventSize}" } }

    @Test
    fun theSectionShowsTheSportsLiveEventsAndCountsAndFollowsTheirUpdates() {
        viewModel.setCurrentId("sr:sport:1")

        idleUntil { viewModel.state.value is Resource.Success }
        val data = (viewModel.state.value as Resource.Success<AlnoNiaData>).data
        assertEquals(listOf("England Premier League"), data.tournaments.map { it.name })
        assertEquals(listOf("Arsenal Ladies vs Everton Ladies"), data.tournaments[0].events.map { "${it.homeTeamName} vs ${it.awayTeamName}" })
        idleUntil { counts().isNotEmpty() }
        assertEquals(listOf("sr:sport:1 1", "sr:sport:2 1"), counts())

        // a new count over the socket
        StandIn.publish("liveOdds^sportCount", """[{"id":"sr:sport:1","eventSize":2},{"id":"sr:sport:2","eventSize":1}]""")
        // The published counts replace the earlier ones: sr:sport:1 goes from 1 to 2 events, and
        // sr:sport:2 stays at 1.
        idleUntil { counts() == listOf("sr:sport:1 2", "sr:sport:2 1") }

        // the sport's odds changes come once a market is chosen
        viewModel.setMarketRule(RegularMarketRule("1", "1X2", "1"))
        val topic = "liveOdds^market^sr:sport:1"
        // Waits until the market topic has a subscriber, which the market choice above brings
        // about, before publishing on it.
        idleUntil { StandIn.subscribers(topic) > 0 }
        StandIn.publish(topic, """{"eventId":"sr:match:1004","marketId":"1","status":0,"outcomes":[{"id":"1","odds":"1.45","isActive":1}]}""")
        idleUntil { received.any { it is SocketMarketMessage } }
        // single also checks that exactly one market message arrived.
        val change = received.filterIsInstance<SocketMarketMessage>().single()
        assertEquals("sr:match:1004 1 1.45", "${change.eventId} ${change.marketId} ${change.outcomes[0].odds}")
    }

    @Test
    fun theSportsTopicsAreFollowedOnlyFromAMarketChoiceUntilTheUpdatesStop() {
        val market = "liveOdds^market^sr:sport:1"
        viewModel.setCurrentId("sr:sport:1")
        idleUntil { viewModel.state.value is Resource.Success && counts().isNotEmpty() }
        // Loading the sport and its counts subscribes nothing to the market topic.
        assertEquals(0, StandIn.subscribers(market))

        viewModel.setMarketRule(RegularMarketRule("1", "1X2", "1"))
        idleUntil { StandIn.subscribers(market) > 0 }

        viewModel.stopLiveUpdates()
        // Stopping updates removes the subscribers of both the market topic and the sport-count
        // topic.
        idleUntil { StandIn.subscribers(market) == 0 && StandIn.subscribers("liveOdds^sportCount") == 0 }
    }
}
