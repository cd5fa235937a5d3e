/*
 * Tests the booking-code detail screen under Robolectric by building its launch intent, starting
 * the activity with setup() and then polling the main looper until the views show what the back
 * end sent. The until helper does the waiting. The page helper finds a pager page through its
 * fragment tag, and the rows helper reads that page's selection list. Each test tears the activity
 * down in a finally block, so a failing assert still destroys it before the next test starts.
 */
package com.elnetia.plugin.personal.ui.activitys

import android.graphics.Typeface
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.elnetia.android.R
import com.elnetia.plugin.elmelio.booking.model.PreSelectedSelection
import model.CodeItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The booking-code pager, opened through its createIntent: each page loads its code from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class PersonalCodeDetailActivityTest {

    /**
     * Polls for up to 15 seconds, running the main looper's queued work and sleeping 20 ms between
     * checks so results from other threads can be posted. On timeout it returns quietly and leaves
     * the following assert to fail.
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The page of the pager at [position] (FragmentStateAdapter tags its pages "f" + position). */
    private fun page(activity: PersonalCodeDetailActivity, position: Int): View {
        // ViewPager2 adds a page's fragment only after layout, so the fragment or its view may not
        // exist yet when the test asks for it.
        until { activity.supportFragmentManager.findFragmentByTag("f$position")?.view != null }
        // If the wait timed out, the !! throws here instead of the test reading a missing view.
        return activity.supportFragmentManager.findFragmentByTag("f$position")!!.requireView()
    }

    private fun rows(page: View): List<TextView> {
        val list = page.requireViewById<RecyclerView>(R.id.selection_list)
        // Waits for at least one laid-out row. Every child is cast to TextView, so a row of any
        // other view type fails the cast.
        until { list.childCount > 0 }
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    private fun close(controller: ActivityController<PersonalCodeDetailActivity>) {
        // Moves the activity through the rest of its lifecycle, and the idle runs whatever the
        // teardown posts, so nothing carries into the next test.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aMatchsCodesLoadTheirSelectionsPointAtThePreselectedOneAndASwipeHidesTheHint() {
        // Two codes, starting at index 0, with the preselected selection naming PC1001's "Over"
        // pick, which later makes the second row bold.
        val intent = PersonalCodeDetailActivity.createIntent(
            ApplicationProvider.getApplicationContext(),
            arrayListOf(CodeItem("ng", "PC1001"), CodeItem("ng", "PC1002")),
            0,
            PreSelectedSelection("ng", "PC1001", "Over"),
            "sr:match:1",
            1,
        )
        val controller = Robolectric.buildActivity(PersonalCodeDetailActivity::class.java, intent).setup()
        try {
            val activity = controller.get()
            val loading = activity.requireViewById<View>(R.id.elta_tor_loading)
            // The loading view hides only after the match load finishes, so the test waits before
            // asserting.
            until { loading.visibility == View.GONE }
            assertEquals(View.GONE, loading.visibility)

            val first = page(activity, 0)
            assertEquals("Booking code PC1001", first.requireViewById<TextView>(R.id.code_title).text.toString())
            val rows = rows(first)
            assertEquals(
                listOf("Lagos FC - Abuja United · 1X2: Home @ 1.85", "Kano Stars - Enugu City · Over/Under 2.5: Over @ 2.10"),
                rows.map { it.text.toString() },
            )
            // A TextView with no typeface set returns null, which the elvis operator counts as
            // NORMAL.
            assertEquals(Typeface.BOLD, rows[1].typeface?.style ?: Typeface.NORMAL)
            // The hint shows here because there is a second code to swipe to.
            assertEquals(View.VISIBLE, first.requireViewById<View>(R.id.swipe_hint).visibility)

            // Setting currentItem switches pages the way a swipe does, so the hint is then
            // expected to hide.
            activity.requireViewById<ViewPager2>(R.id.view_pager).currentItem = 1
            val second = page(activity, 1)
            assertEquals(listOf("Lagos FC - Abuja United · Both teams to score: Yes @ 1.70"), rows(second).map { it.text.toString() })
            // The hint is hidden on a later pass of the looper, so the test waits for it instead
            // of asserting at once.
            until { second.requireViewById<View>(R.id.swipe_hint).visibility == View.GONE }
            assertEquals(View.GONE, second.requireViewById<View>(R.id.swipe_hint).visibility)

            // The close button finishes the activity, and isFinishing is true right after the
            // click.
            activity.requireViewById<View>(R.id.close_button).performClick()
            assertTrue(activity.isFinishing)
        } finally {
            close(controller)
        }
    }

    @Test
    fun aCodeTheBackEndDoesNotKnowShowsItsMessageAndHomeOpensTheMainScreen() {
        // A single code and a null preselection; this intent carries no match id.
        val intent = PersonalCodeDetailActivity.createIntentForSelection(
            ApplicationProvider.getApplicationContext(), arrayListOf(CodeItem("ng", "PC9999")), 0, null,
        )
        val controller = Robolectric.buildActivity(PersonalCodeDetailActivity::class.java, intent).setup()
        try {
            val activity = controller.get()
            // a personal page's codes have no match to load
            assertEquals(View.GONE, activity.requireViewById<View>(R.id.elta_tor_loading).visibility)
            val message = page(activity, 0).requireViewById<TextView>(R.id.code_message)
            // The "not available" message appears only once the lookup has answered.
            until { message.visibility == View.VISIBLE }
            assertEquals("This booking code is not available", message.text.toString())
            // one code: nothing to swipe to
            assertEquals(View.GONE, page(activity, 0).requireViewById<View>(R.id.swipe_hint).visibility)

            activity.requireViewById<View>(R.id.home_button).performClick()
            // The shadow records each intent the activity starts, so the home button's intent can
            // be read back and its data compared.
            assertEquals(Uri.parse("football://home"), shadowOf(activity).nextStartedActivity.data)
        } finally {
            close(controller)
        }
    }
}
