/*
 * Starts AccRegistrationSuccessActivity under Robolectric and checks its campaign line. By default
 * the line becomes visible and reads "First Deposit Bonus". With the server config
 * promotion.allEnded set to "true", the view model's activityItem is set to null and the campaign
 * view is GONE. serverConfig writes that config through reflection on the system class loader. The
 * second test sets the value back to "" in finally, so later tests see the default.
 */
package com.elnetia.android.account.register

import android.view.View
import android.widget.TextView
import com.elnetia.android.account.international.waitUntil
import com.renvato.app.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccRegistrationSuccessActivityTest {

    @Test
    fun theSuccessPageOffersTheFirstCampaignThatHasNotEnded() {
        // use closes the controller when the block ends, even when an assertion fails.
        Robolectric.buildActivity(AccRegistrationSuccessActivity::class.java).setup().use { controller ->
            val campaign = controller.get().requireViewById<TextView>(R.id.registration_success_campaign)
            waitUntil { campaign.visibility == View.VISIBLE }
            assertEquals("First Deposit Bonus", campaign.text.toString())
        }
    }

    @Test
    fun withEveryCampaignEndedThePageOffersNone() {
        serverConfig("promotion.allEnded", "true")
        try {
            Robolectric.buildActivity(AccRegistrationSuccessActivity::class.java).setup().use { controller ->
                val vm = controller.get().run { androidx.lifecycle.ViewModelProvider(this)[RegisterSuccessViewModel::class.java] }
                // isInitialized tells a posted null apart from no value yet, so the null assertion
                // runs only after the answer has arrived.
                waitUntil { vm.activityItem.isInitialized }
                assertEquals(null, vm.activityItem.value)
                assertEquals(View.GONE, controller.get().requireViewById<TextView>(R.id.registration_success_campaign).visibility)
            }
        } finally {
            serverConfig("promotion.allEnded", "")
        }
    }

    /** The stand-in server's state lives in the system class loader, shared with the server. */
    @Suppress("UNCHECKED_CAST")
    private fun serverConfig(key: String, value: String) {
        val state = ClassLoader.getSystemClassLoader().loadClass("com.elnetia.standin.State")
        // invoke(null) calls the static get method, which takes no receiver. The map it exposes is
        // changed in place.
        val instance = state.getMethod("get").invoke(null)
        (state.getField("configs").get(instance) as MutableMap<String, String>)[key] = value
    }
}
