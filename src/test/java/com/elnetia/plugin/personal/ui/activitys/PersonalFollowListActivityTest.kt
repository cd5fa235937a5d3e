/*
 * Tests the follow-list screen under Robolectric. Each test signs in, opens the screen through an
 * intent and then polls the main looper until the list shows the nicknames the back end returned.
 * One test covers the followers list, the search that narrows it and the two-step back press that
 * closes the search before the screen. The other starts the screen with no list type, checks the
 * "Following" default and checks the empty-list text. Both destroy the activity in finally.
 */
package com.elnetia.plugin.personal.ui.activitys

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.elnetia.android.R
import com.elnetia.plugin.elmelio.StandInSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A personal page's follow list, opened through its createIntent: loaded from the stand-in, narrowed by the search. */
@RunWith(RobolectricTestRunner::class)
class PersonalFollowListActivityTest {

    /** The nicknames the list shows once the main looper has run until [done] holds. */
    private fun shown(activity: PersonalFollowListActivity, done: (List<String>) -> Boolean): List<String> {
        // Reads each child's text as shown. Every row of user_list must be a TextView, or the cast
        // fails.
        val list = activity.requireViewById<RecyclerView>(R.id.user_list)
        val end = System.currentTimeMillis() + 15_000
        var names: List<String>
        // A do-while, so the looper is idled at least once even when done already holds for the
        // first reading.
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            names = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
        } while (!done(names) && System.currentTimeMillis() < end)
        // On timeout this returns whatever is shown, and the caller's assert reports the
        // difference.
        return names
    }

    @Test
    fun followersAreLoadedTheSearchNarrowsThemAndBackClosesTheSearchFirst() {
        // The list is loaded for a signed-in session, so sign-in comes before the screen starts.
        StandInSession.signIn()
        val intent = PersonalFollowListActivity.createIntent(
            ApplicationProvider.getApplicationContext(), "raffle_fan", PersonalFollowListActivity.FollowListType.FOLLOWERS
        )
        val controller = Robolectric.buildActivity(PersonalFollowListActivity::class.java, intent).setup()
        try {
            val activity = controller.get()
            assertEquals("Followers", activity.requireViewById<TextView>(R.id.title).text.toString())
            // Expected in this order: the list keeps the order the back end sends.
            assertEquals(listOf("lucky_seven", "odds_master", "top_tipster"), shown(activity) { it.size == 3 })

            activity.requireViewById<View>(R.id.search).performClick()
            val keyword = activity.requireViewById<EditText>(R.id.search_keyword)
            assertEquals(View.VISIBLE, keyword.visibility)
            // An upper-case keyword still finds "lucky_seven", so the search ignores case.
            keyword.setText("LUCKY")
            // the keyword reaches the view model 300 ms after the last edit
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350))
            assertEquals(listOf("lucky_seven"), shown(activity) { it.size == 1 })

            // With the search open, the first back press only hides the keyword field, and the
            // activity keeps running.
            activity.onBackPressedDispatcher.onBackPressed()
            assertEquals(View.GONE, keyword.visibility)
            // Closing the search clears the filter through the same delay, so the clock is
            // advanced again before the full list is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350))
            assertEquals(3, shown(activity) { it.size == 3 }.size)

            // With the search closed, back now finishes the screen.
            activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(activity.isFinishing)
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aMissingTypeOpensFollowingAndAPageThatFollowsNobodySaysSo() {
        StandInSession.signIn()
        // Only the username extra is set, with no list type, so the title shows the default type.
        val intent = Intent(ApplicationProvider.getApplicationContext(), PersonalFollowListActivity::class.java)
            .putExtra("extra_follow_list_username", "goal_getter")
        val controller = Robolectric.buildActivity(PersonalFollowListActivity::class.java, intent).setup()
        try {
            val activity = controller.get()
            assertEquals("Following", activity.requireViewById<TextView>(R.id.title).text.toString())
            val empty = activity.requireViewById<TextView>(R.id.empty)
            val end = System.currentTimeMillis() + 15_000
            // The same polling as the helper, waiting here for the empty view instead of the rows.
            while (empty.visibility != View.VISIBLE && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals("Nobody here yet", empty.text.toString())
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
