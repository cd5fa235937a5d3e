/*
 * Robolectric tests of `ChooseActivity`, which lists the signed-in player's orders and finishes
 * with the chosen one. `open` starts it with an origin order id and an event id, and `idleUntil`
 * runs the main looper in 20 ms steps for up to 15 seconds. The first test waits for rows and lays
 * the list out by hand so rows exist as child views. It taps the won row with a 100.00 stake and
 * checks the file URI and the share data in the result. The second test taps cancel and expects an
 * OK result with neither extra.
 */
package com.elnetia.plugin.elmelio.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.elnetia.plugin.elmelio.StandInSession
import com.elnetia.plugin.elmelio.event.comment.prematch.data.ShareBetData
import com.renvato.app.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Choosing a ticket to share: the player's orders (the stand-in's fixed bets of player 10001), one tapped, returned. */
@RunWith(RobolectricTestRunner::class)
class ChooseActivityTest {

    /**
     * Returns quietly on timeout; the assertions that follow are what fail in that case.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun open() = Robolectric.buildActivity(
        ChooseActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), ChooseActivity::class.java)
            .putExtra("origin_order_id", "1").putExtra("key_event_id", "sr:match:1001")
    ).setup()

    @Test
    fun aTappedWonTicketIsReturnedWithItsFileAndShareData() {
        StandInSession.signIn()
        val controller = open()
        try {
            val activity = controller.get()
            val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
            idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
            assertEquals(View.GONE, activity.findViewById<View>(R.id.loading_view)!!.visibility)
            // Measuring at an exact 1080x1920 and laying out makes the list bind its visible rows
            // as children. The search below only looks at children that exist.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            // `first` throws if no laid-out row shows both "Won" and "Stake 100.00", which fails
            // the test.
            val won = (0 until list.childCount).map { list.getChildAt(it) }.first {
                it.findViewById<TextView>(R.id.bet_status)?.text == "Won" &&
                    it.findViewById<TextView>(R.id.bet_stake)!!.text == "Stake 100.00"
            }
            won.performClick()
            // The result is set after the tap is handled on the looper, so the test waits for the
            // activity to start finishing before reading it.
            idleUntil { activity.isFinishing }

            assertTrue(activity.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            val result = shadowOf(activity).resultIntent
            val uri = result.getParcelableExtra<Uri>("result_uri")!!
            assertEquals("file", uri.scheme)
            // The ticket is returned as a file URI whose path contains "/tickets/". Its last path
            // segment is asserted below to equal the share code.
            assertTrue(uri.path!!.contains("/tickets/"))
            val share = result.getSerializableExtra("key_share_bet_data") as ShareBetData
            assertEquals("Won", share.winningStatus)
            assertTrue(share.isAllSettled)
            // The row shown as "Stake 100.00" carries a `totalStake` of 1,000,000, so the share
            // data holds the stake in units 10,000 times smaller than the displayed amount.
            assertEquals(1_000_000L, share.totalStake)
            assertEquals(uri.lastPathSegment, share.shareCode)
        } finally {
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun cancelReturnsOkWithNothingChosen() {
        StandInSession.signIn()
        val controller = open()
        try {
            val activity = controller.get()
            // Cancel finishes at once, so the assertions follow the click with no idling.
            activity.findViewById<View>(R.id.choose_cancel)!!.performClick()
            assertTrue(activity.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            // Cancel also returns RESULT_OK, so callers can tell it apart only because the result
            // intent has no URI and no share data.
            assertNull(shadowOf(activity).resultIntent.getParcelableExtra<Uri>("result_uri"))
            assertNull(shadowOf(activity).resultIntent.getSerializableExtra("key_share_bet_data"))
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
