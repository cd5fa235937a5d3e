/*
 * Runs TzWithdrawActivity under Robolectric for two signed-in accounts. One has its own channel
 * and gets a MethodWithdrawFragment; the other is offered the country's channel through a
 * MobileMoneyWithdrawFragment. The tests cover withdrawing 20 through the confirm sheet with the
 * wallet dropping to match, the maximum, balance and minimum messages, the hidden balance
 * indicator, and a pending audit status blocking the withdrawal with a dialog. Each activity is
 * paused, stopped and destroyed in finally, so it does not outlive its test.
 */
package com.elnetia.android.basepay

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.basepay.ui.MethodWithdrawFragment
import com.elnetia.android.basepay.ui.MobileMoneyWithdrawFragment
import com.elnetia.android.basepay.ui.TzWithdrawActivity
import com.elnetia.android.globalpay.PayTestSupport
import com.elnetia.standin.routes.PaymentRoutes
import com.renvato.app.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TzWithdrawActivityTest {

    /**
     * Asks AccountHelper to refresh the assets and waits for a new, non-null assets object. The
     * reference check !== detects the replacement even when the balance is unchanged, so the value
     * returned is never the cached one.
     */
    private fun balance(): Long {
        val helper = AccountHelper.getInstance()
        val old = helper.assetsInfo
        helper.refreshAssets(null)
        PayTestSupport.until("the wallet") { helper.assetsInfo !== old && helper.assetsInfo != null }
        return helper.assetsInfo!!.balance
    }

    /** Tanzania's withdrawal page for [phone] as its createIntent starts it (limits 5 to 5,000), with the balance shown. */
    private fun open(phone: String): ActivityController<TzWithdrawActivity> {
        PayTestSupport.signIn(phone, "tz", "TZS")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val intent = TzWithdrawActivity.createIntent(host, phone, "mobile_money_withdraw", 5, 5000, false)
        // setup runs the activity built from createIntent's intent through create, start and
        // resume.
        val controller = Robolectric.buildActivity(TzWithdrawActivity::class.java, intent).setup()
        val activity = controller.get()
        // Both the channel name and the balance must be non-empty. The safe calls allow for views
        // that findViewById does not yet return.
        PayTestSupport.until("the form") {
            activity.findViewById<TextView>(R.id.channel_name)?.text?.isNotEmpty() == true &&
                activity.findViewById<TextView>(R.id.balance_text)?.text?.isNotEmpty() == true
        }
        return controller
    }

    @Test
    fun anAccountsOwnChannelTakesTheWithdrawalAndTheWalletGoesDown() {
        val controller = open("255752000001")
        val activity = controller.get()
        try {
            val before = balance()
            // This account has its own channel, so the page holds a MethodWithdrawFragment under
            // the MobileMoneyFragment tag.
            assertTrue(activity.supportFragmentManager.findFragmentByTag("MobileMoneyFragment") is MethodWithdrawFragment)
            assertEquals("Vodacom", activity.requireViewById<TextView>(R.id.channel_name).text.toString())
            activity.requireViewById<EditText>(R.id.amount_input).setText("20")
            val next = activity.requireViewById<View>(R.id.next)
            PayTestSupport.until("the withdraw button") { next.isEnabled }
            next.performClick()
            PayTestSupport.until("the confirm sheet") { activity.supportFragmentManager.findFragmentByTag("WithdrawConfirmFragment") != null }

            val sheet = activity.supportFragmentManager.findFragmentByTag("WithdrawConfirmFragment")!!.requireView()
            assertEquals("TZS 20.00", sheet.requireViewById<TextView>(R.id.confirm_amount).text.toString())
            sheet.requireViewById<View>(R.id.confirm_button).performClick()
            val result = sheet.requireViewById<TextView>(R.id.confirm_result)
            PayTestSupport.until("the withdrawal's answer") { result.visibility == View.VISIBLE }
            assertTrue(result.text.toString(), result.text.startsWith("Your withdrawal of TZS 20.00 to Vodacom"))
            // The wallet balance is kept in units of one ten-thousandth, so a withdrawal of 20
            // lowers it by 200000.
            assertEquals(before - 20 * 10000, balance())
        } finally {
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun withoutAChannelTheCountrysChannelIsOfferedWithinTheLimitsAndTheBalance() {
        val controller = open("255700000001")
        val activity = controller.get()
        try {
            assertTrue(activity.supportFragmentManager.findFragmentByTag("MobileMoneyFragment") is MobileMoneyWithdrawFragment)
            assertEquals("Tigo", activity.requireViewById<TextView>(R.id.channel_name).text.toString())
            val amount = activity.requireViewById<EditText>(R.id.amount_input)
            val error = activity.requireViewById<TextView>(R.id.amount_error)
            val next = activity.requireViewById<View>(R.id.next)

            // 6000 is over the maximum of 5000, 600 is within the limits but above this account's
            // withdrawable balance, and 4 is under the minimum of 5. Each message appears only
            // after validation runs, hence the until waits.
            amount.setText("6000")
            PayTestSupport.until("the maximum") { error.text.isNotEmpty() }
            assertEquals("Maximum per transaction is TZS 5,000.00", error.text.toString())
            amount.setText("600")
            PayTestSupport.until("the balance") { error.text.toString() == "Amount has exceeded your withdrawable balance" }
            assertFalse(next.isEnabled)
            amount.setText("4")
            PayTestSupport.until("the minimum") { error.text.toString() == "Please enter a value no less than TZS 5.00" }
            assertFalse(next.isEnabled)
        } finally {
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun theCountrysChannelLoadsAndItsSpinnerGoes() {
        val controller = open("255700000001")
        try {
            // balance_status must be gone once open has seen the balance; a visible one would mean
            // the loading state was never cleared.
            assertEquals(View.GONE, controller.get().requireViewById<View>(R.id.balance_status).visibility)
        } finally {
            controller.pause().stop().destroy()
        }
    }

    /** The stand-in's audit statuses as its server has them (the system class loader's copy, not the sandbox's). */
    @Suppress("UNCHECKED_CAST")
    private fun audit() = ClassLoader.getSystemClassLoader().loadClass(PaymentRoutes::class.java.name)
        .getField("AUDIT").get(null) as MutableMap<String, Int>

    @Test
    fun materialsPendingBlockTheWithdrawal() {
        PayTestSupport.signIn("255752000001", "tz", "TZS")
        // Under this key, status 1 marks the materials as pending. The outer finally removes it,
        // so later tests for the account are not blocked.
        audit()["10003"] = 1
        try {
            val controller = open("255752000001")
            val activity = controller.get()
            try {
                PayTestSupport.until("the materials banner") { activity.requireViewById<View>(R.id.materials_action).visibility == View.VISIBLE }
                activity.requireViewById<EditText>(R.id.amount_input).setText("20")
                val next = activity.requireViewById<View>(R.id.next)
                PayTestSupport.until("the withdraw button") { next.isEnabled }
                next.performClick()
                // Instead of the confirm sheet, the click shows a dialog; getLatestDialog returns
                // the most recent dialog Robolectric recorded.
                PayTestSupport.until("the block") { ShadowDialog.getLatestDialog()?.isShowing == true }
                val message = ShadowDialog.getLatestDialog().requireViewById<TextView>(android.R.id.message).text.toString()
                assertEquals("Your withdrawals are blocked. Please verify your identity to withdraw.", message)
                // The confirm sheet must not have been added when the block is shown.
                assertEquals(null, activity.supportFragmentManager.findFragmentByTag("WithdrawConfirmFragment"))
            } finally {
                controller.pause().stop().destroy()
            }
        } finally {
            audit().remove("10003")
        }
    }
}
