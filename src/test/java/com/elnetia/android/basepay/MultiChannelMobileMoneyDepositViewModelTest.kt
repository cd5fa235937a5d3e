/*
 * Tests MultiChannelMobileMoneyDepositViewModel for a signed-in UGX account. setUp fetches the
 * deposit channels straight from NetworkPayChannelDataSource, feeds them to the view model with
 * limits of 5 and 100000, and waits until the expected channel is selected. The tests cover a
 * quick-pick deposit whose bounty is not charged, when cash back shows, and input limits that stop
 * a deposit before any request. The wallet balance is read over HTTP to check the deposit's
 * effect.
 */
package com.elnetia.android.basepay

import androidx.test.core.app.ApplicationProvider
import api.ApiProvider
import com.elnetia.android.basepay.data.NetworkPayChannelDataSource
import com.elnetia.android.basepay.ui.viewmodel.MultiChannelMobileMoneyDepositViewModel
import com.elnetia.android.globalpay.PayTestSupport
import com.elnetia.standin.StandIn
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uistate.DepositResult
import uistate.ShortcutItem
import v7.ApiResponse
import we.PayChannelApiService
import za.AmountErrorState

@RunWith(RobolectricTestRunner::class)
class MultiChannelMobileMoneyDepositViewModelTest {
    private lateinit var vm: MultiChannelMobileMoneyDepositViewModel

    @Before
    fun setUp() {
        PayTestSupport.signIn("256772000001", "ug", "UGX")
        vm = PayViewModelFactory().create(MultiChannelMobileMoneyDepositViewModel::class.java)
        // runBlocking calls the suspending data source on the test thread; the cast fails setUp if
        // the call did not succeed.
        val channels = runBlocking {
            NetworkPayChannelDataSource(ApiProvider.create(PayChannelApiService::class.java)).getDepositChannels()
        } as ApiResponse.DataResultSuccess
        vm.loadAccountInfo()
        vm.loadChannels(channels.data!!.channels, BigDecimal.valueOf(5), BigDecimal.valueOf(100000))
        PayTestSupport.await(vm.channelInfoState) { it.name == "MTN" }
    }

    /**
     * Queries the assets endpoint directly with the signed-in access token. The balance arrives as
     * a long and is divided by 10000 to give currency units, so 500000 reads as 50.
     */
    private fun balance(): BigDecimal {
        val request = Request.Builder().url(StandIn.baseUrl() + "pocket/v1/assets")
            .header("accessToken", com.elnetia.android.auth.AccountHelper.getInstance().lastAccessToken).build()
        val body = OkHttpClient().newCall(request).execute().use { it.body!!.string() }
        val minor = com.google.gson.JsonParser.parseString(body).asJsonObject.getAsJsonObject("data").get("balance").asLong
        return BigDecimal.valueOf(minor).divide(BigDecimal(10000))
    }

    @Test
    fun aQuickPickWithItsBountyDepositsTheAmountWithoutTheBountyAndRaisesTheBalance() {
        val before = balance()
        assertEquals("25*******001", vm.displayPhoneState.value)
        // The final wallet check expects a rise of 50, not the 55 typed. The selected quick pick's
        // pay amount, without its bounty, is what gets deposited.
        vm.inputAmount("55")
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The button's text and hint are resolved through a Context, hence the application
        // context.
        val button = PayTestSupport.await(vm.buttonState) { it.enabled }
        assertEquals("Pay 50", button.text.text(context))
        assertEquals("Get UGX 1 extra after top up", button.hint.text(context))
        assertTrue(PayTestSupport.await(vm.getChannelQuickInputs()) { true }[1].selected)

        vm.submitDeposit()
        val result = PayTestSupport.await(vm.resultState) { true }.consume() as DepositResult.Success
        assertEquals("MTN", result.channel.name)
        assertEquals(0, before.add(BigDecimal(50)).compareTo(balance()))
    }

    @Test
    fun cashBackIsFlooredToOneDecimalAndOnlyPaidFromItsThreshold() {
        // the page observes the button; the cash-back note follows it
        vm.buttonState.observeForever { }
        vm.inputAmount("33.33")
        val cashBack = PayTestSupport.await(vm.cashBackState) { it != null } as ShortcutItem.WithCashBack
        // The expected 0.6 for 33.33 is the cash back floored to one decimal place.
        assertEquals("0.6", cashBack.cashBack)
        vm.inputAmount("19")
        // 19 is below the cash-back threshold, so the state becomes a Currency item instead of a
        // cash-back amount.
        assertEquals(ShortcutItem.Currency(200000, "UGX"), PayTestSupport.await(vm.cashBackState) { it is ShortcutItem.Currency })
    }

    @Test
    fun amountsOutsideTheLimitsAreRefusedBeforeAnyRequest() {
        vm.inputAmount("4.999")
        // 4.999 is cut to 4.99 before validation, which then flags it as below the minimum of 5.
        assertEquals("4.99", vm.inputState.value!!.input)
        assertEquals(AmountErrorState.BelowMin("5.00"), vm.inputState.value!!.error)
        vm.inputAmount("100001")
        assertEquals(AmountErrorState.ExceedsMax("100,000.00"), vm.inputState.value!!.error)
        // With an invalid amount, submitDeposit posts nothing, so resultState stays null.
        vm.submitDeposit()
        assertEquals(null, vm.resultState.value)
    }
}
