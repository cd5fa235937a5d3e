/*
 * Tests the Boleto deposit page against the back end reached through ApiProvider and the StandIn
 * server. Each test first issues a Boleto deposit through the payment API and reads the trade
 * back. It then opens the page with that trade and a "boleto_from" extra. The first test checks
 * the voucher fields, downloads the PDF into the app's external Downloads folder, marks the Boleto
 * paid on the server, and follows Next to the success page and then home. The second presses Next
 * while the Boleto is still unpaid and expects the pending dialog, with no page started.
 */
package com.elnetia.android.globalpay.payluqa

import android.app.Application
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import api.ApiProvider
import com.elnetia.android.data.BankTradeResponse
import com.elnetia.android.globalpay.PayTestSupport
import com.elnetia.android.globalpay.data.BoletoGatewayData
import com.elnetia.android.home.MainActivity
import com.elnetia.android.transaction.TransactionSuccessfulActivity
import com.elnetia.standin.StandIn
import com.google.gson.Gson
import com.renvato.app.android.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import payment.PaymentApiService

@RunWith(RobolectricTestRunner::class)
class BoletoDownloadActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A single payment API client serves every issueBoleto call made by this test instance.
     */
    private val api = ApiProvider.create(PaymentApiService::class.java)

    /** A Boleto deposit of 123.45 issued by the back end, as the deposit's trade answers it. */
    private fun issueBoleto(): BankTradeResponse = runBlocking {
        // The amount 1234500 is in units of 1/10000, so the page later shows 123.45 (1234500 /
        // 10000). payChCode selects Boleto, and the CPF sent here is the one the page masks.
        val tradeId = api.deposit(
            """{"mobile":"5511900000001","amount":1234500,"buss":0,"payChCode":"BOLETO","cpf":"12345678901"}"""
        ).data!!.tradeId!!
        // The trade status is what the page receives, and its gatewayResponse JSON holds the
        // deadline the first test asserts.
        api.getTradeStatus(tradeId).data!!
    }

    private fun open(trade: BankTradeResponse): ActivityController<BoletoDownloadActivity> {
        val intent = Intent(app, BoletoDownloadActivity::class.java)
            .putExtra("boleto_from", 1)
            .putExtra("trade_response", trade)
        // setup() runs create, start and resume, so the page has bound the trade before the test
        // reads its views.
        return Robolectric.buildActivity(BoletoDownloadActivity::class.java, intent).setup()
    }

    @Test
    fun aBoletoShowsItsVoucherDownloadsItAndOpensTheResultOncePaid() {
        PayTestSupport.signIn("5511900000001")
        val trade = issueBoleto()
        val gateway = Gson().fromJson(trade.gatewayResponse, BoletoGatewayData::class.java)
        val page = open(trade)
        try {
            val b = page.get().binding
            assertEquals("123.45", b.amountText.text.toString())
            assertEquals("BRL", b.currencyText.text.toString())
            // The CPF 12345678901 keeps its first six digits, and the remaining five are masked.
            assertEquals("123456*****", b.cpfText.text.toString())
            assertEquals(SimpleDateFormat("yyyy/MM/dd", Locale.US).format(gateway.deadline), b.deadlineText.text.toString())

            b.downloadButton.performClick()
            // The button is disabled as soon as the download starts and enabled again when it
            // ends, and the wait below keys on that change.
            assertFalse(b.downloadButton.isEnabled)
            PayTestSupport.until("the download") { b.downloadButton.isEnabled }
            assertEquals("Download completed", ShadowToast.getTextOfLatestToast())
            // The file is named from the trade id plus _Boleto_Deposit.pdf. A PDF begins with the
            // %PDF signature, so the prefix check shows that PDF bytes were written.
            val pdf = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "${trade.tradeId}_Boleto_Deposit.pdf")
            assertTrue(pdf.readText().startsWith("%PDF"))

            // the payer pays the Boleto at a bank
            val paid = Request.Builder().url(StandIn.baseUrl() + "standin/boleto/pay?tradeId=${trade.tradeId}")
                .post(ByteArray(0).toRequestBody()).build()
            // The empty POST marks the trade paid on the server, and the response is closed at
            // once because only its side effect matters.
            OkHttpClient().newCall(paid).execute().close()
            b.nextButton.performClick()
            PayTestSupport.until("the result page") { shadowOf(app).peekNextStartedActivity() != null }
            val next = shadowOf(app).nextStartedActivity
            assertEquals(TransactionSuccessfulActivity::class.java.name, next.component!!.className)
            assertEquals(trade.tradeId, next.getStringExtra("trade_id"))
            // The result page gets the raw amount string 1234500, unscaled, while it displays
            // 123.45.
            assertEquals("1234500", next.getStringExtra("trade_amount"))

            // Robolectric records started intents without launching them, so the captured intent
            // is replayed into a fresh controller.
            val result = Robolectric.buildActivity(TransactionSuccessfulActivity::class.java, next).setup()
            try {
                val shown = result.get()
                assertEquals("123.45", shown.requireViewById<TextView>(R.id.amount_text).text.toString())
                assertEquals("Boleto", shown.requireViewById<TextView>(R.id.method_text).text.toString())
                assertEquals("5511900000001", shown.requireViewById<TextView>(R.id.phone_text).text.toString())
                assertEquals(View.VISIBLE, shown.requireViewById<View>(R.id.phone_group).visibility)
                shown.requireViewById<View>(R.id.done_button).performClick()
                // Done starts the main screen and finishes the result page.
                assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
                assertTrue(shown.isFinishing)
            } finally {
                result.pause().stop().destroy()
            }
        } finally {
            page.pause().stop().destroy()
        }
    }

    @Test
    fun anUnpaidBoletoShowsThePendingRequestWithTheBackEndsMessage() {
        PayTestSupport.signIn("5511900000001")
        val page = open(issueBoleto())
        try {
            // No payment has been made on the server, so Next answers with a dialog instead of
            // opening a new page.
            page.get().binding.nextButton.performClick()
            PayTestSupport.until("the dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals("Pending request",
                dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
            assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
                .startsWith("Your Boleto has not been paid yet."))
            // No started activity confirms that the unpaid path stays on this page.
            assertNull(shadowOf(app).nextStartedActivity)
            dialog.dismiss()
        } finally {
            page.pause().stop().destroy()
        }
    }
}
