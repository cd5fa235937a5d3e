/*
 * Checks which page KYCBanner opens on for a list of tier statuses, and how
 * IDVerificationViewPanel toggles its views. shownPage() gives the banner tiers numbered from 1.
 * It then alternates idling the main looper and sleeping until the pager's adapter holds one page
 * per status, and returns the current 0-based page.
 */
package com.elnetia.android.user.kyc

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.elnetia.android.data.KYCBannerItem
import com.elnetia.android.user.IDVerificationViewPanel
import com.elnetia.android.user.kyc.banner.KYCBanner
import android.view.View
import android.widget.TextView
import com.renvato.app.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zh.TierStatus

@RunWith(RobolectricTestRunner::class)
class KYCBannerTest {

    private fun shownPage(vararg statuses: TierStatus): Int {
        val banner = KYCBanner(ApplicationProvider.getApplicationContext())
        banner.setItems(statuses.mapIndexed { i, status -> KYCBannerItem(i + 1, "Tier ${i + 1}", status) })
        val pager = banner.requireViewById<ViewPager2>(R.id.pager)
        // Up to 50 rounds of 20 ms, about one second, before giving up.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            // repeat takes an inline lambda, so this return leaves shownPage itself.
            if (pager.adapter!!.itemCount == statuses.size) return pager.currentItem
            Thread.sleep(20)
        }
        error("the banner's cards did not come")
    }

    @Test
    fun theBannerOpensOnTheFirstTierToActOn() {
        // the first tier open to start or refused, whichever comes first
        assertEquals(1, shownPage(TierStatus.PASSED, TierStatus.FAILED, TierStatus.AVAILABLE))
        // PASSED and PENDING are skipped; AVAILABLE at index 2 comes before FAILED at index 3, so
        // page 2.
        assertEquals(2, shownPage(TierStatus.PASSED, TierStatus.PENDING, TierStatus.AVAILABLE, TierStatus.FAILED))
        // only refused tiers: the first of them; none to act on: the last tier
        assertEquals(1, shownPage(TierStatus.PASSED, TierStatus.FAILED, TierStatus.FAILED))
        // With no AVAILABLE or FAILED tier, the banner opens on the last page, index 2.
        assertEquals(2, shownPage(TierStatus.PASSED, TierStatus.PASSED, TierStatus.PENDING))
    }

    @Test
    fun theIdPanelShowsATierWithItsWayInAndUnverifiedWithout() {
        val panel = IDVerificationViewPanel(ApplicationProvider.getApplicationContext())
        // warned = true shows the warning dot next to the tier label and its go button.
        panel.showTier(2, warned = true)
        assertEquals("Tier 2", panel.binding.tier.text.toString())
        assertEquals(View.VISIBLE, panel.binding.go.visibility)
        assertEquals(View.VISIBLE, panel.binding.warningDot.visibility)
        assertEquals(View.GONE, panel.binding.unverified.visibility)

        panel.showUnverified(warned = false)
        assertEquals(View.VISIBLE, panel.binding.unverified.visibility)
        assertEquals(View.GONE, panel.binding.go.visibility)
        assertEquals(View.GONE, panel.binding.tier.visibility)
        assertEquals(View.GONE, panel.binding.warningDot.visibility)
    }
}
