/*
 * Checks TxListActivity against records the test creates itself. post() sends deposit and
 * withdrawal requests with the signed-in user's access token. The screen is then opened through
 * its route or a direct intent. firstRow() lays the list out at a fixed size so
 * PayTestSupport.until can poll the first row's text while category and date-range changes reload
 * it. Amounts sent as 123400 and 56700 appear as UGX 12.34 and UGX 5.67.
 */
package com.elnetia.android.transaction

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import bg.NavTarget
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.globalpay.PayTestSupport
import com.elnetia.android.transaction.ui.calendar.BranoToDialogFragment
import com.elnetia.android.transaction.ui.txlist.TxListActivity
import com.elnetia.standin.StandIn
import com.renvato.app.android.R
import di.AppRouter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ph.RouteFactory

@RunWith(RobolectricTestRunner::class)
class TxListActivityTest {

    /**
     * Calls the server over plain OkHttp and closes the response at once. The status is not
     * checked, so a rejected request only shows up later as a missing row.
     */
    private fun post(path: String, json: String) {
        val request = Request.Builder().url(StandIn.baseUrl() + path)
            .header("accessToken", AccountHelper.getInstance().lastAccessToken)
            .post(json.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().close()
    }

    private fun firstRow(list: RecyclerView): String {
        // The list sits in no drawn window, so it is measured and laid out at 480x800 before
        // asking for the holder at position 0. With no row there, or a row that is not a TextView,
        // the result is an empty string.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        return (list.findViewHolderForAdapterPosition(0)?.itemView as? TextView)?.text?.toString().orEmpty()
    }

    @Test
    fun theTransactionsRouteListsTheWithdrawalsThenTheDepositsOfTheChosenRange() {
        PayTestSupport.signIn("256772000001", "ug", "UGX")
        post("pocket/v1/deposit", """{"mobile":"256772000001","amount":123400,"buss":21,"payChCode":"MTN"}""")
        post("pocket/v1/withdraw", """{"phone":"256772000001","amount":56700,"payChId":21}""")

        // a pay page's result opens the list on its category
        AppRouter.getInstance().navigateWithExtras(
            RouteFactory.create(NavTarget.ME_TRANSACTIONS), Bundle().apply { putInt(TxListActivity.KEY_TX_CATEGORY, 2) },
        )
        // The captured intent carries KEY_TX_CATEGORY = 2, which the screen shows as Withdrawals.
        val intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        val activity = Robolectric.buildActivity(TxListActivity::class.java, intent).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.tx_list)
        val category = activity.requireViewById<TextView>(R.id.tx_category)
        PayTestSupport.until("the withdrawals") { firstRow(list).startsWith("Withdrawal -UGX 5.67") }
        assertEquals("Withdrawals", category.text.toString())

        category.performClick()
        PayTestSupport.until("the categories") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val choice = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Position 1 of the category dialog's list is Deposits, as the next wait shows.
        choice.performItemClick(null, 1, 1)
        PayTestSupport.until("the deposits") { firstRow(list).startsWith("Deposit +UGX 12.34") }

        val range = activity.requireViewById<TextView>(R.id.tx_date_range)
        // Keeps the range label from before the change, so the wait below can tell when the 30-day
        // choice has been applied.
        val sevenDays = range.text.toString()
        range.performClick()
        PayTestSupport.until("the picker") { activity.supportFragmentManager.findFragmentByTag(BranoToDialogFragment.RESULT)?.view != null }
        val picker = activity.supportFragmentManager.findFragmentByTag(BranoToDialogFragment.RESULT)!!.requireView()
        val thirtyDays = picker.requireViewById<Button>(R.id.brano_option_2)
        PayTestSupport.until("the quick picks") { thirtyDays.text.toString() == "Last 30 days" }
        // brano_option_1 is selected when the picker opens, matching the range in effect before
        // the change.
        assertTrue(picker.requireViewById<Button>(R.id.brano_option_1).isSelected)
        thirtyDays.performClick()
        // Both must hold: the label has changed, and the deposit is still first because it falls
        // in both ranges.
        PayTestSupport.until("the 30 days") { range.text.toString() != sevenDays && firstRow(list).startsWith("Deposit +UGX 12.34") }
    }

    @Test
    fun theChosenCategoryStaysWhenTheScreenTurns() {
        PayTestSupport.signIn("256772000001", "ug", "UGX")
        val intent = Intent(ApplicationProvider.getApplicationContext(), TxListActivity::class.java).putExtra(TxListActivity.KEY_TX_CATEGORY, 2)
        val controller = Robolectric.buildActivity(TxListActivity::class.java, intent).setup()
        controller.get().requireViewById<TextView>(R.id.tx_category).performClick()
        PayTestSupport.until("the categories") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        // recreate() destroys and rebuilds the activity as a configuration change does. The
        // category picked from the dialog, not the intent's 2, must survive.
        controller.recreate()
        val category = controller.get().requireViewById<TextView>(R.id.tx_category)
        PayTestSupport.until("the deposits") { category.text.toString() == "Deposits" }
    }
}
