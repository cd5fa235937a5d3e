/*
 * Opens the manual claim screen through its route and submits transaction ids. claim() types an
 * id, taps the button and waits for a new dialog, which the test then confirms. An unknown id gets
 * an explanatory message and the field is cleared. A fresh id is credited, and its confirmation
 * opens TxListActivity and finishes the screen. The wallet is then checked with a refresh-and-wait
 * balance().
 */
package com.elnetia.android.transaction

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import bg.NavTarget
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.globalpay.PayTestSupport
import com.elnetia.android.transaction.ui.txlist.TxListActivity
import com.elnetia.android.widget.ProgressButton
import com.elnetia.plugin.elmelio.activities.ManualActivity
import com.renvato.app.android.R
import com.velravio.tap
import di.AppRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ph.RouteFactory

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ManualActivityTest {

    /**
     * Waits for assetsInfo to become a new non-null object after the refresh, so a cached balance
     * is never returned.
     */
    private fun balance(): Long {
        val helper = AccountHelper.getInstance()
        val old = helper.assetsInfo
        helper.refreshAssets(null)
        PayTestSupport.until("the wallet") { helper.assetsInfo !== old && helper.assetsInfo != null }
        return helper.assetsInfo!!.balance
    }

    private fun claim(activity: ManualActivity, id: String): AlertDialog {
        // Remembers the last dialog so the wait below ends only on a dialog opened by this claim,
        // not on one left over from an earlier claim.
        val previous = ShadowDialog.getLatestDialog()
        activity.requireViewById<EditText>(R.id.code).setText(id)
        tap(activity.requireViewById<ProgressButton>(R.id.button))
        PayTestSupport.until("the answer") { ShadowDialog.getLatestDialog().let { it !== previous && it?.isShowing == true } }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun theClaimRouteCreditsAFoundPaymentOnceAndExplainsAnUnknownId() {
        PayTestSupport.signIn("256772000001", "ug", "UGX")
        val before = balance()
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppRouter.getInstance().navigate(RouteFactory.create(NavTarget.TRANSACTION_MANUAL))
        val activity = Robolectric.buildActivity(ManualActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val code = activity.requireViewById<EditText>(R.id.code)

        var dialog = claim(activity, "XY-1")
        assertEquals("No payment with this transaction ID reached us; check the ID and try again.",
            dialog.requireViewById<TextView>(android.R.id.message).text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idles the main looper so the click handling, which clears the field, runs before the
        // check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", code.text.toString())

        // spaces of a pasted id are dropped
        val id = "ST" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')
        // The space splits the id after its sixth character; the field must end up holding the id
        // without it.
        dialog = claim(activity, id.substring(0, 6) + " " + id.substring(6))
        assertEquals(id, code.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(TxListActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        // This claim is expected to credit the wallet by 100_000 exactly once.
        assertEquals(before + 100_000, balance())
    }
}
