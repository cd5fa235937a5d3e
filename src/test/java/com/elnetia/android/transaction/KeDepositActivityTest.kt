package com.elnetia.android.transaction

import android.app.Application
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import bg.NavTarget
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.globalpay.PayTestSupport
import com.google.android.material.tabs.TabLayout
import com.renvato.app.android.R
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

    private fun balance(): Long {
        val helper = AccountHelper.getInstance()
        val old = helper.assetsInfo
        helper.refreshAssets(null)
        PayTestSupport.until("the wallet") { helper.assetsInfo !== old && helper.assetsInfo != null }
        return helper.assetsInfo!!.balance
    }

    @Test
    fun theDepositRouteOpensThePageAndItsMobileMoneyTabTopsUpTheWallet() {
        PayTestSupport.signIn("256772000001", "ug", "UGX")
        val before = balance()
        AppRouter.getInstance().navigate(RouteFactory.create(NavTarget.DEPOSIT))
        val intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(KeDepositActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(KeDepositActivity::class.java, intent).setup().get()

        val tabs = activity.requireViewById<TabLayout>(R.id.deposit_tab)
        PayTestSupport.until("the tabs") { tabs.tabCount == 2 }
        assertEquals(0, tabs.selectedTabPosition)
        val channel = activity.requireViewById<TextView>(R.id.deposit_channel)
        PayTestSupport.until("the channel") { channel.text.toString() == "MTN" }

        val amount = activity.requireViewById<EditText>(R.id.deposit_amount)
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

        activity.onBackPressed()
        assertEquals(before + 20 * 10000, balance())
    }
}
