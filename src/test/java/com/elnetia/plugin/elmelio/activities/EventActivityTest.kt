/*
 * Drives the event page under Robolectric. open builds the activity from an intent that carries
 * the event id, and idleUntil pumps the main looper until the market list has drawn. The rows,
 * buttons and odds helpers then read the RecyclerView's drawn children down to each outcome
 * button's odds text. The first test taps outcome buttons and checks both the button's selected
 * state and JalvedorHelper's selections, which are static, so they are cleared before the taps and
 * again in finally. The last test skips the activity, calls the view model directly and waits on
 * its LiveData through StandInSession.awaitKind.
 */
package com.elnetia.plugin.elmelio.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import ar.PatronRepo
import com.elnetia.plugin.elmelio.StandInSession
import com.elnetia.plugin.elmelio.event.ui.adapter.EventLiveAdapter
import com.elnetia.plugin.elmelio.event.ui.adapter.PreMatchEventAdapter
import com.elnetia.plugin.elmelio.event.ui.widget.DetailOutcomeButton
import com.elnetia.plugin.elmelio.viewmodel.EventDetailViewModel
import com.renvato.app.android.R
import com.velravio.tap
import er.ElmeLioGameRepo
import jalvedor.JalvedorHelper
import lp.FavoriteMarketIdsResult
import nm.DefaultTelvaViaUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import v7.Resource2
import vq.LorveMexRepo

/**
 * The event's page as the live list opens it (its intent with the event's id): the stand-in's event with its markets
 * and odds in the market list, a tap on an outcome for the bet slip; then the rules its view model rests on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class EventActivityTest {

    /**
     * Idles repeatedly rather than once, so work posted to the main looper after an earlier idle
     * also runs; each round idles and then sleeps 20 ms. After 30 seconds it returns without
     * failing, and the assertion that follows reports what never appeared.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist when the
     * controller is returned. The caller must destroy the controller.
     */
    private fun open(eventId: String) = Robolectric.buildActivity(
        EventActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), EventActivity::class.java)
            .putExtra(EventActivity.KEY_EVENT_ID, eventId),
    ).setup()

    private fun RecyclerView.rows(): List<View> = (0 until childCount).map { getChildAt(it) }

    /**
     * mapNotNull skips rows with no outcomes container, such as market title rows. Each child of a
     * container is cast to DetailOutcomeButton, and the result keeps row order, then child order.
     */
    private fun RecyclerView.buttons(): List<DetailOutcomeButton> = rows().mapNotNull { it.findViewById<LinearLayout>(R.id.outcomes) }
        .flatMap { o -> (0 until o.childCount).map { o.getChildAt(it) as DetailOutcomeButton } }

    private fun DetailOutcomeButton.odds(): String = findViewById<TextView>(R.id.tv_odds)!!.text.toString()

    @Test
    fun aLiveEventShowsItsMarketsWithTheirOddsAndATapSelectsAnOutcome() {
        val controller = open("sr:match:1004")
        try {
            val activity = controller.get()
            val list = activity.findViewById<RecyclerView>(R.id.recycler)!!
            // The assertions below read the views as they stand once the first outcome button
            // exists.
            idleUntil { list.buttons().isNotEmpty() }

            assertEquals("Arsenal Ladies vs Everton Ladies", activity.findViewById<TextView>(R.id.title)!!.text.toString())
            assertTrue(list.adapter is EventLiveAdapter)
            assertEquals(listOf("1X2", "Over/Under"),
                list.rows().mapNotNull { it.findViewById<TextView>(R.id.market_title)?.text?.toString() })
            // Five buttons: three in the 1X2 row, then two in Over/Under. Index 1 is the second
            // 1X2 outcome and index 3 is the first Over/Under outcome, the two that the taps below
            // use.
            assertEquals(listOf("1.60", "3.80", "5.00", "1.90", "1.90"), list.buttons().map { it.odds() })

            // a tap selects the outcome and puts it in the bet slip, whose button shows the count; a second tap takes it out
            JalvedorHelper.clear()
            fun draw() = list.buttons()[1]   // the rows are drawn anew after each tap
            tap(draw().findViewById(R.id.button)!!)
            assertTrue(draw().isSelected)
            assertEquals(listOf("sr:match:1004_1__2"), JalvedorHelper.getSelections().map { it.getId() })
            // The slip button is found by its tag anywhere in the window's decor view, not by an
            // id in the activity's layout.
            val slipButton = activity.window.decorView.findViewWithTag<Button>("jalvedor_btn")
            assertEquals("Bet slip (1)", slipButton.text.toString())
            tap(draw().findViewById(R.id.button)!!)
            assertFalse(draw().isSelected)
            assertTrue(JalvedorHelper.getSelections().isEmpty())
            // With no selection left, the slip button is hidden rather than showing a zero count.
            assertEquals(View.GONE, slipButton.visibility)

            // Draw, then Over 2.5: the slip keeps one pick per event, and the page marks the one it holds
            tap(list.buttons()[1].findViewById(R.id.button)!!)
            tap(list.buttons()[3].findViewById(R.id.button)!!)
            assertEquals(listOf("sr:match:1004_18_total=2.5_12"), JalvedorHelper.getSelections().map { it.getId() })
            // The marks follow the slip: index 1, the Draw, is no longer selected, and only index
            // 3 is.
            assertEquals(listOf(false, false, false, true, false), list.buttons().map { it.isSelected })
        } finally {
            // Destroying the activity and then idling lets its pending main-looper work finish
            // before the shared slip is cleared, so the next test starts with no selections.
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
            JalvedorHelper.clear()
        }
    }

    @Test
    fun anEventNotStartedGoesToThePreMatchListAndAnUnknownOneShowsTheServersMessage() {
        val controller = open("sr:match:1001")
        // Both activities are live at once, and each is checked through its own views below.
        val unknown = open("sr:match:404")
        try {
            val list = controller.get().findViewById<RecyclerView>(R.id.recycler)!!
            idleUntil { list.buttons().isNotEmpty() }
            assertTrue(list.adapter is PreMatchEventAdapter)
            // Only the first three odds of the pre-match list are checked.
            assertEquals(listOf("1.85", "3.40", "4.20"), list.buttons().take(3).map { it.odds() })

            val state = unknown.get().findViewById<TextView>(R.id.state_text)!!
            idleUntil { state.text.toString() == "Event not found" }
            assertEquals("Event not found", state.text.toString())
            assertEquals(View.VISIBLE, state.visibility)
        } finally {
            controller.pause().stop().destroy()
            unknown.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun favouriteMarketsThatFailToLoadCountAsNone() {
        // The view model is built directly from new repositories, with no activity around it.
        val viewModel = EventDetailViewModel(LorveMexRepo(), PatronRepo(), ElmeLioGameRepo(), DefaultTelvaViaUseCase())
        // Even when the favourite markets fail to load, the result is Success, carrying the first
        // argument (1) and an empty id list.
        viewModel.getFavoriteMarketIds(1, "sr:match:1004", 0, null)
        val result = StandInSession.awaitKind(viewModel.favoriteMarketIds, Resource2.Success::class.java)
        assertEquals(Resource2.Success(FavoriteMarketIdsResult(1, emptyList())), result)
    }
}
