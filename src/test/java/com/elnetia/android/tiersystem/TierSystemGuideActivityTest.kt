/*
 * Checks the tier guide screen reached from MainActivity's tab 3. The test first turns on the
 * DalneZo feature in the test server's config and waits until CashoutConfigUseCase sees it. It
 * then clicks the tier text and builds the started TierSystemGuideActivity. On that screen it
 * checks the title, subtitle, progress bar, hidden deposit button and five tier cards. It also
 * checks a remaining count of 1, whose container opens a dialog stating the same count.
 * serverConfig writes the server's config map by reflection, and resetConfig blanks the key after
 * each test.
 */
package com.elnetia.android.tiersystem

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elnetia.android.R
import com.elnetia.android.home.MainActivity
import com.elnetia.android.royalty.awaitMain
import com.elnetia.android.royalty.signIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import rb.CashoutConfigUseCase

@RunWith(RobolectricTestRunner::class)
class TierSystemGuideActivityTest {

    /**
     * Runs after the test even on failure, so the enabled feature does not carry into later tests.
     */
    @After
    fun resetConfig() = serverConfig("dalnezo_config", "")

    @Test
    fun theTierCardOpensTheGuideWithTheOfferedTiersAndTheRemainingCount() {
        signIn()
        // the back office turns the DalneZo count on; the main screen loads that setting at start
        serverConfig("dalnezo_config", """{"featureEnable":true,"maxStake":100000,"minFolds":3}""")
        Robolectric.buildActivity(MainActivity::class.java).setup().use { main ->
            val activity = main.get()
            // The flow's first value is read in runBlocking on each round, so the wait ends once
            // the config held by CashoutConfigUseCase has featureEnable true.
            awaitMain { runBlocking { CashoutConfigUseCase.getInstance().getDalneZoConfigFlow().first().featureEnable } }
            activity.selectTab(3)
            // The default account from signIn is at Tier 1, so the text must mention "Tier 1"
            // before it is clicked.
            awaitMain { activity.findViewById<TextView>(R.id.me_tier)?.text?.contains("Tier 1") == true }
            activity.findViewById<TextView>(R.id.me_tier)!!.performClick()
            var started: Intent? = null
            // also keeps the intent, because nextStartedActivity removes each one it returns.
            awaitMain { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
            assertEquals(TierSystemGuideActivity::class.java.name, started!!.component!!.className)

            Robolectric.buildActivity(TierSystemGuideActivity::class.java, started).setup().use { guide ->
                val screen = guide.get()
                val title = screen.findViewById<TextView>(R.id.title)!!
                // The title is empty until the guide data loads, so a non-empty title marks the
                // load as done.
                awaitMain { title.text.isNotEmpty() }
                assertEquals("Your tier", title.text.toString())
                assertEquals("Welcome to Tier 1", screen.findViewById<TextView>(R.id.subtitle)!!.text.toString())
                assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.progress_bar)!!.visibility)
                // only the lowest tier is asked to deposit
                assertEquals(View.GONE, screen.findViewById<View>(R.id.tier_dialog_button)!!.visibility)
                // the stand-in offers tiers 0 to 4: a card each
                assertEquals(5, screen.findViewById<RecyclerView>(R.id.tier_level_benefit_recycler_view)!!.adapter!!.itemCount)

                // one remaining per tier level
                val count = screen.findViewById<TextView>(R.id.remaining_count_view)!!
                // The count is filled in apart from the title, so it is waited on separately.
                awaitMain { count.text.isNotEmpty() }
                assertEquals("1", count.text.toString())
                screen.findViewById<View>(R.id.remaining_dalne_zo_count_view_container)!!.performClick()
                // getLatestDialog returns the last dialog shown, and the cast fails if the click
                // showed any other kind.
                val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
                // The dialog's message states the same count as the screen.
                assertEquals("You have 1 remaining.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
                dialog.dismiss()
            }
        }
    }

    /** The stand-in server's state lives in the system class loader, shared with the server. */
    @Suppress("UNCHECKED_CAST")
    private fun serverConfig(key: String, value: String) {
        val state = ClassLoader.getSystemClassLoader().loadClass("com.elnetia.standin.State")
        // get is invoked with a null receiver, so it is static. Its instance's configs map is
        // changed in place.
        val instance = state.getMethod("get").invoke(null)
        (state.getField("configs").get(instance) as MutableMap<String, String>)[key] = value
    }
}
