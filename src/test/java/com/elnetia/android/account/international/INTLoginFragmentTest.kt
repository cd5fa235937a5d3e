/*
 * Tests the log-in screen of INTAuthActivity against the backend by filling its bound fields and
 * clicking, waiting on the main looper for each asynchronous step. The tests cover a good log-in,
 * a wrong password, the disabled button with an empty form, and the forgot-password path carrying
 * the typed e-mail.
 */
package com.elnetia.android.account.international

import com.elnetia.android.account.international.login.INTLoginFragment
import com.elnetia.android.account.international.resetpwd.ResetPwdConfirmFragment
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.databinding.IntLoginFragmentBinding
import com.elnetia.android.databinding.IntResetPwdConfirmFragmentBinding
import com.elnetia.android.widget.ProgressButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class INTLoginFragmentTest {

    /**
     * Waits for the navigation host to show INTLoginFragment before binding, since the fragment's
     * view does not exist until then.
     */
    private fun loginScreen(): Pair<INTAuthActivity, IntLoginFragmentBinding> {
        val activity = Robolectric.buildActivity(INTAuthActivity::class.java).setup().get()
        waitUntil { activity.currentFragment() is INTLoginFragment }
        return activity to IntLoginFragmentBinding.bind(activity.currentFragment()!!.requireView())
    }

    @Test
    fun logsInWithTheStandInUserAndClosesTheScreen() {
        val (activity, b) = loginScreen()
        b.email.setText("player@standin.test")
        b.password.passwordView.setText("standin1")
        // The log-in button turns on only after the fields are filled, so clicking earlier would
        // do nothing.
        waitUntil { b.logIn.isEnabled }
        b.logIn.performClick()
        waitUntil { activity.isFinishing }
        assertTrue(AccountHelper.getInstance().isLogin)
        // lastAccount holds the e-mail used for the successful log-in.
        assertEquals("player@standin.test", AccountHelper.getInstance().lastAccount)
    }

    @Test
    fun wrongPasswordShowsTheCodesMessageAndStaysSignedOut() {
        val (activity, b) = loginScreen()
        b.email.setText("player@standin.test")
        b.password.passwordView.setText("wrong-password")
        waitUntil { b.logIn.isEnabled }
        b.logIn.performClick()
        waitUntil { b.passwordError.text.isNotEmpty() }
        // The error text is compared with the app's string resource, so this holds in any locale
        // the resources provide.
        assertEquals(activity.getString(com.renvato.app.android.R.string.register_login_int__error_login_11601_11603), b.passwordError.text.toString())
        assertFalse(AccountHelper.getInstance().isLogin)
        // The screen stays open for another try.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun loginStaysOffUntilTheAccountFieldHoldsSomething() {
        val (_, b) = loginScreen()
        // Waits for the button to stop loading first, so the disabled state being checked is not a
        // loading state.
        waitUntil { !(b.logIn as ProgressButton).isLoading() }
        assertFalse(b.logIn.isEnabled)
    }

    @Test
    fun forgotPasswordTakesTheTypedEmailToTheResetAndAnUnknownOneGetsTheCodesMessage() {
        // Keeps the controller so the activity can be destroyed when the test ends.
        val controller = Robolectric.buildActivity(INTAuthActivity::class.java).setup()
        val activity = controller.get()
        waitUntil { activity.currentFragment() is INTLoginFragment }
        val b = IntLoginFragmentBinding.bind(activity.currentFragment()!!.requireView())
        b.email.setText("nobody@standin.test")
        // The typed address is handed on to the reset screen, which the next assertion shows in
        // its email field.
        b.forgotPassword.performClick()
        waitUntil { activity.currentFragment() is ResetPwdConfirmFragment }

        val confirm = IntResetPwdConfirmFragmentBinding.bind(activity.currentFragment()!!.requireView())
        assertEquals("nobody@standin.test", confirm.email.text.toString())
        waitUntil { confirm.next.isEnabled }
        confirm.next.performClick()
        // An address with no account makes the reset step show its error message instead of moving
        // on.
        waitUntil { confirm.emailError.text.isNotEmpty() }
        assertEquals(
            activity.getString(com.renvato.app.android.R.string.register_login_int__error_create_account_12003),
            confirm.emailError.text.toString(),
        )
        controller.pause().stop().destroy()
    }
}
