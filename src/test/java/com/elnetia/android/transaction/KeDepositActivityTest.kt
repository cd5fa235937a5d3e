/*
 * Drives the deposit screen end to end. AppRouter's route starts KeDepositActivity, the test
 * builds it from the captured intent, and PayTestSupport.until polls until the back office's
 * config has filled the views. The first test deposits through the mobile money tab and checks
 * that the wallet grew. The others read the paybill tab; one edits the alert content in the
 * server's configs before the page opens and restores it in finally. serverConfigs() reaches state
 * shared with the server, so a config left changed would carry into later tests.
 */
package com.elnetia.android.transaction

import android.app.Application
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import bg.NavTarget
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.globalpay.PayTestSupport
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.renvato.app.android.R
import deposit.PaybillDepositFragment
import di.AppRouter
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
class KeDepositActivityTest {

    /**
     * Asks AccountHelper to refresh and waits until assetsInfo is replaced by a new non-null
     * object, so the balance returned is fresh rather than the cached one.
     */
    private fun balance(): Long {
        val helper = AccountHelper.getInstance()
        val old = helper.assetsInfo
        helper.refreshAssets(null)
        PayTestSupport.until("the wallet") { helper.assetsInfo !== old && helper.assetsInfo != null }
        return helper.assetsInfo!!.balance
    }

    /** Opens the deposit page through its route, once the back office's config has given it its two tabs. */
    private fun openDepositPage(): KeDepositActivity {
        AppRouter.getInstance().navigate(RouteFactory.create(NavTarget.DEPOSIT))
        // navigate only starts an activity; Robolectric records the intent, and
        // nextStartedActivity hands it over so the test can build the activity itself.
        val intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(KeDepositActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(KeDepositActivity::class.java, intent).setup().get()
        PayTestSupport.until("the tabs") { activity.requireViewById<TabLayout>(R.id.deposit_tab).tabCount == 2 }
        return activity
    }

    /**
     * The fragment is not in the frame right after a tab is selected, so this polls until
     * PaybillDepositFragment is there and then returns its root view.
     */
    private fun paybillPage(activity: KeDepositActivity): View {
        PayTestSupport.until("the paybill tab") {
            activity.supportFragmentManager.findFragmentById(R.id.deposit_frame) is PaybillDepositFragment
        }
        return activity.supportFragmentManager.findFragmentById(R.id.deposit_frame)!!.requireView()
    }

    /** The stand-in server's back-office configs (its state lives in the system class loader, shared with the server). */
    @Suppress("UNCHECKED_CAST")
    private fun serverConfigs(): MutableMap<String, String> {
        // Loaded through the system class loader, so the object reached is the one the server
        // reads. Writes to the returned map are therefore seen by the server.
        val state = ClassLoader.getSystemClassLoader().loadClass("com.elnetia.standin.State")
        return state.getField("configs").get(state.getMethod("get").invoke(null)) as MutableMap<String, String>
    }

    @Test
    fun theDepositRouteOpensThePageAndItsMobileMoneyTabTopsUpTheWallet() {
        PayTestSupport.signIn("256772000001", "ug", "UGX")
        val before = balance()
        val activity = openDepositPage()

        val tabs = activity.requireViewById<TabLayout>(R.id.deposit_tab)
        // With no alert in the config, the page opens on the first tab.
        assertEquals(0, tabs.selectedTabPosition)
        val channel = activity.requireViewById<TextView>(R.id.deposit_channel)
        PayTestSupport.until("the channel") { channel.text.toString() == "MTN" }
        // one form in the page
        assertEquals(1, activity.supportFragmentManager.fragments.count { it.id == R.id.deposit_frame })

        val amount = activity.requireViewById<EditText>(R.id.deposit_amount)
        // 0.5 is below the 1.00 minimum named in the error, so the field shows an error.
        amount.setText("0.5")
        PayTestSupport.until("the minimum") { amount.error != null }
        assertEquals("Please enter a value no less than UGX 1.00", amount.error.toString())
        amount.setText("20")
        val button = activity.requireViewById<Button>(R.id.deposit_button)
        PayTestSupport.until("the button") { button.isEnabled }
        button.performClick()
        PayTestSupport.until("the answer") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().requireViewById<TextView>(android.R.id.message).text.toString()
        assertTrue(message, message.startsWith("Your deposit request was sent to MTN"))

        // The page is left before the balance is read. An entry of 20 is expected to add 20 *
        // 10000 = 200000 to the stored balance.
        activity.onBackPressed()
        assertEquals(before + 20 * 10000, balance())
    }

    @Test
    fun thePaybillTabShowsTheBackOfficesStepsInOrder() {
        PayTestSupport.signIn("256772000001", "ug", "UGX")
        val activity = openDepositPage()
        activity.requireViewById<TabLayout>(R.id.deposit_tab).getTabAt(1)!!.select()

        val page = paybillPage(activity)
        assertEquals(
            "1. Go to the mobile money menu and choose Pay Bill.\n2. Enter business number 100200.\n" +
                "3. Enter your registered phone number as the account number.\n4. Enter the amount and confirm.",
            page.requireViewById<TextView>(R.id.paybill_steps).text.toString(),
        )
        assertEquals("Deposits from UGX 50 are free of charge.", page.requireViewById<TextView>(R.id.paybill_free_threshold).text.toString())
        assertEquals(View.GONE, page.requireViewById<View>(R.id.paybill_alert).visibility)
    }

    @Test
    fun aPaybillAlertFromTheBackOfficeOpensThePageOnThePaybillTab() {
        PayTestSupport.signIn("256772000001", "ug", "UGX")
        // Edits the entry whose methodId is 2, which the test expects to be the paybill one, so
        // the page should open on tab 1.
        val configs = serverConfigs()
        val hints = configs.getValue("paych.alert.content")
        val withAlert = JsonParser.parseString(hints).asJsonObject
        withAlert.getAsJsonArray("entityList").map { it.asJsonObject }.first { it.get("methodId").asString == "2" }
            .addProperty("alert", "Paybill deposits are delayed today.")
        configs["paych.alert.content"] = withAlert.toString()
        // finally puts the original string back, so later tests see the unedited config even when
        // an assertion fails.
        try {
            val activity = openDepositPage()
            assertEquals(1, activity.requireViewById<TabLayout>(R.id.deposit_tab).selectedTabPosition)
            val alert = paybillPage(activity).requireViewById<TextView>(R.id.paybill_alert)
            assertEquals(View.VISIBLE, alert.visibility)
            assertEquals("Paybill deposits are delayed today.", alert.text.toString())
        } finally {
            configs["paych.alert.content"] = hints
        }
    }
}
