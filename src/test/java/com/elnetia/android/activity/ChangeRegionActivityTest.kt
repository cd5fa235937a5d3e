/*
 * Checks ChangeRegionActivity from two sides. After sign-in, TierSystemUseCase is given the
 * account and reports a Detailed state. Picking a region in the list then turns that state into
 * Basic. From INTAuthActivity, the log-in fragment's region button shows the current region title
 * and starts ChangeRegionActivity. Picking position 1 there finishes the list and makes "ng" the
 * region that RegionHelper returns.
 */
package com.elnetia.android.activity

import android.widget.ListView
import cc.RegionHelper
import com.elnetia.android.account.international.INTAuthActivity
import com.elnetia.android.account.international.currentFragment
import com.elnetia.android.account.international.login.INTLoginFragment
import com.elnetia.android.account.international.waitUntil
import com.elnetia.android.databinding.IntLoginFragmentBinding
import com.renvato.app.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ah.TierAccountRequest
import ah.TierSystemState
import com.elnetia.android.account.international.signInThroughLogIn
import com.elnetia.android.auth.AccountHelper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import zg.TierSystemUseCase
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChangeRegionActivityTest {

    @Test
    fun pickingARegionClearsTheTierTheAppHeldForTheSignedInUser() {
        signInThroughLogIn()
        val tier = TierSystemUseCase.getInstance()
        // updateAccount and first() suspend, so runBlocking runs them on the test thread. first()
        // reads the flow's current state.
        runBlocking { tier.updateAccount(TierAccountRequest(AccountHelper.getInstance().account!!, null, null)) }
        assertTrue(runBlocking { tier.tierSystemStateFlow().first() } is TierSystemState.Detailed)

        val regions = Robolectric.buildActivity(ChangeRegionActivity::class.java).setup().get()
        // The click goes straight to the list through its shadow. The test expects any pick, here
        // position 2, to reset the tier to Basic.
        shadowOf(regions.requireViewById<ListView>(R.id.region_list)).performItemClick(2)
        assertTrue(runBlocking { tier.tierSystemStateFlow().first() } is TierSystemState.Basic)
    }

    @Test
    fun logInsRegionButtonOpensTheListAndAPickBecomesTheAppsRegion() {
        val auth = Robolectric.buildActivity(INTAuthActivity::class.java).setup().get()
        // The auth activity shows its fragment asynchronously, so the test waits for the log-in
        // fragment before binding to its view.
        waitUntil { auth.currentFragment() is INTLoginFragment }
        val login = IntLoginFragmentBinding.bind(auth.currentFragment()!!.requireView())
        assertEquals(RegionHelper.getRegion(auth).title, login.changeRegion.text.toString())
        login.changeRegion.performClick()
        val started = shadowOf(auth).nextStartedActivity
        assertEquals(ChangeRegionActivity::class.java.name, started.component!!.className)

        val regions = Robolectric.buildActivity(ChangeRegionActivity::class.java, started).setup().get()
        val list = regions.requireViewById<ListView>(R.id.region_list)
        // Position 1 is expected to be the "ng" region. The click also finishes the list activity.
        shadowOf(list).performItemClick(1)
        assertTrue(regions.isFinishing)
        assertEquals("ng", RegionHelper.getRegion(regions).code)
    }
}
