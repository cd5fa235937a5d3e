/*
 * Tests CommonMobileMoneyWithdrawViewModel and CommonWithdrawConfirmViewModel, both built by
 * PayViewModelFactory for a signed-in UGX account. setUp initializes the withdrawal with limits of
 * 5 and 5000, then waits until the channel, the balance and the withdrawal info have loaded. The
 * tests cover a full withdrawal of 20 from input to confirmation and refresh, amount validation
 * and input cleanup, the fee on an amount with cents, and the server refusing an amount above the
 * balance.
 */
package com.elnetia.android.basepay

import com.elnetia.android.basepay.ui.viewmodel.CommonMobileMoneyWithdrawViewModel
import com.elnetia.android.basepay.ui.viewmodel.CommonWithdrawConfirmViewModel
import com.elnetia.android.globalpay.PayTestSupport
import di.AmountFormatter
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import za.AmountErrorState
import za.BalanceInfoState
import za.ChannelErrorState
import za.WithdrawConfirmResult
import za.WithdrawResultState

@RunWith(RobolectricTestRunner::class)
class CommonMobileMoneyWithdrawViewModelTest {
    private val factory = PayViewModelFactory()
    private lateinit var vm: CommonMobileMoneyWithdrawViewModel

    @Before
    fun setUp() {
        PayTestSupport.signIn("256772000001", "ug", "UGX")
        vm = factory.create(CommonMobileMoneyWithdrawViewModel::class.java)
        vm.initialize("256772000001", "mobile_money_withdraw", BigDecimal.valueOf(5), BigDecimal.valueOf(5000))
        // Each await blocks until its LiveData holds a value that passes the check, so the tests
        // start from loaded data rather than placeholders such as Loading or AMOUNT_NULL.
        PayTestSupport.await(vm.channelError) { it != ChannelErrorState.Loading }
        PayTestSupport.await(vm.assetsBalance) { it != BalanceInfoState.AMOUNT_NULL }
        PayTestSupport.await(vm.withdrawInfoState) { true }
    }

    /**
     * An always-true check just waits for any balance value and returns its amount.
     */
    private fun balance() = PayTestSupport.await(vm.assetsBalance) { true }.amount

    @Test
    fun withdrawsToTheChannelOfTheNumberAndLowersTheBalance() {
        assertEquals("MTN", vm.channelInfo.value!!.name)
        assertEquals("25*******001", vm.phoneDisplay.value)
        assertEquals(2, vm.payHintLines.value!!.size)
        val before = balance()

        vm.onAmountInput("20")
        PayTestSupport.await(vm.withdrawEnabled) { it }
        vm.submit()
        // The cast fails the test if submit produced any other result. Withdraw carries the
        // amount, the channel id and the balance left after the withdrawal.
        val withdraw = vm.submitState.value!!.consume() as WithdrawResultState.Withdraw
        assertEquals("20", withdraw.amount)
        assertEquals(21, withdraw.payChId)
        // compareTo is used because BigDecimal.equals also compares scale, so 80.00 and 80 would
        // not be equal.
        assertEquals(0, before.subtract(BigDecimal("20")).compareTo(BigDecimal(withdraw.remainingBalance)))

        val confirm = factory.create(CommonWithdrawConfirmViewModel::class.java)
        confirm.setWithdrawInfo(withdraw.amount, withdraw.remainingBalance, withdraw.channelName, withdraw.phone, withdraw.payChId, null)
        assertEquals("20.00", confirm.amountText.value)
        confirm.submitWithdraw()
        val result = PayTestSupport.await(confirm.result) { true }.consume() as WithdrawConfirmResult.Confirm
        assertEquals("MTN", result.bankName)
        assertEquals(2, result.bizCode)

        // After the refresh, the await waits until the balance differs from before; it must then
        // be exactly 20 lower.
        vm.refreshAssetsInfo()
        PayTestSupport.await(vm.assetsBalance) { it.amount.compareTo(before) != 0 }
        assertEquals(0, before.subtract(BigDecimal("20")).compareTo(balance()))
    }

    @Test
    fun amountsOutsideTheLimitsOrTheBalanceAreFlagged() {
        val balance = balance()
        vm.onAmountInput("4")
        // The limits in BelowMin and ExceedsMax are formatted with two decimals and grouping
        // commas, as 5.00 and 5,000.00.
        assertEquals(AmountErrorState.BelowMin("5.00"), vm.amountState.value!!.error)
        PayTestSupport.await(vm.withdrawEnabled) { !it }
        vm.onAmountInput("5001")
        assertEquals(AmountErrorState.ExceedsMax("5,000.00"), vm.amountState.value!!.error)
        // One more than the whole balance is flagged as DrawRange.
        vm.onAmountInput(balance.add(BigDecimal.ONE).toPlainString())
        assertEquals(AmountErrorState.DrawRange, vm.amountState.value!!.error)
        // the fee (1.00 up to 100, then 1%) comes off the withdrawable balance once the fee config is in
        PayTestSupport.until("the fee config") {
            vm.onAmountInput(balance.toPlainString())
            vm.amountState.value!!.error is AmountErrorState.InsufficientBalance
        }

        // more than two decimals are cut, a leading dot gets its zero
        vm.onAmountInput(".555")
        assertEquals("0.55", vm.amountState.value!!.input)
        vm.onAmountInput("")
        // An empty input clears the error instead of reporting it as below the minimum.
        assertEquals(AmountErrorState.None, vm.amountState.value!!.error)

        // a short amount is refused on submit and no withdrawal starts
        vm.onAmountInput("1")
        // submit validates first: it sets BelowMin and posts nothing, so submitState stays null.
        vm.submit()
        assertEquals(AmountErrorState.BelowMin("5.00"), vm.amountState.value!!.error)
        assertEquals(null, vm.submitState.value)
    }

    @Test
    fun theFeeOfAnAmountWithCentsCountsTheCents() {
        // all is the withdrawable balance with no amount entered. The loop retries until the fee
        // config is in and the shown balance drops below it.
        val all = AmountFormatter.toAmount(vm.withdrawInfoState.value!!.balance)
        PayTestSupport.until("the fee config") {
            vm.onAmountInput("150.75")
            AmountFormatter.toAmount(vm.withdrawInfoState.value!!.balance) < all
        }
        // 1% of 150.75 is 1.5075, so 1.51 comes off (not 1.50, the fee of 150)
        assertEquals(BigDecimal("1.51"), all.subtract(AmountFormatter.toAmount(vm.withdrawInfoState.value!!.balance)))
    }

    @Test
    fun theServerRefusesAWithdrawalOverTheBalance() {
        val confirm = factory.create(CommonWithdrawConfirmViewModel::class.java)
        val tooMuch = balance().add(BigDecimal.TEN).toPlainString()
        // The amount is 10 above the wallet balance, so the server answers with an
        // insufficient-balance error.
        confirm.setWithdrawInfo(tooMuch, "0", "MTN", "256772000001", 21, null)
        confirm.submitWithdraw()
        val result = PayTestSupport.await(confirm.result) { true }.consume()
        assertEquals(WithdrawConfirmResult.OtherError("Insufficient balance"), result)
        // The loading flag must be cleared after an error as well as after success.
        assertFalse(confirm.loading.value!!)
    }
}
