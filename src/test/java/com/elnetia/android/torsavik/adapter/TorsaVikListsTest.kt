/*
 * Drives the two ticket adapters inside a bare Robolectric activity. Each test signs in, fetches a
 * ticket through DraveNorDetailViewModel in loadTicket(), hands it to DraveNorAdapter or
 * RoundTicketAdapter, and mounts that adapter in a RecyclerView with show(). The activity is never
 * drawn, so layout() drains the main looper and forces a 1080x1920 measure and layout to create
 * child views that can be read. layout() has to run again after any click that changes the item
 * count. close() destroys the activity after every test.
 */
package com.elnetia.android.torsavik.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnetia.android.R
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.royalty.awaitMain
import com.elnetia.android.royalty.signIn
import com.elnetia.android.torsavik.adapter.ticket.round.RoundTicketAdapter
import com.elnetia.android.torsavik.api.data.Ticket
import com.elnetia.android.torsavik.viewmodel.DraveNorDetailViewModel
import com.elnetia.android.torsavik.viewmodel.RoundInfoViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import s7.JsonParser2
import td.ApiService
import tr.TicketItem
import ub.FavoriteResult
import ub.ResultSuccess
import v7.Resource2
import yr.DraveNorItemBinding

/** The instant-virtual ticket list and a round's tickets (no screen of the tree shows them) on the stand-in's tickets. */
@RunWith(RobolectricTestRunner::class)
class TorsaVikListsTest {
    /**
     * Built and set up per test instance; JUnit makes a new instance for each test method, so each
     * test gets a fresh activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup()

    @After
    fun close() {
        activity.destroy()
        // Draining the main looper after destroy lets any teardown work posted to it run before
        // the next test starts.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theTicketListShowsThePlayersTicketAndATapHandsItOn() {
        signIn()
        val ticket = loadTicket()
        val taps = ArrayList<Ticket>()
        // Records every ticket a row tap passes back, so the test can check both that one tap
        // arrived and that it carried this exact ticket.
        val listener = object : TicketItem.Listener {
            override fun onTicketClick(ticket: Ticket) {
                taps += ticket
            }
        }
        val list = show(DraveNorAdapter(listOf(TicketItem(ticket, listener, isDividerVisible = false))))

        val row = DraveNorItemBinding.bind(list.getChildAt(0))
        // Row texts in child order: title, status, the return with the fixed 100.00 stake, then
        // the ticket number.
        assertEquals(listOf("Single", if (ticket.isHit()) "Won" else "Missed",
            "Return ${ticket.totalReturn} / Stake 100.00", "Ticket ID ${ticket.ticketNumber}"), texts(row.ticketView))
        assertEquals(View.INVISIBLE, row.badgeView.visibility)
        // isDividerVisible = false hides the divider with GONE, while the badge above uses
        // INVISIBLE.
        assertEquals(View.GONE, row.dividerView.visibility)
        list.getChildAt(0).performClick()
        assertEquals(listOf(ticket), taps)
    }

    @Test
    fun aSettledRoundShowsEachTicketWonOrMissedAndItsBetLineWhenExpanded() {
        signIn()
        val roundInfo = RoundInfoViewModel(ApiService.create(), JsonParser2())
        val seen = ArrayList<FavoriteResult>()
        roundInfo.roundInfo.observeForever { seen += it }
        // The round id is the user id with an R- prefix. The round result is awaited before the
        // ticket is loaded, so the ticket read afterwards already carries the round's outcome.
        roundInfo.fetchData("R-${AccountHelper.getInstance().userId}")
        awaitMain { seen.lastOrNull() is ResultSuccess<*> }
        val ticket = loadTicket()
        val list = show(RoundTicketAdapter(RoundTicketAdapter.itemsOf(activity.get(), listOf(ticket))))

        assertEquals(1, list.childCount)
        assertEquals(if (ticket.isHit()) "Won" else "Missed", text(list.getChildAt(0), R.id.ticket_status))
        assertEquals("Ticket ID ${ticket.ticketNumber}", text(list.getChildAt(0), R.id.ticket_title))
        // A tap on the ticket row expands it. layout() must run again so the RecyclerView adds the
        // bet line as a second child.
        list.getChildAt(0).performClick()
        layout(list)
        assertEquals(2, list.childCount)
        val line = list.getChildAt(1)
        assertEquals("Bet", text(line, R.id.bet_title))
        // settled: the line shows its title and its return
        assertEquals(listOf(View.VISIBLE, View.VISIBLE),
            listOf(R.id.bet_title, R.id.return_info_layout).map { line.findViewById<View>(it)!!.visibility })
        // A hit ticket returns 100.00 × 2.50 = 250.00, and a missed one returns 0.00.
        assertEquals(listOf("Stake 100.00 @2.50", "Return ${if (ticket.isHit()) "250.00" else "0.00"}"),
            texts(line.findViewById<ViewGroup>(R.id.return_info_layout)!!))
        // A second tap collapses the row back to a single child.
        list.getChildAt(0).performClick()
        layout(list)
        assertEquals(1, list.childCount)
    }

    @Test
    fun aTicketsTitleCountsItsBetsForSingleAndMultipleOnly() {
        // Builds a ticket of the given type with that many empty bet maps; the other fields do not
        // affect the title.
        fun ticket(type: String, bets: Int) = TicketItem(Ticket("T", "N", "R", type, 0L, List(bets) { emptyMap() }, "1", "0"))
        val list = show(DraveNorAdapter(listOf(ticket("single", 1), ticket("multiple", 3), ticket("system", 3), ticket("other", 1))))

        val titles = (0 until list.childCount).map { texts(DraveNorItemBinding.bind(list.getChildAt(it)).ticketView)[0] }
        // single gets no count, multiple shows x3 from its three bets, system shows no count
        // despite three bets, and an unknown type gives an empty title.
        assertEquals(listOf("Single", "Multiple x3", "System", ""), titles)
    }

    /**
     * Waits on the main looper until a Success arrives for the user's IV- ticket and returns its
     * data; a failure would make the wait never end.
     */
    private fun loadTicket(): Ticket {
        val detail = DraveNorDetailViewModel(ApiService.create())
        val seen = ArrayList<Resource2<Ticket>>()
        detail.ticket.observeForever { seen += it }
        detail.getDraveNorDetail("IV-${AccountHelper.getInstance().userId}")
        awaitMain { seen.lastOrNull() is Resource2.Success }
        return (seen.last() as Resource2.Success).data
    }

    /**
     * Makes the list the activity's content and lays it out once, so getChildAt works as soon as
     * it returns.
     */
    private fun show(adapter: RecyclerView.Adapter<*>) = RecyclerView(activity.get()).also {
        it.layoutManager = LinearLayoutManager(activity.get())
        it.adapter = adapter
        activity.get().setContentView(it)
        layout(it)
    }

    private fun layout(list: RecyclerView) {
        // Idles first so that adapter updates posted to the main looper land before measuring.
        ShadowLooper.idleMainLooper()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id)!!.text.toString()

    /**
     * Assumes every child of the group is a TextView; any other child throws ClassCastException.
     */
    private fun texts(group: ViewGroup) = (0 until group.childCount).map { (group.getChildAt(it) as TextView).text.toString() }
}
