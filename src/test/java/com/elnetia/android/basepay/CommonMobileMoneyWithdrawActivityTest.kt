/*
 * Runs the mobile money withdrawal screen for a signed-in UGX account, launched through its own
 * start helper with limits of 5 and 5000. Before each test, the page must show a channel name and
 * a balance. One test withdraws 20 through the confirm sheet; the other checks the below-minimum
 * message and the disabled button.
 */
package com.elnetia.android.basepay

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.elnetia.android.basepay.ui.CommonMobileMoneyWithdrawActivity
import com.elnetia.android.globalpay.PayTestSupport
import com.renvato.app.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommonMobileMoneyWithdrawActivityTest {
    private lateinit var activity: CommonMobileMoneyWithdrawActivity

    /**
     * Polls done for up to ten seconds, idling the main looper before each check so that posted
     * work runs, and sleeping 20 ms between checks. It fails with an AssertionError naming what it
     * waited for.
     */
    private fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun text(id: Int) = activity.requireViewById<TextView>(id).text.toString()

    @Before
    fun openThePage() {
        PayTestSupport.signIn("256772000001", "ug", "UGX")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Under Robolectric, start only records an intent on host; that intent then builds the
        // real activity.
        CommonMobileMoneyWithdrawActivity.start(host, "256772000001", "mobile_money_withdraw", 5, 5000, false)
        val intent = shadowOf(host).nextStartedActivity
        activity = Robolectric.buildActivity(CommonMobileMoneyWithdrawActivity::class.java, intent).setup().get()
        waitUntil("the channel and balance") { text(R.id.channel_name) == "MTN" && text(R.id.balance_text) != "" }
    }

    @Test
    fun withdrawsThroughTheConfirmSheet() {
        assertEquals("Balance (UGX)", text(R.id.balance_label))
        activity.requireViewById<EditText>(R.id.amount_input).setText("20")
        // The button turns on only after 20 has been validated against the limits and the balance,
        // hence the wait rather than a direct check.
        waitUntil("the withdraw button") { activity.requireViewById<View>(R.id.next).isEnabled }
        activity.requireViewById<View>(R.id.next).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The confirm sheet is a fragment tagged WithdrawConfirmFragment; !! fails the test if the
        // click did not add it.
        val sheet = activity.supportFragmentManager.findFragmentByTag("WithdrawConfirmFragment")!!.requireView()
        assertEquals("UGX 20.00", sheet.requireViewById<TextView>(R.id.confirm_amount).text.toString())
        sheet.requireViewById<View>(R.id.confirm_button).performClick()
        val result = sheet.requireViewById<TextView>(R.id.confirm_result)
        waitUntil("the withdrawal's answer") { result.visibility == View.VISIBLE }
        assertTrue(result.text.toString(), result.text.startsWith("Your withdrawal of UGX 20.00 to MTN"))
    }

    @Test
    fun anAmountUnderTheMinimumShowsTheMessage() {
        // 4 is below the minimum of 5 passed to start, so the message appears and the button stays
        // disabled.
        activity.requireViewById<EditText>(R.id.amount_input).setText("4")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Please enter a value no less than UGX 5.00", text(R.id.amount_error))
        assertEquals(false, activity.requireViewById<View>(R.id.next).isEnabled)
    }
}
