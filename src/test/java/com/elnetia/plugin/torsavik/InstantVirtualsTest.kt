package com.elnetia.plugin.torsavik

import api.TorsaVikApiService
import bg.TorsaVikRouter
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.royalty.awaitMain
import com.elnetia.android.royalty.signIn
import com.elnetia.android.torsavik.api.data.CreateEvent
import com.elnetia.android.torsavik.api.data.MarketType
import com.elnetia.android.torsavik.api.data.Ticket
import com.elnetia.android.torsavik.api.data.TicketParameter
import com.elnetia.android.torsavik.api.data.TicketResult
import com.elnetia.plugin.elmelio.StandInSession
import com.elnetia.plugin.torsavik.viewmodel.LeagueSwitchViewModel
import com.elnetia.plugin.torsavik.viewmodel.TorsaVikJalveDorViewModel
import com.elnetia.plugin.torsavik.viewmodel.UnsettleRoundViewModel
import helper.BetBuilderConfigHelper
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ub.ErrorState
import ub.FavoriteResult
import ub.ResultSuccess
import v7.Resource
import v7.Resource2

/** The instant virtuals (no screen of the tree holds their view models): the league switch, a ticket, a round's tickets. */
@RunWith(RobolectricTestRunner::class)
class InstantVirtualsTest {
    /**
     * One Application instance serves the view models, the router and the shadow that records
     * started activities.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theLeagueSwitchLoadsTheRoundWithItsDecodedEventsAndTheMarketTabsTheConfigKnows() {
        // a guest's round counts no running tickets; the signed-in player's counts theirs
        val guest = LeagueSwitchViewModel(app, TorsaVikApiService.create())
        // This runs before signIn, so the guest's round must count no running tickets.
        guest.getEventData(false)
        awaitMain { guest.eventDataState.value is Resource.Success }
        assertEquals(0, guest.getEventData2().zensaFenCount)
        signIn()
        val api = TorsaVikApiService.create()
        // createEvent is blocked on so that a round is open before the bet is placed. Its roundId
        // is also used to build the event id "<round>-E1".
        val open = api.createEvent(1, false, 7).blockingGet().roundId
        // execute runs the call synchronously, so the signed-in round below already counts this
        // ticket.
        api.placeBet(TicketParameter(open, "$open-E1", "1X2", "Home", "2.10", "1.00")).execute()
        val viewModel = LeagueSwitchViewModel(app, api)
        val seen = ArrayList<Resource<android.util.Pair<CreateEvent, List<MarketType>>>>()
        // observeForever needs no lifecycle owner, so every emission is kept in order, including
        // the first Loading state.
        viewModel.eventDataState.observeForever { seen += it }

        viewModel.getEventData(false)
        awaitMain { seen.lastOrNull() is Resource.Success }
        assertTrue(seen.first() is Resource.Loading)
        val loaded = (seen.last() as Resource.Success).data
        // the tabs: the last event's markets that the config knows, each once (its Correct Score is no tab)
        assertEquals(listOf("1X2", "Over/Under"), loaded.second.map { it.title })
        val round = viewModel.getEventData2()
        assertEquals(loaded.first.roundId, round.roundId)
        // The guest and the signed-in player are shown the same round; only the running-ticket
        // count differs.
        assertEquals(guest.getEventData2().roundId, round.roundId)
        assertTrue(round.zensaFenCount > 0)
        assertEquals(listOf("Lions", "Sharks", "Bears"), round.events.map { it.homeTeamName })
        assertEquals(3, round.events.last().marketCount)
        // one market's page keeps every event, each with that market only
        val overUnder = viewModel.getEventDataForMarket("18").events
        // The market page keeps all three events. The check below then shows that each event keeps
        // only that market.
        assertEquals(3, overUnder.size)
        assertTrue(overUnder.all { event -> event.markets!!.map { it.title } == listOf("Over/Under") })
        // the bet builder config is loaded once; asking for a new round opens the next one
        assertFalse(BetBuilderConfigHelper.shouldFetch(app))
        // Passing true asks for a new round. The wait below succeeds only when a Success carries
        // the round number plus one.
        viewModel.getEventData(true)
        // The safe cast skips the Loading emission that comes before the next round's Success.
        awaitMain { (seen.last() as? Resource.Success)?.data?.first?.roundNumber == loaded.first.roundNumber + 1 }
    }

    @Test
    fun aTicketOnTheOpenRoundTakesItsStakeAndWaitsAmongTheRoundsUnsettledTickets() {
        signIn()
        val api = TorsaVikApiService.create()
        val round = api.createEvent(1, false, 7).blockingGet()
        // The balance is read before the bet so that the stake can be checked as an exact
        // deduction.
        val before = StandInSession.balance()
        val slip = TorsaVikJalveDorViewModel(api, TorsaVikRouter(app))
        val placed = ArrayList<Resource2<TicketResult>>()
        slip.ticketResult.observeForever { placed += it }

        // The last parameter is the stake, 2.00. The balance check and the ticket's totalStake
        // both rely on this value.
        slip.placeBet(TicketParameter(round.roundId, round.roundId + "-E1", "1X2", "Home", "2.10", "2.00"))
        awaitMain { placed.isNotEmpty() }
        val ticket = (placed.last() as Resource2.Success).data
        // before minus 2.00 must equal the new balance. compareTo ignores scale, so 98 and 98.00
        // would match.
        assertEquals(0, before.subtract(BigDecimal("2.00")).compareTo(StandInSession.balance()))

        val rounds = UnsettleRoundViewModel(api)
        val seen = ArrayList<FavoriteResult>()
        rounds.getResultData().observeForever { seen += it }
        rounds.fetchData(round.roundId)
        // A star projection is needed because generic types are erased at runtime. The cast to
        // List<Ticket> below is therefore unchecked, hence the Suppress.
        awaitMain { seen.lastOrNull() is ResultSuccess<*> }
        @Suppress("UNCHECKED_CAST")
        val tickets = (seen.last() as ResultSuccess<List<Ticket>>).data
        // single fails if the placed ticket's id appears in the round's list zero times or more
        // than once.
        assertEquals("2.00", tickets.single { it.ticketId == ticket.ticketId }.totalStake)
    }

    @Test
    fun aRefusedTicketShowsTheServersAnswerAndASignedOutPlayerIsSentToSignIn() {
        val api = TorsaVikApiService.create()
        // The guest event is created without signing in, so the slip's bet is sent with no
        // account.
        val round = api.createGuestEvent(1, false, 7).blockingGet()
        val slip = TorsaVikJalveDorViewModel(api, TorsaVikRouter(app))
        val placed = ArrayList<Resource2<TicketResult>>()
        slip.ticketResult.observeForever { placed += it }

        slip.placeBet(TicketParameter(round.roundId, round.roundId + "-E1", "1X2", "Home", "2.10", "2.00"))
        awaitMain { placed.isNotEmpty() }
        assertTrue((placed.last() as Resource2.Error).message()!!.contains("Please log in"))
        // getNextStartedActivity removes the intent it returns. The check at the end of this test
        // therefore sees only activities started later.
        assertEquals(AccountHelper.LOGIN_ACTIVITY, shadowOf(app).nextStartedActivity.component!!.className)

        val rounds = UnsettleRoundViewModel(api)
        val seen = ArrayList<FavoriteResult>()
        rounds.getResultData().observeForever { seen += it }
        rounds.fetchData(round.roundId)
        // A signed-out player's request for the round's tickets ends in ErrorState, not a ticket
        // list.
        awaitMain { seen.lastOrNull() is ErrorState }

        signIn()
        // After signIn, a stake of 0.50 is refused for being below the minimum. This refusal is a
        // second Error, so the wait is for two results.
        slip.placeBet(TicketParameter(round.roundId, round.roundId + "-E1", "1X2", "Home", "2.10", "0.50"))
        awaitMain { placed.size == 2 }
        assertTrue((placed.last() as Resource2.Error).message()!!.contains("The minimum stake is 1.00"))
        // null here means the signed-in refusal did not start the login activity again.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
