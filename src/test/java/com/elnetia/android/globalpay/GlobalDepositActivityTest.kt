/*
 * Exercises the deposit page against the live back end. Each test signs a player in, opens
 * GlobalDepositActivity and waits until the first tab's fragment has loaded its single channel.
 * Deposits go through the page's own amount field and submit button. The wallet balance is read
 * through AccountHelper before and after, which shows whether the back end actually moved the
 * money. Every test tears its controller down in a finally block, so a failed assertion still
 * destroys the page.
 */
package com.elnetia.android.globalpay

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.elnetia.android.auth.AccountHelper
import com.google.android.material.tabs.TabLayout
import com.renvato.app.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class GlobalDepositActivityTest {

    /**
     * Forces a fresh wallet read. The old assetsInfo reference is kept so that the wait ends only
     * once refreshAssets has replaced it with a new object, and a cached value is never returned.
     */
    private fun balance(): Long {
        val helper = AccountHelper.getInstance()
        val old = helper.assetsInfo
        helper.refreshAssets(null)
        PayTestSupport.until("the wallet") { helper.assetsInfo !== old && helper.assetsInfo != null }
        return helper.assetsInfo!!.balance
    }

    /** The deposit page with its tabs, on its first tab's channels. */
    private fun open(): Pair<ActivityController<GlobalDepositActivity>, View> {
        val controller = Robolectric.buildActivity(GlobalDepositActivity::class.java).setup()
        val activity = controller.get()
        PayTestSupport.until("the channels") {
            // The first tab's fragment is found under the tag "f0". The channel group reaching one
            // child marks its channels as loaded, and until then the view or group may still be
            // null.
            activity.supportFragmentManager.findFragmentByTag("f0")?.view
                ?.findViewById<RadioGroup>(R.id.channel_group)?.childCount == 1
        }
        // Returns the controller, so the caller can tear it down, together with the first tab's
        // root view, which the tests read their fields from.
        return controller to activity.supportFragmentManager.findFragmentByTag("f0")!!.requireView()
    }

    @Test
    fun aDepositByTheChosenChannelReachesItsResultAndRaisesTheWallet() {
        PayTestSupport.signIn("5511900000001")
        val before = balance()
        val (controller, page) = open()
        try {
            val tabs = controller.get().requireViewById<TabLayout>(R.id.deposit_tab)
            assertEquals(listOf("Bank", "E-wallet", "Crypto"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
            // The second tab must already take clicks once the channels have loaded.
            assertTrue("the tabs take clicks once the page is ready", tabs.getTabAt(1)!!.view.isEnabled)
            val channel = page.requireViewById<RadioGroup>(R.id.channel_group).getChildAt(0) as RadioButton
            assertEquals("Bank transfer", channel.text.toString())
            // The single channel is checked without a tap, so a deposit can be submitted straight
            // away.
            assertTrue(channel.isChecked)

            page.requireViewById<EditText>(R.id.amount_input).setText("50")
            page.requireViewById<View>(R.id.submit_button).performClick()
            val result = page.requireViewById<TextView>(R.id.trade_result)
            PayTestSupport.until("the deposit's result") { result.visibility == View.VISIBLE }
            assertEquals("Your deposit of BRL 50.00 by Bank transfer was received.", result.text.toString())
            // The balance counts ten-thousandths of the currency, so a deposit of 50 raises it by
            // 50 * 10000 = 500000.
            assertEquals(before + 50 * 10000, balance())
        } finally {
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun theCryptoTabShowsTheAddressOfThePlayersDepositWallet() {
        PayTestSupport.signIn("5511900000001")
        val (controller, _) = open()
        try {
            val activity = controller.get()
            // Selecting the third tab brings up its fragment under "f2". The wait ends when that
            // fragment's wallet list holds one address.
            activity.requireViewById<TabLayout>(R.id.deposit_tab).getTabAt(2)!!.select()
            PayTestSupport.until("the crypto tab") {
                activity.supportFragmentManager.findFragmentByTag("f2")?.view
                    ?.findViewById<LinearLayout>(R.id.channel_wallets)?.childCount == 1
            }
            val page = activity.supportFragmentManager.findFragmentByTag("f2")!!.requireView()
            val currency = page.requireViewById<RadioGroup>(R.id.channel_group).getChildAt(0) as RadioButton
            assertEquals("USDT", currency.text.toString())
            assertTrue(currency.isChecked)
            val address = page.requireViewById<LinearLayout>(R.id.channel_wallets).getChildAt(0) as TextView
            assertEquals("Send USDT on TRC20 to T" + "A".repeat(28) + "10005", address.text.toString())
        } finally {
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun aDepositOverTheLimitIsRefusedWithTheServersMessageAndTheWalletStays() {
        PayTestSupport.signIn("5511900000001")
        val before = balance()
        val (controller, page) = open()
        try {
            val submit = page.requireViewById<View>(R.id.submit_button)
            val amount = page.requireViewById<EditText>(R.id.amount_input)
            // An amount of 0 must leave submit disabled; this is checked before an over-limit
            // amount is typed.
            amount.setText("0")
            assertEquals(false, submit.isEnabled)
            // 2000000 is refused by the back end. The page shows the server's own text in
            // trade_result, and the balance must not change.
            amount.setText("2000000")
            submit.performClick()
            val result = page.requireViewById<TextView>(R.id.trade_result)
            PayTestSupport.until("the refusal") { result.visibility == View.VISIBLE }
            assertEquals("Deposit limit reached", result.text.toString())
            assertEquals(before, balance())
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
