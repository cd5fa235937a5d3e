/*
 * Checks how the withdraw flow finds a mobile-money channel for a signed-in account. The view
 * model that PayViewModelFactory builds settles its method page on one channel and a hint. A
 * channel repository, wired by hand from account, local, network and phone-prefix sources, turns a
 * phone number into channels by prefix. Each test signs in before it builds anything.
 */
package com.elnetia.android.basepay

import api.ApiProvider
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.basepay.data.AccountInfoRepositoryImpl
import com.elnetia.android.basepay.data.CommonChannelRepositoryImpl
import com.elnetia.android.basepay.data.LocalPayChannelDataSource
import com.elnetia.android.basepay.data.NetworkPayChannelDataSource
import com.elnetia.android.basepay.data.PhonePrefixRepositoryImpl
import com.elnetia.android.basepay.ui.viewmodel.TzWithdrawViewModel
import com.elnetia.android.globalpay.PayTestSupport
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import we.ConfigApiService
import we.PayChannelApiService
import za.ChannelSelection
import za.WithdrawUiState

@RunWith(RobolectricTestRunner::class)
class TzWithdrawViewModelTest {
    @Test
    fun theMethodPageShowsTheUsersMobileMoneyChannelAndItsHint() {
        PayTestSupport.signIn("256772000001", "ug", "UGX")
        val vm = PayViewModelFactory().create(TzWithdrawViewModel::class.java)
        vm.selectMethod("mobile_money_withdraw")
        // Any state other than Loading ends the wait, so an error state reaches the assert and
        // fails there.
        val state = PayTestSupport.await(vm.withdrawUiState) { it != WithdrawUiState.Loading }
        assertEquals(WithdrawUiState.Content(ChannelSelection.Selected("MTN")), state)
        // payHint is awaited on its own until it is non-null, and then it must hold three
        // description lines.
        assertEquals(3, PayTestSupport.await(vm.payHint) { it != null }!!.descriptionLines.size)
    }

    @Test
    fun aNumberGoesToTheChannelWhosePrefixItStartsWith() {
        PayTestSupport.signIn("255752000001", "tz", "TZS")
        val channelApi = ApiProvider.create(PayChannelApiService::class.java)
        // The prefix sits only at the start of the number: 255752557100 starts with 25575 and
        // holds 25571 only from its sixth digit on, so exactly one channel comes back.
        val channels = CommonChannelRepositoryImpl("tz", channelApi, AccountInfoRepositoryImpl(AccountHelper.getInstance()),
            LocalPayChannelDataSource(), NetworkPayChannelDataSource(channelApi),
            PhonePrefixRepositoryImpl(ApiProvider.create(ConfigApiService::class.java)))
        // Vodacom's 25575, with Tigo's 25571 further on
        assertEquals(listOf("Vodacom"), runBlocking { channels.getChannelsByPhone("255752557100") }.map { it.channelShowName })
    }
}
