/*
 * Tests the crypto wallet pages end to end: the add-wallet view model's form rules and server
 * answers, then CryptoEditWalletActivity's name checks, a refused save and a delete. The companion
 * holds shared helpers. addWallet runs the whole add flow and returns the single event the view
 * model sends, question waits for the page's AlertDialog, and wallets reads the account's list
 * straight from the wallet API. Both tests sign in the same account.
 */
package com.elnetia.android.globalpay

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import api.ApiProvider
import com.elnetia.android.basepay.PayViewModelFactory
import com.elnetia.android.globalpay.cryptoPay.CryptoEditWalletActivity
import com.elnetia.android.globalpay.cryptoPay.addwallet.AddWalletAddressViewModel
import com.elnetia.android.globalpay.cryptoPay.addwallet.AddWalletAddressViewModel.AddWalletEvent
import com.elnetia.android.globalpay.data.WalletAddressData
import com.renvato.app.android.R
import gd.WalletApiService
import ji.ViewEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import vc.CryptoCurrency

@RunWith(RobolectricTestRunner::class)
class CryptoWalletTest {

    companion object {
        /**
         * Valid addresses of two network forms; the first test uses the second one to check the
         * network found and a currency that refuses it.
         */
        const val TRON_ADDRESS = "TQ1wqWbd3JcbWHRsr2vMq3DHdy2dXF2xwG"
        const val ETHEREUM_ADDRESS = "0x52908400098527886E0F7030069857D2E4169EE7"

        /** Adds a USDT wallet through the add-wallet view model; answers the event it sends. */
        fun addWallet(name: String, address: String): ViewEvent {
            val vm = PayViewModelFactory().create(AddWalletAddressViewModel::class.java)
            val events = mutableListOf<ViewEvent>()
            // Events are collected on the main dispatcher from before the click, so the one sent
            // after the add is caught; the job is cancelled in finally.
            val job = CoroutineScope(Dispatchers.Main).launch { vm.events.collect { events += it } }
            try {
                vm.setCryptoCurrency(CryptoCurrency.USDT)
                vm.updateAddress(address)
                vm.updateName(name)
                vm.onAddAddressClicked()
                // The wait ends on the first event; single() then fails if more than one came.
                PayTestSupport.until("the wallet's answer") { events.isNotEmpty() }
                // Loading must be off again once the event has been sent.
                assertFalse(vm.state.isLoading)
                return events.single()
            } finally {
                job.cancel()
            }
        }

        /** The question dialog the page shows. */
        fun question(): AlertDialog {
            // Waits until the latest dialog is a showing AlertDialog, since the page opens it only
            // after the click.
            PayTestSupport.until("the question") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
            return ShadowDialog.getLatestDialog() as AlertDialog
        }

        /**
         * Reads the list through the API rather than a view model, so it shows what the back end
         * holds.
         */
        fun wallets(): List<WalletAddressData> =
            runBlocking { ApiProvider.create(WalletApiService::class.java).getWalletAddressList() }.data!!.wallets!!
    }

    @Test
    fun theAddFormTakesAnAddressOfTheCurrencysNetworksAndShowsTheServersRefusals() {
        PayTestSupport.signIn("5511900000004")
        val vm = PayViewModelFactory().create(AddWalletAddressViewModel::class.java)
        vm.setCryptoCurrency(CryptoCurrency.USDT)
        vm.updateName("Trading")
        vm.updateAddress("not-an-address")
        // With an invalid address the add button stays off, before any server call.
        assertFalse(vm.output.addEnabled)
        vm.updateAddress(ETHEREUM_ADDRESS)
        // The network option is derived from the address as it is typed.
        assertEquals("ERC20", vm.state.networkOption!!.network)
        assertTrue(vm.output.addEnabled)
        // Changing the currency checks the same address again against that currency's networks.
        vm.setCryptoCurrency(CryptoCurrency.TRX)
        vm.updateAddress(ETHEREUM_ADDRESS)
        assertFalse("a TRX wallet takes no Ethereum address", vm.output.addEnabled)

        // T123 is answered with an address error from the add flow.
        assertEquals(AddWalletEvent.AddressError("Please enter a valid wallet address"), addWallet("Trading", "T123"))
        assertTrue(addWallet("Trading", ETHEREUM_ADDRESS) is AddWalletEvent.NavigateToConfirm)
        // The name differs from Trading only in case, yet the answer is the name-in-use error.
        assertEquals(AddWalletEvent.WalletNameError("This wallet name is already in use"), addWallet("trading", TRON_ADDRESS))
    }

    @Test
    fun theWalletPageRefusesNamesOver30AndBlankNamesAndDeletesTheWallet() {
        PayTestSupport.signIn("5511900000004")
        addWallet("Spare", TRON_ADDRESS)
        // The wallet is found by name in the back end's list to get its id and address.
        val wallet = wallets().first { it.name == "Spare" }
        val host = Robolectric.buildActivity(Activity::class.java).setup()
        val intent: Intent
        try {
            // start() launches from a host activity. The test captures the started intent and
            // tears the host down, then builds the page from that intent, so the page gets the
            // extras start() sets.
            CryptoEditWalletActivity.start(host.get(), wallet.address!!, wallet.name!!, wallet.walletId, "USDT")
            intent = shadowOf(host.get()).nextStartedActivity
        } finally {
            host.pause().stop().destroy()
        }
        val controller = Robolectric.buildActivity(CryptoEditWalletActivity::class.java, intent).setup()
        try {
            val page = controller.get()
            val name = page.requireViewById<EditText>(R.id.wallet_name_edit_view)
            val error = page.requireViewById<TextView>(R.id.wallet_name_error_view)
            val save = page.requireViewById<View>(R.id.save_button)
            // An empty name turns save off without showing the error text.
            name.setText("")
            assertFalse(save.isEnabled)
            assertEquals(View.GONE, error.visibility)
            name.setText("x".repeat(31))
            assertFalse(save.isEnabled)
            // 31 characters turn save off, and the error names the count.
            assertEquals("The name has 31 characters; it must have fewer than 31.", error.text.toString())
            name.setText("x".repeat(30))
            // 30 characters is the longest name allowed.
            assertTrue(save.isEnabled)
            assertEquals(View.GONE, error.visibility)

            // a name of spaces only: the back end refuses it, and the page shows its message
            name.setText("   ")
            save.performClick()
            // Save asks first; the dialog's positive button sends the update.
            question().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            PayTestSupport.until("the refusal") {
                (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)
                    ?.text?.toString() == "Please enter a wallet name"
            }
            (ShadowDialog.getLatestDialog() as AlertDialog).dismiss()
            // The page stays open after a refused save.
            assertFalse(page.isFinishing)

            // delete: the dialog's "Yes" is its negative button
            page.requireViewById<View>(R.id.delete_button).performClick()
            val dialog = question()
            assertEquals("Delete the wallet of address $TRON_ADDRESS?",
                dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            assertEquals("Yes", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text.toString())
            // After the Yes, the page finishes and the wallet is gone from the back end's list.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
            PayTestSupport.until("the page closed") { page.isFinishing }
            assertNull(wallets().firstOrNull { it.walletId == wallet.walletId })
        } finally {
            // The page is taken down in finally, even when a wait fails.
            controller.pause().stop().destroy()
        }
    }
}
