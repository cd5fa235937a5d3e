/*
 * Checks BirthVerifySuccessActivity for two values of the bvn_success_code extra. With 101 the
 * page shows the congratulations title and both the gift message and the image. Tapping info then
 * starts VerifyDobInfoActivity, whose two text lines are checked. With 103 the page shows the
 * verified-date-of-birth title, hides the gift message and still shows the image. Every activity
 * is built under Robolectric and closed through use.
 */
package com.elnetia.android.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.renvato.app.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BirthVerifySuccessActivityTest {

    /**
     * Puts the code into the starting intent and runs the activity through setup(), so its views
     * are ready when the test reads them.
     */
    private fun successPage(code: Int) = Robolectric.buildActivity(
        BirthVerifySuccessActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), BirthVerifySuccessActivity::class.java)
            .putExtra("bvn_success_code", code)
    ).setup()

    @Test
    fun aVerifiedIdentityWithAGiftSaysSoAndItsInfoOpensTheDateOfBirthPage() {
        successPage(101).use { controller ->
            val activity = controller.get()
            assertEquals(activity.getString(R.string.component_bvn__congratulations),
                activity.requireViewById<TextView>(R.id.gift_cong_title).text.toString())
            assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.gift_send_msg).visibility)
            assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.gift_image).visibility)

            activity.requireViewById<View>(R.id.info_btn).performClick()
            // Robolectric records a started activity instead of running it, so the test reads that
            // activity from the shadow and builds it by hand from the same intent.
            val next = shadowOf(activity).nextStartedActivity
            assertEquals(VerifyDobInfoActivity::class.java.name, next.component!!.className)
            Robolectric.buildActivity(VerifyDobInfoActivity::class.java, next).setup().use { info ->
                assertEquals(info.get().getString(R.string.component_bvn__dob_info_content_1),
                    info.get().requireViewById<TextView>(R.id.avdi_tv_info1).text.toString())
                // The second info line is content_2 and content_3 joined by a newline.
                assertEquals(
                    info.get().getString(R.string.component_bvn__dob_info_content_2) + "\n" +
                        info.get().getString(R.string.component_bvn__dob_info_content_3),
                    info.get().requireViewById<TextView>(R.id.avdi_tv_info2).text.toString()
                )
            }
        }
    }

    @Test
    fun aVerifiedDateOfBirthAloneShowsNoGiftMessage() {
        successPage(103).use { controller ->
            val activity = controller.get()
            assertEquals(activity.getString(R.string.component_bvn__your_dob_has_been_verified),
                activity.requireViewById<TextView>(R.id.gift_cong_title).text.toString())
            // With 103 the gift message is GONE but the gift image stays VISIBLE.
            assertEquals(View.GONE, activity.requireViewById<View>(R.id.gift_send_msg).visibility)
            assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.gift_image).visibility)
        }
    }
}
