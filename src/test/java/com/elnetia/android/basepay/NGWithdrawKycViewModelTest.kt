/*
 * Checks that NGWithdrawKycViewModel reads the KYC audit status from the wallet server, and emits
 * a PullConfigEvent only when asked to update the UI state. The status is written straight into
 * the server's AUDIT map under the signed-in user's id and removed afterwards.
 */
package com.elnetia.android.basepay

import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.basepay.viewModel.NGWithdrawKycViewModel
import com.elnetia.android.globalpay.PayTestSupport
import com.elnetia.standin.routes.PaymentRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** No screen of the tree holds the KYC check of a withdrawal: PayViewModelFactory builds it, as a page would. */
@RunWith(RobolectricTestRunner::class)
class NGWithdrawKycViewModelTest {

    /**
     * Loads PaymentRoutes through the system class loader, so its static AUDIT map is the one the
     * server reads rather than a separate copy from Robolectric's class loader.
     */
    @Suppress("UNCHECKED_CAST")
    private fun audit() = ClassLoader.getSystemClassLoader().loadClass(PaymentRoutes::class.java.name)
        .getField("AUDIT").get(null) as MutableMap<String, Int>

    @Test
    fun theAuditStatusComesFromTheWalletAndOnlyAFullPullSendsTheEvent() {
        PayTestSupport.signIn("255700000001", "tz", "TZS")
        val userId = AccountHelper.getInstance().userId
        audit()[userId] = 1
        try {
            val vm = PayViewModelFactory().create(NGWithdrawKycViewModel::class.java)
            vm.updateKYCData(skipUiState = true, showLoading = true)
            assertEquals(1, PayTestSupport.await(vm.kycData) { it != null }!!.auditInfo!!.auditStatus)
            assertNull(vm.uiState.value)

            audit()[userId] = 2
            vm.updateKYCData(skipUiState = false, showLoading = false)
            assertEquals(NGWithdrawKycViewModel.PullConfigEvent(2, false), PayTestSupport.await(vm.uiState) { true })
        } finally {
            audit().remove(userId)
        }
    }
}
