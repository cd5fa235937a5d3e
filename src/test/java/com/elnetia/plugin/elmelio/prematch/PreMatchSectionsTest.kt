/*
 * Drives PreMatchSectionViewModel directly with PreMatchUseCase and LiveSocketUseCase. Tests set a
 * sport, market, sort, tournament filter or odds range, then poll with idleUntil until
 * sectionsFlow or categoriesFlow holds the expected rows. rows reduces sectionsFlow to its Success
 * data, and text turns each row into a short label so a whole list compares as strings. Live rows
 * change through messages published on StandIn topics. close pauses socket updates, releases the
 * view model and clears TournamentSelection after each test.
 */
package com.elnetia.plugin.elmelio.prematch

import android.os.Looper
import com.elnetia.plugin.elmelio.prematch.data.LiveEventDataInPreMatch
import com.elnetia.plugin.elmelio.prematch.data.PreMatchEventData
import com.elnetia.plugin.elmelio.prematch.data.PreMatchSectionData
import com.elnetia.plugin.elmelio.prematch.data.PreMatchSortType
import com.elnetia.plugin.elmelio.prematch.data.TournamentTitleData
import com.elnetia.plugin.elmelio.prematch.stateholder.PreMatchSectionViewModel
import com.elnetia.plugin.elmelio.type.RegularMarketRule
import com.elnetia.standin.StandIn
import oo.PreMatchUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import v7.Resource2
import vn.LiveSocketUseCase
import zo.TournamentSelection

/**
 * The pre-match sections (`PreMatchSectionViewModel`, no screen in the tree holds it): the sport's categories and
 * pre-match events from the stand-in, the picked tournaments' live events first with their updates over the push
 * socket, and league sort's tournament titles that expand and fold.
 */
@RunWith(RobolectricTestRunner::class)
class PreMatchSectionsTest {

    private val viewModel = PreMatchSectionViewModel(PreMatchUseCase(), LiveSocketUseCase())
    /**
     * Rule for market id 1: its odds are what live rows print, and it is the market whose odds the
     * range test filters on.
     */
    private val oneXTwo = RegularMarketRule("1", "1X2", "1")

    @After
    fun close() {
        viewModel.pauseSocketUpdates()
        viewModel.release()
        TournamentSelection.getInstance().getTournamentIds().clear()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out: ${viewModel.sectionsFlow.value}", done())
    }

    /**
     * A loading or failed sectionsFlow counts as no rows, so waits on rows keep polling instead of
     * failing a cast.
     */
    private fun rows(): List<PreMatchSectionData> = (viewModel.sectionsFlow.value as? Resource2.Success)?.data.orEmpty()

    /**
     * Live rows show the odds of market "1" in outcome order, or null when the event has no such
     * market. Any other row type shows its class name.
     */
    private fun PreMatchSectionData.text(): String = when (this) {
        is PreMatchEventData -> "pre ${event.eventId}"
        is LiveEventDataInPreMatch -> "live ${event.eventId} ${event.markets.firstOrNull { it.id == "1" }?.outcomes?.map { it.odds }}"
        is TournamentTitleData -> "title $tournamentId $eventSize ${if (isExpand) "open" else "folded"}"
        else -> javaClass.simpleName
    }

    @Test
    fun aSportShowsItsCategoriesAndEventsAndThePickedTournamentsLiveEventsFollowTheSocket() {
        viewModel.setSportId("sr:sport:1", true)
        viewModel.setSelectedMarket(oneXTwo)

        idleUntil { rows().isNotEmpty() }
        assertEquals(listOf("pre sr:match:1001", "pre sr:match:1002", "pre sr:match:1003"), rows().map { it.text() })
        // The first pre-match row must carry showTitle.
        assertTrue((rows()[0] as PreMatchEventData).showTitle)
        idleUntil { viewModel.categoriesFlow.value is Resource2.Success }
        val categories = (viewModel.categoriesFlow.value as Resource2.Success).data
        // Each category prints as "name: tournaments", joined with ", ". One category with one
        // tournament gives the single string asserted.
        assertEquals("England: England Premier League", categories.joinToString { c -> "${c.name}: " + c.tournaments.joinToString { it.name!! } })

        // the picked tournament: its live event first, then its pre-match ones
        TournamentSelection.getInstance().getTournamentIds().add("sr:tournament:17")
        // Reapplying the default sort after the pick puts the picked tournament's live event,
        // sr:match:1004, ahead of the pre-match events.
        viewModel.setTournamentFilter(PreMatchSortType.DEFAULT.value, true)
        idleUntil { rows().firstOrNull() is LiveEventDataInPreMatch }
        assertEquals(listOf("live sr:match:1004 [1.60, 3.80, 5.00]", "pre sr:match:1001", "pre sr:match:1002", "pre sr:match:1003"),
            rows().map { it.text() })

        // an odds change of the live event, then the event leaves live play
        val market = "liveOdds^market^sr:sport:1"
        // Both the market and the event topic must have subscribers before publishing, so that the
        // messages reach the view model.
        idleUntil { StandIn.subscribers(market) > 0 && StandIn.subscribers("liveOdds^event^sr:sport:1") > 0 }
        StandIn.publish(market, """{"eventId":"sr:match:1004","marketId":"1","specifier":"","status":0,""" +
            """"outcomes":[{"id":"1","odds":"1.45","isActive":1},{"id":"2","odds":"4.10","isActive":1},{"id":"3","odds":"5.50","isActive":1}]}""")
        // The live row follows the published odds in outcome order: 1.60, 3.80 and 5.00 become
        // 1.45, 4.10 and 5.50.
        idleUntil { rows()[0].text() == "live sr:match:1004 [1.45, 4.10, 5.50]" }
        // canLiveBet false takes the live row away and leaves only the three pre-match rows.
        StandIn.publish("liveOdds^event^sr:sport:1",
            """{"eventId":"sr:match:1004","sportId":"sr:sport:1","tournamentId":"sr:tournament:17","canLiveBet":false}""")
        idleUntil { rows().none { it is LiveEventDataInPreMatch } }
        assertEquals(listOf("pre sr:match:1001", "pre sr:match:1002", "pre sr:match:1003"), rows().map { it.text() })
    }

    @Test
    fun leagueSortShowsTournamentTitlesThatExpandAndFold() {
        viewModel.setSportId("sr:sport:1", true)
        // With league sort the tournament shows as one folded title counting three events.
        // Expanding it with false shows the title counting four events, followed by the live event
        // and then the pre-match ones.
        viewModel.setSortType(PreMatchSortType.LEAGUE.value, false)
        viewModel.setSelectedMarket(oneXTwo)
        idleUntil { rows().isNotEmpty() }
        assertEquals(listOf("title sr:tournament:17 3 folded"), rows().map { it.text() })

        viewModel.toggleTournamentExpand("sr:tournament:17", false)
        idleUntil { rows().size > 1 }
        assertEquals(listOf("title sr:tournament:17 4 open", "live sr:match:1004 [1.60, 3.80, 5.00]", "pre sr:match:1001",
            "pre sr:match:1002", "pre sr:match:1003"), rows().map { it.text() })

        viewModel.toggleTournamentExpand("sr:tournament:17", true)
        // Folding takes effect within the toggle call, so the rows are read without waiting.
        assertEquals(listOf("title sr:tournament:17 4 folded"), rows().map { it.text() })
    }

    @Test
    fun anOddsRangeKeepsOnlyEventsWithOddsOfTheMarketInIt() {
        viewModel.setSportId("sr:sport:1", true)
        viewModel.setSelectedMarket(oneXTwo)
        idleUntil { rows().size == 3 }

        // Only sr:match:1002 keeps a market "1" outcome priced between 6.00 and 7.00, so the three
        // rows drop to one.
        viewModel.setOddsRange("6.00", "7.00")
        idleUntil { rows().size == 1 }
        assertEquals(listOf("pre sr:match:1002"), rows().map { it.text() })
    }
}
