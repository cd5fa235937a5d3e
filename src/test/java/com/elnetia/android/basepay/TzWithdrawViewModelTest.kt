package com.elnetia.android.basepay

import com.elnetia.android.basepay.ui.viewmodel.TzWithdrawViewModel
import com.elnetia.android.globalpay.PayTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import za.ChannelSelection
import za.WithdrawUiState

@RunWith(RobolectricTestRunner::class)
class TzWithdrawViewModelTest {
    @Test
    fun theMethodPageShowsTheUsersMobileMoneyChannelAndItsHint() {
        PayTestSupport.signIn("256772000001", "ug", "UGX")
        val vm = PayViewModelFactory().create(TzWithdrawViewModel::class.java)
        vm.selectMethod("mobile_money_withdraw")
        val state = PayTestSupport.await(vm.withdrawUiState) { it != WithdrawUiState.Loading }
        assertEquals(WithdrawUiState.Content(ChannelSelection.Selected("MTN")), state)
        assertEquals(3, PayTestSupport.await(vm.payHint) { it != null }!!.descriptionLines.size)
    }
}
