/*
 * Covers the withdrawal page's PIN gate and its flows against the live back end. Each test calls
 * setPinOnThePage first: a player with no PIN meets a PIN dialog before any tab exists. Once a
 * valid PIN is kept, the page finishes and restarts itself, and each test builds the real page
 * from that restart intent. Where a withdrawal needs money, tests seed it with a direct deposit
 * call and compare balances read through AccountHelper. They also check the tips shown to a player
 * without a deposit and the path from the crypto tab's wallet list to the rename page.
 */
package com.elnetia.android.globalpay

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import api.ApiProvider
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.globalpay.cryptoPay.CryptoEditWalletActivity
import com.elnetia.android.globalpay.cryptoPay.addwallet.AddWalletAddressViewModel
import com.google.android.material.tabs.TabLayout
import com.renvato.app.android.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import payment.PaymentApiService

@RunWith(RobolectricTestRunner::class)
class GlobalWithdrawActivityTest {

    /**
     * Same refresh-and-wait read as the deposit tests. Waiting for a new assetsInfo object keeps a
     * cached balance from being returned.
     */
    private fun balance(): Long {
        val helper = AccountHelper.getInstance()
        val old = helper.assetsInfo
        helper.refreshAssets(null)
        PayTestSupport.until("the wallet") { helper.assetsInfo !== old && helper.assetsInfo != null }
        return helper.assetsInfo!!.balance
    }

    /**
     * Opens the withdrawal page of a player with no PIN: it asks for one before anything else; a PIN of one digit
     * four times is refused with the back end's message, a good one is kept and the page opens again, now past the
     * check. Returns the intent the page opened again with.
     */
    private fun setPinOnThePage(): Intent {
        // This controller exists only for the PIN step and is destroyed in finally. The caller
        // builds a second activity from the intent returned here.
        val controller = Robolectric.buildActivity(GlobalWithdrawActivity::class.java).setup()
        try {
            PayTestSupport.until("the PIN dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // While the PIN is being asked for, the tips stay hidden and the tab bar has no tabs.
            assertEquals(View.GONE, controller.get().requireViewById<View>(R.id.coming_soon_container).visibility)
            assertEquals(0, controller.get().requireViewById<TabLayout>(R.id.withdraw_tab).tabCount)
            val pin = dialog.findViewById<EditText>(R.id.pin_input)!!
            val error = dialog.findViewById<TextView>(R.id.pin_error)!!
            // "1111" repeats one digit and is refused by the back end. Its message shows under the
            // field and the dialog stays open.
            pin.setText("1111")
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            PayTestSupport.until("the refusal") { error.text.isNotEmpty() }
            assertEquals("The PIN must be 4 digits, not all the same", error.text.toString())
            assertTrue(dialog.isShowing)

            // "1357" is accepted. The dialog closes and the page finishes itself.
            pin.setText("1357")
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            PayTestSupport.until("the PIN kept") { !dialog.isShowing }
            assertTrue(controller.get().isFinishing)
            // The restart is read from the activity's next started intent and must target
            // GlobalWithdrawActivity again.
            val again = shadowOf(controller.get()).nextStartedActivity
            assertEquals(GlobalWithdrawActivity::class.java.name, again.component!!.className)
            return again
        } finally {
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun afterThePinTheChosenChannelTakesTheWithdrawalAndTheWalletGoesDown() {
        PayTestSupport.signIn("5511900000001")
        // Seeds money to withdraw with a direct deposit call. The amount 1000000 uses the
        // balance's ten-thousandths, so it adds 100.00.
        runBlocking {
            ApiProvider.create(PaymentApiService::class.java)
                .deposit("""{"mobile":"5511900000001","amount":1000000,"buss":51,"payChCode":"BANK_TRANSFER"}""")
        }
        val before = balance()
        // The page built from setPinOnThePage's intent is already past the PIN check.
        val controller = Robolectric.buildActivity(GlobalWithdrawActivity::class.java, setPinOnThePage()).setup()
        try {
            val activity = controller.get()
            PayTestSupport.until("the channels") {
                activity.supportFragmentManager.findFragmentByTag("f0")?.view
                    ?.findViewById<RadioGroup>(R.id.channel_group)?.childCount == 1
            }
            val page = activity.supportFragmentManager.findFragmentByTag("f0")!!.requireView()
            val tabs = activity.requireViewById<TabLayout>(R.id.withdraw_tab)
            assertEquals(listOf("Bank", "E-wallet", "Crypto"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
            assertEquals("Bank transfer", (page.requireViewById<RadioGroup>(R.id.channel_group).getChildAt(0) as RadioButton).text)

            page.requireViewById<EditText>(R.id.amount_input).setText("20")
            page.requireViewById<View>(R.id.submit_button).performClick()
            val result = page.requireViewById<TextView>(R.id.trade_result)
            PayTestSupport.until("the withdrawal's result") { result.visibility == View.VISIBLE }
            assertEquals("Your withdrawal of BRL 20.00 to Bank transfer is on its way.", result.text.toString())
            // A withdrawal of 20 lowers the balance by 20 * 10000 = 200000.
            assertEquals(before - 20 * 10000, balance())

            // 100000 is more than the account holds. The back end refuses it, and the balance
            // stays where the first withdrawal left it.
            page.requireViewById<EditText>(R.id.amount_input).setText("100000")
            page.requireViewById<View>(R.id.submit_button).performClick()
            PayTestSupport.until("the refusal") { result.text.toString() == "Insufficient balance" }
            assertEquals(before - 20 * 10000, balance())
        } finally {
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun beforeAFirstDepositThePageShowsTheProtectionTipsInsteadOfTheChannels() {
        // This player gets no deposit before the page opens, so the page shows protection tips
        // instead of channels.
        PayTestSupport.signIn("5511900000002")
        val controller = Robolectric.buildActivity(GlobalWithdrawActivity::class.java, setPinOnThePage()).setup()
        try {
            val activity = controller.get()
            val tips = activity.requireViewById<View>(R.id.coming_soon_container)
            PayTestSupport.until("the protection tips") { tips.visibility == View.VISIBLE }
            assertEquals("Enhanced protection", activity.requireViewById<TextView>(R.id.protection_title).text.toString())
            assertEquals("For your account's safety, withdrawals open after your first deposit.",
                activity.requireViewById<TextView>(R.id.tips_text).text.toString())
            // The pager is hidden. The three tabs are still added, but none of them takes clicks.
            assertEquals(View.GONE, activity.requireViewById<View>(R.id.view_pager).visibility)
            val tabs = activity.requireViewById<TabLayout>(R.id.withdraw_tab)
            assertEquals(3, tabs.tabCount)
            assertTrue((0 until 3).none { tabs.getTabAt(it)!!.view.isEnabled })
        } finally {
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun aWalletAddedShowsOnTheCryptoTabAndItsPageRenamesIt() {
        PayTestSupport.signIn("5511900000003")
        runBlocking {
            ApiProvider.create(PaymentApiService::class.java)
                .deposit("""{"mobile":"5511900000003","amount":1000000,"buss":51,"payChCode":"BANK_TRANSFER"}""")
        }
        // A wallet is added before the page opens. The event that addWallet returns carries the
        // chosen name on to the confirm step.
        val added = CryptoWalletTest.addWallet("Savings", CryptoWalletTest.TRON_ADDRESS)
        assertEquals("Savings", (added as AddWalletAddressViewModel.AddWalletEvent.NavigateToConfirm).arguments.getString("name"))

        val controller = Robolectric.buildActivity(GlobalWithdrawActivity::class.java, setPinOnThePage()).setup()
        // Declared outside the try so that the rename page can be built after the withdrawal page
        // has been destroyed.
        val walletPage: Intent
        try {
            val activity = controller.get()
            val tabs = activity.requireViewById<TabLayout>(R.id.withdraw_tab)
            // The tabs appear only once the page has loaded, so the test waits for all three
            // before selecting the crypto tab.
            PayTestSupport.until("the tabs") { tabs.tabCount == 3 }
            assertEquals("Crypto", tabs.getTabAt(2)!!.text.toString())
            tabs.getTabAt(2)!!.select()
            PayTestSupport.until("the crypto tab") {
                activity.supportFragmentManager.findFragmentByTag("f2")?.view
                    ?.findViewById<LinearLayout>(R.id.channel_wallets)?.childCount == 1
            }
            val page = activity.supportFragmentManager.findFragmentByTag("f2")!!.requireView()
            assertEquals("USDT", (page.requireViewById<RadioGroup>(R.id.channel_group).getChildAt(0) as RadioButton).text)
            val wallet = page.requireViewById<LinearLayout>(R.id.channel_wallets).getChildAt(0) as TextView
            // A wallet row reads as its name, a colon, a space and its address.
            assertEquals("Savings: ${CryptoWalletTest.TRON_ADDRESS}", wallet.text.toString())
            wallet.performClick()
            // Tapping the row starts CryptoEditWalletActivity. That intent is kept to open the
            // rename page on its own afterwards.
            walletPage = shadowOf(activity).nextStartedActivity
            assertEquals(CryptoEditWalletActivity::class.java.name, walletPage.component!!.className)
        } finally {
            controller.pause().stop().destroy()
        }

        val edit = Robolectric.buildActivity(CryptoEditWalletActivity::class.java, walletPage).setup()
        try {
            val page = edit.get()
            assertEquals(CryptoWalletTest.TRON_ADDRESS, page.requireViewById<TextView>(R.id.wallet_address_view).text.toString())
            assertEquals("Tether", page.requireViewById<TextView>(R.id.currency_value_view).text.toString())
            val name = page.requireViewById<EditText>(R.id.wallet_name_edit_view)
            assertEquals("Savings", name.text.toString())
            // Saving a new name asks for confirmation first. The dialog read next is that
            // question.
            name.setText("Cold storage")
            page.requireViewById<View>(R.id.save_button).performClick()
            val dialog = CryptoWalletTest.question()
            assertEquals("Rename this wallet to Cold storage?",
                dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // Confirming renames the wallet and closes the page. A fresh wallet list must then
            // hold only the new name.
            PayTestSupport.until("the page closed") { page.isFinishing }
            assertEquals(listOf("Cold storage"), CryptoWalletTest.wallets().map { it.name })
        } finally {
            edit.pause().stop().destroy()
        }
    }
}
