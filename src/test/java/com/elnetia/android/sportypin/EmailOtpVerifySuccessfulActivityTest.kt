/*
 * Checks that the email OTP success screen is still open after 1.5 s of main-looper time and has
 * finished by 2.1 s, so it closes itself after a delay between those bounds.
 */
package com.elnetia.android.sportypin

import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EmailOtpVerifySuccessfulActivityTest {

    @Test
    fun showsTheSuccessThenClosesItselfAfterTwoSeconds() {
        val intent = EmailOtpVerifySuccessfulActivity.createIntent(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(EmailOtpVerifySuccessfulActivity::class.java, intent).setup().get()
        // idleFor moves the paused looper's clock with no real wait; 1500 ms and then 600 ms more
        // bracket a two-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertFalse(activity.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(activity.isFinishing)
    }
}
