/*
 * Checks the tier-upgrade page end to end with the second test account signed in. On the first
 * visit, MainActivity's tab 3 shows the current tier and opens no page. After the test server's
 * points entry is raised, selecting the tab again starts TierLevelUpgradedActivity. The page shows
 * the reached tier and two benefit rows, shares a PNG through a chooser, and closes on confirm.
 * Selecting the tab afterwards starts nothing. serverConfig writes the server's config map by
 * reflection, and resetPoints blanks the entry after each test.
 */
package com.elnetia.android.tiersystem

import android.content.Intent
import android.net.Uri
import android.widget.LinearLayout
import com.elnetia.android.R
import com.elnetia.android.home.MainActivity
import com.elnetia.android.royalty.awaitMain
import com.elnetia.android.royalty.signIn
import com.elnetia.android.tiersystem.ui.widget.TierLevelBenefitsView
import com.elnetia.android.widget.ProgressButton
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TierLevelUpgradedActivityTest {

    /**
     * JUnit runs this after the test even when it fails, so the raised points never carry into
     * later tests.
     */
    @After
    fun resetPoints() = serverConfig("tier.points.10021", "")

    @Test
    fun aTierReachedOpensItsPageFromTheMeTabAndSharesItsImage() {
        signIn("2348000000021", "standin3")
        Robolectric.buildActivity(MainActivity::class.java).setup().use { main ->
            val activity = main.get()
            activity.selectTab(3)
            // the tier first seen is the starting point: no page
            awaitMain { activity.findViewById<TextView>(R.id.me_tier)?.text?.contains("Tier") == true }
            // Raising the points and selecting tab 3 again is what leads to the page being
            // started.
            serverConfig("tier.points.10021", "1000")
            activity.selectTab(3)
            var started: Intent? = null
            // also keeps the intent, because nextStartedActivity removes it from the queue and a
            // second read would return the next one.
            awaitMain { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
            assertEquals(TierLevelUpgradedActivity::class.java.name, started!!.component!!.className)

            Robolectric.buildActivity(TierLevelUpgradedActivity::class.java, started).setup().use { page ->
                val upgraded = page.get()
                val title = upgraded.findViewById<TextView>(R.id.tier_level_title)!!
                awaitMain { title.text.isNotEmpty() }
                // The title names the tier reached: Tier 3.
                assertEquals("You reached Tier 3!", title.text.toString())
                val rows = upgraded.findViewById<TierLevelBenefitsView>(R.id.tier_level_benefits_view)!!
                    .findViewById<LinearLayout>(R.id.benefits_container)!!
                assertEquals(2, rows.childCount)

                // Clears FileProvider's cached folders so the share URI is built for this run's
                // application.
                forgetEarlierTestsFileProviderFolders()
                upgraded.findViewById<ProgressButton>(R.id.share_button)!!.performClick()
                var chooser: Intent? = null
                // The share starts a chooser intent, and the image intent sits inside it as
                // EXTRA_INTENT.
                awaitMain { shadowOf(upgraded).nextStartedActivity?.also { chooser = it } != null }
                assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
                val share = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
                assertEquals("image/png", share.type)
                // EXTRA_STREAM's path ends in .png, matching the image/png type.
                assertTrue(share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.path!!.endsWith(".png"))

                upgraded.findViewById<android.view.View>(R.id.confirm_button)!!.performClick()
                // Confirm finishes the page.
                assertTrue(upgraded.isFinishing)
            }

            // the page shown, the same tier is not offered again
            activity.selectTab(3)
            // Twenty rounds of idling and 20 ms sleeps give the tier fetch time. No start in that
            // window is taken to mean none at all.
            repeat(20) { awaitMain { true }; Thread.sleep(20) }
            assertNull(shadowOf(activity).nextStartedActivity)
        }
    }

    /** The stand-in server's state lives in the system class loader, shared with the server. */
    @Suppress("UNCHECKED_CAST")
    private fun serverConfig(key: String, value: String) {
        // The class is looked up by name in the system class loader and reached only through
        // reflection.
        val state = ClassLoader.getSystemClassLoader().loadClass("com.elnetia.standin.State")
        // get is invoked with a null receiver, so it is static. Its instance's public configs
        // field is cast to a mutable map and changed in place.
        val instance = state.getMethod("get").invoke(null)
        (state.getField("configs").get(instance) as MutableMap<String, String>)[key] = value
    }
}
