/*
 * Opens the crypto payment result page through its two starters and checks what it shows. The open
 * helper lets a starter launch from a throwaway host activity, takes the intent it started and
 * builds CryptoPaySuccessActivity from that intent. The page therefore gets the same extras a pay
 * page would pass. One test hands over full trade data and expects the page to render at once. The
 * other hands over only the bare withdrawal answer, so the page loads the rest of the trade from
 * the back end while its loading view shows.
 */
package com.elnetia.android.globalpay.cryptoPay

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import api.ApiProvider
import com.elnetia.android.data.BankTradeData
import com.elnetia.android.data.BankTradeResponse
import com.elnetia.android.globalpay.CryptoWalletTest
import com.elnetia.android.globalpay.PayTestSupport
import com.elnetia.android.globalpay.data.BankTradeCryptoData
import com.elnetia.android.transaction.domain.model.TransactionCategory
import com.elnetia.android.transaction.ui.txlist.TxListActivity
import com.elnetia.standin.StandIn
import ec.CryptoPaySuccessBinding
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import payment.PaymentApiService
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CryptoPaySuccessActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /** Opens the result page as [start] does from a pay page. */
    private fun open(start: (Activity) -> Unit): ActivityController<CryptoPaySuccessActivity> {
        // The host exists only to call the starter. It is destroyed once its started intent has
        // been read, even if the starter throws.
        val host = Robolectric.buildActivity(Activity::class.java).setup()
        try {
            start(host.get())
            val intent = shadowOf(host.get()).nextStartedActivity
            return Robolectric.buildActivity(CryptoPaySuccessActivity::class.java, intent).setup()
        } finally {
            host.pause().stop().destroy()
        }
    }

    @Test
    fun aCryptoDepositShowsItsTradeAndOpensItOnTheExplorer() {
        PayTestSupport.signIn("5511900000003")
        // The explorer link the page must open is built from the back end's base URL and carried
        // inside the trade's crypto data.
        val link = StandIn.baseUrl() + "standin/explorer/1"
        val trade = BankTradeData(
            tradeId = "T-CRYPTO-1", payAmount = 1_234_500,
            crypto = BankTradeCryptoData("TFromAddress0000000000000000000001", null, "USDT", 12.5, null, link),
        )
        // startForTradeData gets the whole trade, so after one idle the loading view is already
        // gone.
        val page = open { CryptoPaySuccessActivity.startForTradeData(it, trade, 1, "T-CRYPTO-1", "USDT") }
        try {
            shadowOf(Looper.getMainLooper()).idle()
            val b = bindingOf(page.get())
            assertEquals(View.GONE, b.loadingView.visibility)
            assertEquals("Deposit successful", b.titleText.text.toString())
            assertEquals("Amount (BRL)", b.amountLabel.text.toString())
            // payAmount 1234500 is in ten-thousandths, so it shows as 1234500 / 10000 = 123.45.
            // The crypto amount 12.5 shows with eight decimals.
            assertEquals("123.45", b.amountText.text.toString())
            assertEquals("12.50000000 USDT", b.cryptoAmountText.text.toString())
            assertEquals("TFromAddress0000000000000000000001", b.payInfoText.text.toString())
            // For a deposit, the address, fee and time rows stay hidden, and the sending address
            // goes into the pay-info text instead.
            assertEquals(View.GONE, b.addressText.visibility)
            assertEquals(View.GONE, b.feeText.visibility)
            assertEquals(View.GONE, b.timeText.visibility)

            // The explorer button fires an ACTION_VIEW intent for the link and finishes the page.
            b.viewOnBlock.performClick()
            val next = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, next.action)
            assertEquals(link, next.dataString)
            assertTrue(page.get().isFinishing)
        } finally {
            page.pause().stop().destroy()
        }
    }

    @Test
    fun aWithdrawalToAWalletLoadsItsCryptoSideAndOpensTheWithdrawals() {
        PayTestSupport.signIn("5511900000004")
        CryptoWalletTest.addWallet("Payout", CryptoWalletTest.TRON_ADDRESS)
        val wallet = CryptoWalletTest.wallets().first { it.name == "Payout" }
        // The withdrawal goes to the added wallet's id as payChId. The amount 500000 is later
        // shown as 50.00.
        val answer = runBlocking {
            ApiProvider.create(PaymentApiService::class.java)
                .withdraw("""{"phone":"5511900000004","amount":500000,"payChId":"${wallet.walletId}"}""")
        }.data!!
        // the withdrawal's answer without its crypto side: the page asks the back end for the trade
        val trade = BankTradeResponse(tradeId = answer.tradeId, initAmount = answer.initAmount, acceptTime = answer.acceptTime)
        val page = open { CryptoPaySuccessActivity.startForTradeResponse(it, trade, 2, trade.tradeId!!, "USDT") }
        try {
            val b = bindingOf(page.get())
            // After one idle the trade request has not yet answered, so the loading view must
            // still be showing.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("the trade is loading", View.VISIBLE, b.loadingView.visibility)
            PayTestSupport.until("the trade") {
                // Each poll also advances the looper clock by 500 ms, so tasks the page posts with
                // a delay get to run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                b.loadingView.visibility == View.GONE
            }
            assertEquals("Withdrawal initiated", b.titleText.text.toString())
            assertEquals("To wallet address", b.addressLabel.text.toString())
            assertEquals(CryptoWalletTest.TRON_ADDRESS, b.addressText.text.toString())
            assertEquals("50.00", b.amountText.text.toString())
            assertEquals("50.00000000 USDT", b.cryptoAmountText.text.toString())
            assertEquals("Withdrawal fee (USDT)", b.feeLabel.text.toString())
            assertEquals("1.00000000", b.feeText.text.toString())
            // For a withdrawal, the fee and time rows show and the pay-info group is hidden, the
            // reverse of the deposit case.
            assertEquals(View.VISIBLE, b.timeText.visibility)
            assertEquals(View.GONE, b.payInfoGroup.visibility)

            b.transactionsButton.performClick()
            val next = shadowOf(app).nextStartedActivity
            assertEquals(TxListActivity::class.java.name, next.component!!.className)
            // The transactions button opens TxListActivity filtered to withdrawals through the
            // key_param_tx_category extra, and it finishes the result page.
            assertEquals(TransactionCategory.WITHDRAW.id, next.getIntExtra("key_param_tx_category", -1))
            assertTrue(page.get().isFinishing)
        } finally {
            page.pause().stop().destroy()
        }
    }

    /**
     * Binds to the first child of the content view, the root the activity set, so the tests can
     * reach its views as binding fields.
     */
    private fun bindingOf(activity: Activity): CryptoPaySuccessBinding =
        CryptoPaySuccessBinding.bind(activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0))
}
