/*
 * Robolectric tests of the signed-in player's tier. One test reads the tier card on tab 3 of
 * MainActivity. The other follows the banner flow of TierSystemUseCase as the points reported by
 * the server change. serverConfig writes into the config map of a singleton loaded through the
 * system class loader, and the server reads that map.
 */
package com.elnetia.android.me

import ah.TierAccountRequest
import ah.TierSystemData
import android.widget.TextView
import com.elnetia.android.R
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.home.MainActivity
import com.elnetia.android.royalty.awaitMain
import com.elnetia.android.royalty.signIn
import com.elnetia.android.tiersystem.TierLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import zg.TierSystemUseCase

@RunWith(RobolectricTestRunner::class)
class MeTabTest {

    @Test
    fun theMeTabShowsTheSignedInUsersTier() {
        signIn()
        // use closes the controller, and so the activity, when the block ends, even when awaitMain
        // throws.
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            activity.selectTab(3)
            // This is a lambda, so each poll of awaitMain reads the current text. The safe calls
            // give null while the tab's view does not exist yet.
            val card = { activity.findViewById<TextView>(R.id.me_tier)?.text?.toString() }
            // 800 points of weekly stake rewards: tier 1, 300 of the next 500
            awaitMain { card() == "Stand-in Player · Tier 1 · 60% complete" }
        }
    }

    @Test
    fun aTierAboveTheLastOneSeenIsOfferedAsTheBannerUntilItsPageIsShown() = runBlocking {
        signIn("2348000000021", "standin3")
        val useCase = TierSystemUseCase()
        val banners = ArrayList<TierSystemData?>()
        // Unconfined starts the collector at once in this thread. It is subscribed before
        // updateAccount runs, so the asserts count what the flow emitted.
        CoroutineScope(Dispatchers.Unconfined).launch { useCase.tierBannerFlow().collect { banners += it } }
        useCase.updateAccount(TierAccountRequest(AccountHelper.getInstance().account!!, null, null))
        assertTrue(banners.isEmpty())

        serverConfig("tier.points.10021", "1000")
        useCase.fetchTierLevel(false)
        assertEquals(TierLevel.THREE, banners.single()!!.level)
        // A second fetch before the page is marked shown offers the same tier again, which makes
        // two banners.
        useCase.fetchTierLevel(false)
        assertEquals(2, banners.size)
        useCase.markPageShown(TierLevel.THREE.value)
        useCase.fetchTierLevel(false)
        // Once markPageShown has recorded tier THREE's value, a fetch at that level adds no
        // banner.
        assertEquals(2, banners.size)
        serverConfig("tier.points.10021", "")
    }

    /** The stand-in server's state lives in the system class loader, shared with the server. */
    @Suppress("UNCHECKED_CAST")
    private fun serverConfig(key: String, value: String) {
        // The system class loader, not the test's own loader, gives the same Class, and so the
        // same static singleton, that the server uses.
        val state = ClassLoader.getSystemClassLoader().loadClass("com.elnetia.standin.State")
        val instance = state.getMethod("get").invoke(null)
        (state.getField("configs").get(instance) as MutableMap<String, String>)[key] = value
    }
}
