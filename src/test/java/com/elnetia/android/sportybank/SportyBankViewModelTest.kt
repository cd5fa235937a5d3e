/*
 * Uses SportyBankViewModel the way a screen would, after signing in through PayTestSupport. Each
 * call's result is read from its own LiveData by PayTestSupport.await once it is non-null. The
 * first test verifies a BVN, links account 0123456789 at bank code 058, and finds it in the
 * fetched list. The second sends a four-digit BVN and a two-digit account number and checks the
 * back end's code and message.
 */
package com.elnetia.android.sportybank

import com.elnetia.android.basepay.PayViewModelFactory
import com.elnetia.android.globalpay.PayTestSupport
import com.elnetia.android.sportybank.viewmodel.SportyBankViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bank-account view model has no screen in the tree: it is used here as a screen would, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class SportyBankViewModelTest {

    @Test
    fun aPlayerChecksTheBvnLinksAnAccountAndSeesItListed() {
        PayTestSupport.signIn("2348000000001", country = "ng", currency = "NGN")
        // The factory builds the view model directly, with no ViewModelStore owner involved.
        val vm = PayViewModelFactory().create(SportyBankViewModel::class.java)

        vm.verifyBvn("22212345678", "payer-1", "customer-1")
        val bvn = PayTestSupport.await(vm.bvnResult) { it != null }
        // The verification data comes back with verified true for the eleven-digit BVN.
        assertTrue(bvn.data!!.verified)

        vm.requestBankAccount("0123456789", "058")
        val linked = PayTestSupport.await(vm.requestAccountResult) { it != null }
        assertEquals("0123456789", linked.data!!.accountNumber)

        // The list is fetched by the same phone number used to sign in, so the account linked
        // above should be in it.
        vm.fetchBankAccounts("2348000000001")
        val list = PayTestSupport.await(vm.accountListResult) { it != null }
        assertTrue(list.data!!.accounts!!.any { it.accountNumber == "0123456789" && it.bankCode == "058" })
    }

    @Test
    fun theBackEndsRefusalsReachTheScreen() {
        PayTestSupport.signIn("2348000000001", country = "ng", currency = "NGN")
        val vm = PayViewModelFactory().create(SportyBankViewModel::class.java)

        vm.verifyBvn("1234", "payer-1", "customer-1")
        val bvn = PayTestSupport.await(vm.bvnResult) { it != null }
        // The short BVN is answered with bizCode 11001, and its message is passed through
        // unchanged.
        assertEquals(11001, bvn.bizCode)
        assertEquals("Please enter a valid BVN", bvn.message)

        vm.requestBankAccount("12", "058")
        val linked = PayTestSupport.await(vm.requestAccountResult) { it != null }
        // Only the code is checked for the short account number.
        assertEquals(11002, linked.bizCode)
    }
}
