/*
 * Robolectric tests that drive the TV stream route and its reminders list by clicks, polling with
 * waitUntil because screens and data load asynchronously. Each test opens the route through
 * openTv, and close runs closeScreens after every test so the next one starts with no screens
 * open. The first test checks the day's programme list, then toggles a reminder and confirms
 * through the API that the first programme's favourite flag follows. The second test turns system
 * notifications off to reach the settings dialog, and the third checks that signing in switches
 * the reminders toggle on.
 */
package com.dorrimex.android.sportytv

import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import bg.NavTarget
import com.dorrimex.android.sportyfm.R
import com.dorrimex.android.sportynews.closeScreens
import com.dorrimex.android.sportynews.currentScreen
import com.dorrimex.android.sportynews.find
import com.dorrimex.android.sportynews.openRoute
import com.dorrimex.android.sportynews.ui.SportyMediaActivity
import com.dorrimex.android.sportynews.ui.SportyMediaServices
import com.dorrimex.android.sportynews.waitUntil
import com.dorrimex.android.sportytv.ui.MySportyTvListFragment
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SportyTvScreensTest {

    private fun openTv() = openRoute(NavTarget.TV_STREAM)

    @After
    fun close() = closeScreens()

    /**
     * Finds the reminder switch inside a list row, so the row must be a programme row and not a
     * day header.
     */
    private fun reminderOf(row: android.view.View) = row.find<CompoundButton>(R.id.program_reminder)

    @Test
    fun tvRouteShowsTheDaysProgrammeAndMyTvSubscribesAndUnsubscribes() {
        val activity = openTv()
        val root = activity.window.decorView
        // The media tabs start on the first tab, position 0.
        assertEquals(0, root.find<TabLayout>(R.id.media_tab_layout).selectedTabPosition)
        // Uses findViewById with a null-safe call because the date tabs may not exist yet while
        // the screen loads; the test expects 7 of them and then 6 programme rows.
        waitUntil("dates") { root.findViewById<TabLayout>(R.id.date_tabs)?.tabCount == 7 }
        waitUntil("programmes") { root.find<RecyclerView>(R.id.program_list).adapter?.itemCount == 6 }

        // the host's link leads to my TV programme reminders
        root.find<TextView>(R.id.navigate_text).performClick()
        waitUntil("my TV") { activity.currentScreen() is MySportyTvListFragment }
        val screen = activity.currentScreen()!!.requireView()
        val list = screen.find<RecyclerView>(R.id.recycler_view)
        // a first page of 10 programmes under their day headers, and the loading footer
        waitUntil("first page") { (list.adapter?.itemCount ?: 0) >= 12 }
        // Position 1 is the first programme row, with position 0 taken by its day header, and a
        // holder exists only once the list has been laid out.
        waitUntil("rows laid out") { list.findViewHolderForAdapterPosition(1) != null }

        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        // Calls getMyPrograms with the same arguments the later polls use, so the id and the
        // favourite flag read afterwards belong to the same first entry, which row 1 shows.
        val id = runBlocking { SportyMediaServices.api().getMyPrograms("+00:00", "", 1).data.programList!!.first().id }
        reminderOf(row).performClick()
        waitUntil("reminder added") { ShadowToast.getTextOfLatestToast() == "Reminder added" }
        // Each poll fetches the list again, because the toast can appear before the server
        // reflects the new favourite flag.
        waitUntil("subscribed") { runBlocking { SportyMediaServices.api().getMyPrograms("+00:00", "", 1) }.data.programList!!.first().isFavorite }

        reminderOf(row).performClick()
        waitUntil("reminder removed") { ShadowToast.getTextOfLatestToast() == "Reminder removed" }
        waitUntil("unsubscribed") { !runBlocking { SportyMediaServices.api().getMyPrograms("+00:00", "", 1) }.data.programList!!.first().isFavorite }
        // After the second click the switch shows the reminder as off again.
        assertFalse(reminderOf(row).isChecked)
        assertTrue(id.startsWith("p-"))
    }

    @Test
    fun turningRemindersOnWhileTheSystemBlocksNotificationsLeadsToTheSettings() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notifications are blocked before the screen opens, so turning reminders on meets the
        // blocked state.
        shadowOf(manager).setNotificationsEnabled(false)
        val activity = openTv()
        activity.window.decorView.find<TextView>(R.id.navigate_text).performClick()
        waitUntil("my TV") { activity.currentScreen() is MySportyTvListFragment }
        val toggle = activity.currentScreen()!!.requireView().find<ToggleButton>(R.id.toggle_button)

        toggle.performClick()
        // The latest dialog is the one this click opened; the cast fails if another dialog type
        // came last.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("settings") { shadowOf(app).peekNextStartedActivity() != null }
        // nextStartedActivity removes the intent it returns, so peek is used while polling and
        // this read is the last one.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app).nextStartedActivity.action)

        // with notifications allowed the stored choice is taken
        shadowOf(manager).setNotificationsEnabled(true)
        // Resetting the toggle lets the next click turn reminders on again; with notifications
        // allowed no new dialog appears, so the latest dialog is still the same instance.
        toggle.isChecked = false
        toggle.performClick()
        waitUntil("enabled") { toggle.isChecked && ShadowDialog.getLatestDialog() === dialog }
    }

    @Test
    fun aSignInWhileMyTvIsOpenTurnsItsRemindersOn() {
        val activity = openTv()
        activity.window.decorView.find<TextView>(R.id.navigate_text).performClick()
        waitUntil("my TV") { activity.currentScreen() is MySportyTvListFragment }
        val toggle = activity.currentScreen()!!.requireView().find<ToggleButton>(R.id.toggle_button)
        // Starts from reminders off whatever choice is stored.
        if (toggle.isChecked) toggle.performClick()
        waitUntil("reminders off") { !toggle.isChecked }

        // The sign-in happens while the reminders screen stays open, so the toggle must change on
        // its own without the screen being reopened.
        com.elnetia.android.royalty.signIn()
        waitUntil("reminders on") { toggle.isChecked }
    }
}
