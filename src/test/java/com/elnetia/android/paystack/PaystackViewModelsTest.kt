/*
 * Drives Paystack's withdraw and PIN view models against the server, as their screens would, after
 * a Nigerian sign-in through PayTestSupport. serverConfig sets back-office values in the config
 * map the server reads. PayTestSupport.await takes a result and a predicate, and the value it
 * gives back is then checked.
 */
package com.elnetia.android.paystack

import com.elnetia.android.account.international.AccountServices
import com.elnetia.android.basepay.PayViewModelFactory
import com.elnetia.android.globalpay.PayTestSupport
import com.elnetia.android.paystack.viewModel.OnlineWithdrawViewModel
import com.elnetia.android.paystack.viewModel.TransferPinViewModel
import com.elnetia.android.paystack.viewModel.VerifyDialogViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import v7.Resource

/** Paystack's view models have no screen in the tree: they are used here as their screens would, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class PaystackViewModelsTest {

    private fun serverConfig(key: String, value: String) {
        // Loading through the system class loader reaches the same singleton the server reads.
        val state = ClassLoader.getSystemClassLoader().loadClass("com.elnetia.standin.State")
        val instance = state.getMethod("get").invoke(null)
        @Suppress("UNCHECKED_CAST")
        (state.getField("configs").get(instance) as MutableMap<String, String>)[key] = value
    }

    @Test
    fun aNigerianBankWithdrawalShowsTheBackOfficesAlertAndGoesThrough() {
        // Set before the view model is created, so the alert it loads carries this text.
        serverConfig("ng_withdraw_bank_notification", "Bank withdrawals arrive within one working day.")
        PayTestSupport.signIn("2348000000009", country = "ng", currency = "NGN")
        val vm = PayViewModelFactory().create(OnlineWithdrawViewModel::class.java)
        // The predicate accepts any value, so the first alert seen is the one checked.
        assertEquals("Bank withdrawals arrive within one working day.", PayTestSupport.await(vm.alertHint) { true })

        vm.submitWithdraw("058", "BANK", "0123456789")
        val done = PayTestSupport.await(vm.withdrawResult) { it is Resource.Success }
        // 10000 marks the accepted withdrawal. Refusals also come back as Success, with another
        // code.
        assertEquals(10000, (done as Resource.Success).data.bizCode)

        vm.submitWithdraw("058", "BANK", "12")
        // Requiring a bizCode other than 10000 skips the earlier accepted result still held in
        // withdrawResult.
        val refused = PayTestSupport.await(vm.withdrawResult) { it is Resource.Success && it.data.bizCode != 10000 }
        assertEquals("Please enter a valid account number", (refused as Resource.Success).data.message)
    }

    @Test
    fun theTransferPinIsCheckedAgainstTheAccountsPin() {
        PayTestSupport.signIn("2348000000009", country = "ng", currency = "NGN")
        // Sets the PIN to 2580 first, so 1111 is wrong whatever PIN the account had before.
        AccountServices.patronApiService.resetPin("2580", null, null).blockingGet()
        val pin = PayViewModelFactory().create(TransferPinViewModel::class.java)

        pin.submitPin("S-1", "TRANSFER_ENABLE", "1111")
        val wrong = PayTestSupport.await(pin.result) { it is Resource.Success }
        assertEquals(19001, (wrong as Resource.Success).data.bizCode)

        val dialog = PayViewModelFactory().create(VerifyDialogViewModel::class.java)
        // A separate view model then submits the right PIN, 2580.
        dialog.submitCode("S-2", "TRANSFER_ENABLE", "2580")
        val right = PayTestSupport.await(dialog.result) { it is Resource.Success }
        assertEquals(10000, (right as Resource.Success).data.bizCode)
    }
}
