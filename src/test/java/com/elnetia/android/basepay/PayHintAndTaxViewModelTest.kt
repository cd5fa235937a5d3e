/*
 * Checks three pay view models built by PayViewModelFactory against server-side configuration. It
 * covers the withholding tax calculation, the alert and tips a bank transfer page shows, and an
 * empty tips list when a back-office key holds the text null.
 */
package com.elnetia.android.basepay

import com.elnetia.android.basepay.ui.viewmodel.BankTransferViewModel
import com.elnetia.android.basepay.ui.viewmodel.DirectBankViewModel
import com.elnetia.android.basepay.ui.viewmodel.SimpleWhtViewModel
import com.elnetia.android.globalpay.PayTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PayHintAndTaxViewModelTest {
    private val factory = PayViewModelFactory()

    @Test
    fun withholdingTaxIsTakenFromTheThresholdOnAndRoundedToCents() {
        val vm = factory.create(SimpleWhtViewModel::class.java)
        val config = PayTestSupport.await(vm.whtConfig) { it != null }!!
        assertTrue(config.enabled)
        assertEquals(100f, config.threshold)

        // 250.10 is above the threshold of 100. The expected 12.51 tax and 237.59 net show the tax
        // is rounded to cents and subtracted from the gross: 250.10 − 12.51 = 237.59.
        vm.calculateWht(250.10f)
        val tax = PayTestSupport.await(vm.taxInfo) { it != null }!!
        assertEquals(12.51f, tax.taxAmount)
        assertEquals(237.59f, tax.netAmount)

        vm.calculateWht(99.99f)
        // 99.99 is below the threshold, so the tax is 0. The await matches on the amount, so the
        // earlier taxInfo for 250.10 is not mistaken for this one.
        assertEquals(0f, PayTestSupport.await(vm.taxInfo) { it!!.amount == 99.99f }!!.taxAmount)
    }

    @Test
    fun aPageShowsTheBackOfficesAlertAndTipsOfItsKeys() {
        val vm = factory.create(BankTransferViewModel::class.java)
        assertEquals("Transfers from other banks may take up to 10 minutes.", PayTestSupport.await(vm.alertHintLiveData) { it != null })
        assertEquals(2, PayTestSupport.await(vm.hintDescriptionsLiveData) { it != null }!!.size)
    }

    @Test
    fun tipsSetToNullInTheBackOfficeShowNone() {
        // the server's state as the system class loader has it (see StandIn)
        val state = ClassLoader.getSystemClassLoader().loadClass("com.elnetia.standin.State")
        @Suppress("UNCHECKED_CAST")
        val configs = state.getField("configs").get(state.getMethod("get").invoke(null)) as MutableMap<String, String>
        configs["ng_deposit_direct_bank_tips"] = "null"
        try {
            val vm = factory.create(DirectBankViewModel::class.java)
            assertEquals(emptyList<String>(), PayTestSupport.await(vm.hintDescriptions) { it != null })
        } finally {
            configs.remove("ng_deposit_direct_bank_tips")
        }
    }
}
