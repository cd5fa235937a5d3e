/*
 * Checks the claim-all result screen under Robolectric. Launched with an amount, it shows that
 * amount in the signed-in user's currency and closes on back. Launched with -1, it finishes during
 * setup.
 */
package com.elnetia.android.royalty

import android.widget.TextView
import com.elnetia.android.R
import com.elnetia.android.royalty.stakerewardlist.ui.ClaimAllResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ClaimAllResultActivityTest {

    @Test
    fun theResultShowsTheClaimedAmountInTheUsersCurrencyAndClosesWithoutOne() {
        // signIn saves a session with currency "NGN", which is where the prefix of the amount text
        // comes from.
        signIn()
        val context = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(ClaimAllResultActivity::class.java, ClaimAllResultActivity.createIntent(context, 30_000_000))
            .setup().use {
                // 30,000,000 passed in is shown as 3,000.00, so the screen divides the extra by
                // 10,000 before formatting it.
                assertEquals("NGN 3,000.00", it.get().findViewById<TextView>(R.id.amount_text)!!.text.toString())
                it.get().findViewById<android.view.View>(R.id.back_button)!!.performClick()
                assertTrue(it.get().isFinishing)
            }
        // The second launch is never clicked: isFinishing is already true right after setup.
        Robolectric.buildActivity(ClaimAllResultActivity::class.java, ClaimAllResultActivity.createIntent(context, -1))
            .setup().use { assertTrue(it.get().isFinishing) }
    }
}
