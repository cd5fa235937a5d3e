/*
 * Checks three custom views, each hosted in a plain Activity built by Robolectric: the wallet
 * picker CryptoWalletView, the AstroPay method card and the important-info card. Each test sets
 * its view as the host's content, or inside it, and feeds it data through its public setters. It
 * then drives clicks or selection and reads back the resulting text, colours, typeface and
 * visibility. Hosts are torn down in finally blocks.
 */
package com.elnetia.android.globalpay.cryptoPay

import android.app.Activity
import android.graphics.Typeface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.elnetia.android.account.international.data.model.DropdownData
import com.elnetia.android.globalpay.astropay.AstroPaymentMethod
import com.elnetia.android.globalpay.customview.AstroPaymentMethodView
import com.elnetia.android.globalpay.customview.ImportantInfoView
import com.renvato.app.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The wallet picker, the AstroPay method card and the important-info card: no page of the tree holds them yet, so a plain page does. */
@RunWith(RobolectricTestRunner::class)
class CryptoWalletViewTest {

    /**
     * Minimal DropdownData. Its flag carries the wallet's name, and its title carries the address
     * the picker shortens.
     */
    private class Wallet(override val title: String) : DropdownData {
        override val code = "W1"
        override val flag: String? = "Savings"
        override var selected = false
        override fun isDefault() = true
    }

    @Test
    fun theWalletPickerShortensALongAddressAndOpensOnTheArrow() {
        val host = Robolectric.buildActivity(Activity::class.java).setup()
        try {
            val view = CryptoWalletView(host.get())
            // a page with a field above the picker, which takes the focus back when the picker lets it go
            host.get().setContentView(LinearLayout(host.get()).apply {
                orientation = LinearLayout.VERTICAL
                addView(EditText(context))
                addView(view)
            })
            val opened = mutableListOf<Boolean>()
            view.setTitleAndListener("Withdraw to") { opened += it }
            // The 34-character address shows as its first character, an ellipsis and its last six
            // characters, after the name taken from flag: "Savings (T...XF2xwG)".
            view.setDropdownData(Wallet("TQ1wqWbd3JcbWHRsr2vMq3DHdy2dXF2xwG"))
            shadowOf(Looper.getMainLooper()).idle()
            val name = view.requireViewById<TextView>(R.id.crypto_name)
            assertEquals("Withdraw to", view.requireViewById<TextView>(R.id.title).text.toString())
            assertEquals("Savings (T...XF2xwG)", name.text.toString())

            // The first tap on the arrow reports true and empties the name. The second tap reports
            // false and restores the name.
            view.requireViewById<View>(R.id.arrow_toggle).performClick()
            assertEquals(listOf(true), opened)
            assertEquals("", name.text.toString())
            view.requireViewById<View>(R.id.arrow_toggle).performClick()
            assertEquals(listOf(true, false), opened)
            assertEquals("Savings (T...XF2xwG)", name.text.toString())
        } finally {
            host.pause().stop().destroy()
        }
    }

    @Test
    fun theAstroPayCardShowsItsMethodAndTheChoice() {
        val host = Robolectric.buildActivity(Activity::class.java).setup()
        try {
            val card = AstroPaymentMethodView(host.get())
            host.get().setContentView(card)
            // Binding a method shows its name and makes the card clickable.
            card.bindPaymentMethod(AstroPaymentMethod("AP_CARD", "AstroPay Card", null))
            val name = card.requireViewById<TextView>(R.id.payment_method_name)
            assertEquals("AstroPay Card", name.text.toString())
            assertTrue(card.isClickable)

            // Selecting the card turns the name bold in the primary text colour. Deselecting it
            // switches the name to the secondary colour.
            card.isSelected = true
            assertEquals(host.get().getColor(R.color.text_type1_primary), name.currentTextColor)
            assertEquals(Typeface.BOLD, name.typeface.style)
            card.isSelected = false
            assertEquals(host.get().getColor(R.color.text_type1_secondary), name.currentTextColor)

            // clear() makes the card INVISIBLE, not GONE, and stops it taking clicks.
            card.clear()
            assertEquals(View.INVISIBLE, card.visibility)
            assertFalse(card.isClickable)
        } finally {
            host.pause().stop().destroy()
        }
    }

    @Test
    fun theImportantInfoCardOffersItsActionOnlyWithATextAndReportsTheTap() {
        val host = Robolectric.buildActivity(Activity::class.java).setup()
        try {
            val card = ImportantInfoView(host.get())
            host.get().setContentView(card)
            val action = card.requireViewById<TextView>(R.id.important_info_action)
            // An empty action text hides the action with GONE.
            card.setActionText("")
            assertEquals(View.GONE, action.visibility)

            val taps = mutableListOf<Unit>()
            // The listener is set before the text. A single tap on the action must reach it
            // exactly once.
            card.actionClickListener = { taps += Unit }
            card.setActionText("Learn more")
            assertEquals(View.VISIBLE, action.visibility)
            action.performClick()
            assertEquals(1, taps.size)
        } finally {
            host.pause().stop().destroy()
        }
    }
}
