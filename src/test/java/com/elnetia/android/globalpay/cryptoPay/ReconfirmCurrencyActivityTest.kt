/*
 * Drives the currency reconfirmation page for an account registered in Brazil that holds US
 * dollars. The page first raises a note about Pix because the account's currency is not the real.
 * The test accepts that note, checks that the dropdown starts on USD, opens the currency list,
 * picks BRL and confirms. It then expects the page to finish with result code 10 and the signed-in
 * account to report BRL, so the choice is saved as well as shown.
 */
package com.elnetia.android.globalpay.cryptoPay

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.globalpay.PayTestSupport
import com.renvato.app.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ReconfirmCurrencyActivityTest {

    @Test
    fun aBrazilianAccountInDollarsIsWarnedAboutPixAndConfirmsReais() {
        // The country and currency set here decide which note appears, and a "br" account already
        // on BRL would not get the Pix warning asserted below.
        PayTestSupport.signIn("5511900000002", country = "br", currency = "USD")
        val controller = Robolectric.buildActivity(ReconfirmCurrencyActivity::class.java).setup()
        try {
            val page = controller.get()
            // the account's own currency is picked first: not the real, so the page tells of Pix
            PayTestSupport.until("the note") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
            val note = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals("If you are planning to use Pix to deposit and withdraw, choose BRL as your currency.",
                note.requireViewById<TextView>(android.R.id.message).text.toString())
            note.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Idling the main looper runs the dismissal and any posted UI work before the dropdown
            // is read.
            shadowOf(Looper.getMainLooper()).idle()

            val search = page.requireViewById<View>(R.id.currency_search_view)
            assertEquals("USD", search.requireViewById<TextView>(R.id.dropdown_input).text.toString())
            search.requireViewById<View>(R.id.dropdown_arrow).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val list = page.requireViewById<RecyclerView>(R.id.popup_currency)
            assertEquals(View.VISIBLE, list.visibility)
            // The list's rows bind asynchronously, so the test waits for position 0 before it
            // looks up every position by index.
            PayTestSupport.until("the currencies") { list.findViewHolderForAdapterPosition(0) != null }
            val brl = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView as TextView }
                .first { it.text.toString() == "BRL" }
            brl.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("BRL", search.requireViewById<TextView>(R.id.dropdown_input).text.toString())

            page.requireViewById<View>(R.id.confirm_button).performClick()
            PayTestSupport.until("the page to close") { page.isFinishing }
            assertEquals(10, shadowOf(page).resultCode)
            assertEquals("BRL", AccountHelper.getInstance().currencyCodeForInt)
        } finally {
            // The controller is torn down in finally, so a failed assertion does not leave the
            // activity running for later tests.
            controller.pause().stop().destroy()
        }
    }
}
