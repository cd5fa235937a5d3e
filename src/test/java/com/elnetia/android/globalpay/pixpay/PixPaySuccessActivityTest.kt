/*
 * Checks the Pix result page for both directions of a trade. open() calls
 * PixPaySuccessActivity.start() on a throwaway host activity, takes the intent that call produced,
 * and builds the page from it. The action argument picks the variant: 1 for a deposit and 2 for a
 * withdrawal. Each test reads views through a binding bound to the content view's first child,
 * then checks where a button leads and that the page finishes.
 */
package com.elnetia.android.globalpay.pixpay

import android.app.Activity
import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.elnetia.android.data.BankTradeData
import com.elnetia.android.globalpay.PayTestSupport
import com.elnetia.android.home.MainActivity
import com.elnetia.android.transaction.domain.model.TransactionCategory
import com.elnetia.android.transaction.ui.txlist.TxListActivity
import ec.PixPaySuccessBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class PixPaySuccessActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /** Opens the result page as its start() does, from a pay page, with [trade]. */
    private fun open(trade: BankTradeData, action: Int): ActivityController<PixPaySuccessActivity> {
        // start() needs a real Activity as its caller, and Robolectric records the resulting start
        // instead of launching it.
        val host = Robolectric.buildActivity(Activity::class.java).setup()
        try {
            PixPaySuccessActivity.start(host.get(), trade, action, trade.tradeId!!, "CPF", "123.456.789-09")
            val intent = shadowOf(host.get()).nextStartedActivity
            return Robolectric.buildActivity(PixPaySuccessActivity::class.java, intent).setup()
        } finally {
            // Only the host is destroyed once its intent has been taken, and the page controller
            // built from that intent stays open for the caller.
            host.pause().stop().destroy()
        }
    }

    @Test
    fun aPixDepositShowsItsTradeAndOpensTheDepositHistory() {
        PayTestSupport.signIn()
        // payAmount 1_234_500 shows as 123.45, and 500_000 in the next test shows as 50.00.
        // Amounts are therefore divided by 10000 and shown with two decimals.
        val page = open(BankTradeData(tradeId = "PIX-20261215-1", payAmount = 1_234_500), 1)
        try {
            val b = bindingOf(page.get())
            assertEquals("Deposit successful", b.successTextView.text.toString())
            assertEquals("Amount (BRL)", b.amountLabel.text.toString())
            assertEquals("123.45", b.tvTotalDepositAmount.text.toString())
            assertEquals("Deposit from", b.fromLabel.text.toString())
            // The "from" value joins Pix with the document number passed to start().
            assertEquals("Pix (123.456.789-09)", b.fromVal.text.toString())
            assertEquals("PIX-20261215-1", b.idNumber.text.toString())
            // A deposit hides both withdraw-to rows, while the withdrawal test expects them
            // visible.
            assertEquals(View.GONE, b.withdrawToLabel.visibility)
            assertEquals(View.GONE, b.fromWithdrawToVal.visibility)
            assertEquals("Done", b.btnGoHome.text.toString())

            b.txtCheckTxHistory.performClick()
            val next = shadowOf(app).nextStartedActivity
            assertEquals(TxListActivity::class.java.name, next.component!!.className)
            // -1 is only the default for a missing extra, so a match proves that the deposit
            // category id was sent.
            assertEquals(TransactionCategory.DEPOSIT.id, next.getIntExtra("key_param_tx_category", -1))
            assertTrue(page.get().isFinishing)
        } finally {
            page.pause().stop().destroy()
        }
    }

    @Test
    fun aPixWithdrawalShowsWhereItWentAndGoesHome() {
        PayTestSupport.signIn()
        val trade = BankTradeData(tradeId = "PIX-20261215-2", payAmount = 500_000, counterPart = "maria@example.com")
        val page = open(trade, 2)
        try {
            val b = bindingOf(page.get())
            assertEquals("Withdrawal successful", b.successTextView.text.toString())
            assertEquals("50.00", b.tvTotalDepositAmount.text.toString())
            assertEquals(View.VISIBLE, b.withdrawToLabel.visibility)
            assertEquals("Pix key", b.withdrawToLabel.text.toString())
            // The trade's counterPart is what the page shows as the Pix key destination.
            assertEquals("maria@example.com", b.fromWithdrawToVal.text.toString())
            assertEquals("Continue betting", b.btnGoHome.text.toString())

            // On a withdrawal, the home button reads Continue betting, opens the main screen and
            // finishes this page.
            b.btnGoHome.performClick()
            val next = shadowOf(app).nextStartedActivity
            assertEquals(MainActivity::class.java.name, next.component!!.className)
            assertTrue(page.get().isFinishing)
        } finally {
            page.pause().stop().destroy()
        }
    }

    /** The page's binding, looked up on its content view. */
    private fun bindingOf(activity: Activity): PixPaySuccessBinding =
        PixPaySuccessBinding.bind(activity.requireViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
}
