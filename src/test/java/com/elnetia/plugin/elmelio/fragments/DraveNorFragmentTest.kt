package com.elnetia.plugin.elmelio.fragments

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.elnetia.android.home.DraveNorActivity
import com.elnetia.plugin.elmelio.StandInSession
import com.elnetia.plugin.elmelio.activities.RCalendarActivity
import com.renvato.app.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import wp.DraveNorMenuBottomSheet
import java.util.Calendar

/**
 * The sports bet history in the bet-history screen: the player's bets (the stand-in's fixed bets of player 10001: a
 * running bet a day old, a won bet two days old, a lost bet forty days old) by status tab and date range.
 */
@RunWith(RobolectricTestRunner::class)
class DraveNorFragmentTest {

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun open(): ActivityController<DraveNorActivity> {
        StandInSession.signIn()
        return Robolectric.buildActivity(DraveNorActivity::class.java).setup()
    }

    private fun history(activity: DraveNorActivity): DraveNorFragment =
        activity.supportFragmentManager.findFragmentById(R.id.bet_history_fragment) as DraveNorFragment

    /** The statuses and stakes of the rows of the history's page [index], once it has loaded. */
    private fun rows(history: DraveNorFragment, index: Int): List<String> {
        val pager = history.requireView().findViewById<ViewPager>(R.id.view_pager)!!
        val page = history.childFragmentManager.findFragmentByTag("android:switcher:${pager.id}:$index")!!
        val list = page.requireView().findViewById<RecyclerView>(R.id.bet_list)!!
        val loading = page.requireView().findViewById<View>(R.id.loading)!!
        idleUntil { list.adapter!!.itemCount > 0 && loading.visibility == View.GONE }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map {
            val row = list.getChildAt(it)
            row.findViewById<TextView>(R.id.bet_status)!!.text.toString() + " " +
                row.findViewById<TextView>(R.id.bet_stake)!!.text
        }
    }

    /** Opens the history's menu sheet with its menu button. */
    private fun menu(history: DraveNorFragment): DraveNorMenuBottomSheet {
        history.requireView().findViewById<View>(R.id.icon_menu)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return history.childFragmentManager.findFragmentByTag("DraveNorMenuBottomSheetDialog") as DraveNorMenuBottomSheet
    }

    private fun daysAgo(days: Int): Calendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -days) }

    @Test
    fun theHistoryShowsTheBetsOfEachTabAndFollowsTheDateRange() {
        val controller = open()
        try {
            val activity = controller.get()
            val history = history(activity)
            val view = history.requireView()

            // The settled page opens first, with the settled bets of the last 180 days, newest first.
            assertEquals(listOf("Won Stake 100.00", "Lost Stake 20.00"), rows(history, 0))
            view.findViewById<View>(R.id.unsettled)!!.performClick()
            // (other tests' bets of this player are running too, and newer)
            val unsettled = rows(history, 1)
            assertTrue(unsettled.isNotEmpty() && unsettled.all { it.startsWith("Running") })
            view.findViewById<View>(R.id.settled)!!.performClick()

            // The menu's date range opens the calendar; a range from 45 to 35 days ago leaves the old bet only.
            menu(history).requireView().findViewById<View>(R.id.menu_calendar)!!.performClick()
            val started = shadowOf(activity).nextStartedActivityForResult
            assertEquals(RCalendarActivity::class.java.name, started.intent.component!!.className)
            val calendarController = Robolectric.buildActivity(RCalendarActivity::class.java, started.intent).setup()
            val calendar = calendarController.get()
            val from = daysAgo(45)
            val to = daysAgo(35)
            calendar.findViewById<DatePicker>(R.id.start_date)!!
                .updateDate(from[Calendar.YEAR], from[Calendar.MONTH], from[Calendar.DAY_OF_MONTH])
            calendar.findViewById<DatePicker>(R.id.end_date)!!
                .updateDate(to[Calendar.YEAR], to[Calendar.MONTH], to[Calendar.DAY_OF_MONTH])
            calendar.findViewById<View>(R.id.confirm)!!.performClick()
            val answer = shadowOf(calendar)
            assertEquals(Activity.RESULT_OK, answer.resultCode)
            calendarController.pause().stop().destroy()
            shadowOf(activity).receiveResult(started.intent, answer.resultCode, answer.resultIntent)

            assertEquals(View.GONE, view.findViewById<View>(R.id.tabs)!!.visibility)
            assertEquals(View.VISIBLE, view.findViewById<View>(R.id.date_time_range)!!.visibility)
            // the range's calendar icon opens the calendar too
            view.findViewById<View>(R.id.date_time_range_icon)!!.performClick()
            assertEquals(RCalendarActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult?.intent?.component?.className)
            idleUntil { rows(history, 0).size == 1 }
            assertEquals(listOf("Lost Stake 20.00"), rows(history, 0))

            // Reset goes back to all dates: the tabs again, and both settled bets.
            view.findViewById<View>(R.id.reset)!!.performClick()
            assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tabs)!!.visibility)
            idleUntil { rows(history, 0).size == 2 }
            assertEquals(listOf("Won Stake 100.00", "Lost Stake 20.00"), rows(history, 0))
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun selectingIsOfferedOnTheSettledPageOnlyAndTheMaskEndsIt() {
        val controller = open()
        try {
            val history = history(controller.get())
            val view = history.requireView()
            val mask = view.findViewById<View>(R.id.mask)!!

            // On the settled page the menu offers to select tickets; selecting covers the header with the mask, and
            // a tap on the mask ends it.
            assertEquals(View.VISIBLE, view.findViewById<View>(R.id.win_switch)!!.visibility)
            var sheet = menu(history)
            assertEquals(View.VISIBLE, sheet.requireView().findViewById<View>(R.id.menu_select)!!.visibility)
            sheet.requireView().findViewById<View>(R.id.menu_select)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(View.VISIBLE, mask.visibility)
            mask.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(View.GONE, mask.visibility)

            // The unsettled page hides the win filter, and its menu offers the date range only.
            view.findViewById<View>(R.id.unsettled)!!.performClick()
            assertEquals(View.GONE, view.findViewById<View>(R.id.win_switch)!!.visibility)
            assertEquals(View.GONE, view.findViewById<View>(R.id.icon_win_cup)!!.visibility)
            sheet = menu(history)
            assertEquals(View.GONE, sheet.requireView().findViewById<View>(R.id.menu_select)!!.visibility)
            sheet.dismiss()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
