/*
 * Tests the e-mail code step of INTAuthActivity against the backend. pendingSignUp creates a new
 * unverified account through the repository, verifyAccount can finish that verification without
 * the screen, and mailedCode reads the code the backend mailed. The tests reach the code step from
 * log-in or from forgotten password, then check right, wrong and expired codes, resending, the
 * enabled state of Next and the password reset.
 */
package com.elnetia.android.account.international

import android.content.Intent
import com.elnetia.android.account.international.data.model.INTRegisterResponse
import com.elnetia.android.account.international.login.INTLoginFragment
import com.elnetia.android.account.international.resetpwd.ResetPwdConfirmFragment
import com.elnetia.android.account.international.resetpwd.ResetPwdFragment
import com.elnetia.android.account.international.verify.INTVerifyFragment
import com.elnetia.android.account.register.AccRegistrationSuccessActivity
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.data.CaptchaHeader
import com.elnetia.android.databinding.IntLoginFragmentBinding
import com.elnetia.android.databinding.IntResetPwdConfirmFragmentBinding
import com.elnetia.android.databinding.IntResetPwdFragmentBinding
import com.elnetia.android.databinding.IntVerifyFragmentBinding
import com.google.gson.JsonObject
import com.renvato.app.android.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class INTVerifyFragmentTest {

    /** A sign-up the stand-in holds, not yet verified: its e-mail. */
    private fun pendingSignUp(password: String = "secret12"): String {
        // A random part keeps each pending sign-up unique across tests and runs.
        val email = "u${UUID.randomUUID().toString().take(8)}@standin.test"
        val body = JsonObject().apply {
            addProperty("email", email)
            addProperty("password", password)
            addProperty("country", "ng")
        }
        val r: BaseResponse<INTRegisterResponse> = runBlocking {
            AccountServices.repository.register(body, CaptchaHeader("test", null)).first()
        }
        // Registration must give bizCode 10000 before the e-mail is of any use to a test.
        assertEquals(10000, r.bizCode)
        return email
    }

    private fun verifyAccount(email: String, password: String) {
        // Logs in with the new account's password to get a token, then verifies it with the mailed
        // code, all without any screen.
        val token = runBlocking { AccountServices.repository.loginWithEmail(email, password).first() }.data.token
        val code = mailedCode(email)
        runBlocking { AccountServices.repository.registerVerify(token, code).first() }
    }

    private fun enterCode(b: IntVerifyFragmentBinding, code: String) {
        // Puts character i of the code into box i; the code needs at least as many characters as
        // there are boxes.
        b.otpInput.inputList.forEachIndexed { i, e -> e.setText(code[i].toString()) }
    }

    @Test
    fun unverifiedSignUpGoesFromLogInToTheCodeAndARightCodeOpensTheAccount() {
        val email = pendingSignUp()
        val activity = Robolectric.buildActivity(INTAuthActivity::class.java).setup().get()
        waitUntil { activity.currentFragment() is INTLoginFragment }
        val login = IntLoginFragmentBinding.bind(activity.currentFragment()!!.requireView())
        login.email.setText(email)
        login.password.passwordView.setText("secret12")
        waitUntil { login.logIn.isEnabled }
        login.logIn.performClick()
        waitUntil { activity.currentFragment() is INTVerifyFragment }

        val b = IntVerifyFragmentBinding.bind(activity.currentFragment()!!.requireView())
        // Reached from log-in, the code step shows the verify-email title.
        assertEquals(activity.getString(R.string.register_login_int__verify_email), b.title.text.toString())
        enterCode(b, mailedCode(email))
        waitUntil { b.next.isEnabled }
        b.next.performClick()
        waitUntil { AccountHelper.getInstance().isLogin }
        assertEquals(email, AccountHelper.getInstance().lastAccount)
        // A successful verification also starts AccRegistrationSuccessActivity.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(AccRegistrationSuccessActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun aWrongCodeShowsTheCodesMessageAndSendAgainMailsANewOne() {
        val email = pendingSignUp()
        val activity = Robolectric.buildActivity(INTAuthActivity::class.java).setup().get()
        waitUntil { activity.currentFragment() is INTLoginFragment }
        val login = IntLoginFragmentBinding.bind(activity.currentFragment()!!.requireView())
        login.email.setText(email)
        login.password.passwordView.setText("secret12")
        waitUntil { login.logIn.isEnabled }
        login.logIn.performClick()
        waitUntil { activity.currentFragment() is INTVerifyFragment }
        val b = IntVerifyFragmentBinding.bind(activity.currentFragment()!!.requireView())

        val first = mailedCode(email)
        // Picks a code that cannot match: a mailed "482913" gives "000000", and only a mailed
        // "000000" gives "111111".
        enterCode(b, if (first == "000000") "111111" else "000000")
        waitUntil { b.next.isEnabled }
        b.next.performClick()
        waitUntil { b.otpInput.requireViewById<android.widget.TextView>(R.id.otp_error_text).text.isNotEmpty() }
        assertEquals(
            activity.getString(R.string.register_login_int__error_register_12004),
            b.otpInput.requireViewById<android.widget.TextView>(R.id.otp_error_text).text.toString(),
        )
        assertFalse(AccountHelper.getInstance().isLogin)

        // Sending again changes the title to the sent message and empties every box.
        b.sendAgain.performClick()
        waitUntil { b.title.text.toString() == activity.getString(R.string.register_login_int__verification_email_sent) }
        assertTrue(b.otpInput.inputList.all { it.text.isEmpty() })
    }

    @Test
    fun forgottenPasswordIsResetByTheMailedCodeAndTheNewOneLogsIn() {
        val email = pendingSignUp("oldpass1")
        // The account is verified first, so the reset runs on a full account and not a pending
        // sign-up.
        verifyAccount(email, "oldpass1")
        // The KEY_IS_FORGET_PASSWORD extra makes the activity start on the reset confirmation
        // screen.
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), INTAuthActivity::class.java)
            .putExtra("KEY_IS_FORGET_PASSWORD", true)
        val activity = Robolectric.buildActivity(INTAuthActivity::class.java, intent).setup().get()
        waitUntil { activity.currentFragment() is ResetPwdConfirmFragment }
        val confirm = IntResetPwdConfirmFragmentBinding.bind(activity.currentFragment()!!.requireView())
        confirm.email.setText(email)
        waitUntil { confirm.next.isEnabled }
        confirm.next.performClick()
        waitUntil { activity.currentFragment() is INTVerifyFragment }

        val b = IntVerifyFragmentBinding.bind(activity.currentFragment()!!.requireView())
        // On this path the same code step shows the account-confirmation title instead of
        // verify-email.
        assertEquals(activity.getString(R.string.register_login_int__account_confirmation), b.title.text.toString())
        enterCode(b, mailedCode(email))
        waitUntil { b.next.isEnabled }
        b.next.performClick()
        waitUntil { activity.currentFragment() is ResetPwdFragment }

        val reset = IntResetPwdFragmentBinding.bind(activity.currentFragment()!!.requireView())
        reset.pwd.passwordView.setText("short")
        waitUntil { reset.next.isEnabled }
        reset.next.performClick()
        // The five-character "short" is rejected at once, so the error is read without waiting.
        assertEquals(activity.getString(R.string.account_password_rule_length), reset.errorView.text.toString())

        reset.pwd.passwordView.setText("newpass9")
        // Moves the looper clock 400 ms so the second click on Next is not taken for a double tap.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        reset.next.performClick()
        // Polls until the new password logs in, because the reset finishes asynchronously.
        waitUntil {
            runBlocking { AccountServices.repository.loginWithEmail(email, "newpass9").first() }.bizCode == 10000
        }
        // The old password is then refused with 11601.
        assertEquals(11601, runBlocking { AccountServices.repository.loginWithEmail(email, "oldpass1").first() }.bizCode)
    }

    /** Opens the code step of a pending sign-up the way the program does (log-in answers 11613). */
    private fun codeStepOf(email: String): Pair<org.robolectric.android.controller.ActivityController<INTAuthActivity>, IntVerifyFragmentBinding> {
        val controller = Robolectric.buildActivity(INTAuthActivity::class.java).setup()
        val activity = controller.get()
        waitUntil { activity.currentFragment() is INTLoginFragment }
        val login = IntLoginFragmentBinding.bind(activity.currentFragment()!!.requireView())
        login.email.setText(email)
        login.password.passwordView.setText("secret12")
        waitUntil { login.logIn.isEnabled }
        login.logIn.performClick()
        waitUntil { activity.currentFragment() is INTVerifyFragment }
        return controller to IntVerifyFragmentBinding.bind(activity.currentFragment()!!.requireView())
    }

    @Test
    fun nextTurnsOnOnlyOnceAllSixDigitsAreEntered() {
        val (controller, b) = codeStepOf(pendingSignUp())
        // The code step has six input boxes.
        assertEquals(6, b.otpInput.inputList.size)
        b.otpInput.inputList.take(5).forEach { it.setText("1") }
        waitUntil { true }
        assertFalse(b.next.isEnabled)
        b.otpInput.inputList.last().setText("1")
        waitUntil { b.next.isEnabled }
        // Clearing any single box turns Next off again.
        b.otpInput.inputList.first().setText("")
        waitUntil { !b.next.isEnabled }
        controller.pause().stop().destroy()
    }

    @Test
    fun aCodeForASignUpNoLongerPendingShowsTheExpiredMessage() {
        val email = pendingSignUp()
        val (controller, b) = codeStepOf(email)
        // The code is read while the sign-up is still pending; verifying the account afterwards
        // means the screen sends a code for a sign-up that no longer waits.
        val code = mailedCode(email)
        verifyAccount(email, "secret12")

        enterCode(b, code)
        waitUntil { b.next.isEnabled }
        b.next.performClick()
        val error = b.otpInput.requireViewById<android.widget.TextView>(R.id.otp_error_text)
        waitUntil { error.text.isNotEmpty() }
        // The screen shows the message for error 19002 under the code boxes.
        assertEquals(controller.get().getString(R.string.register_login_int__error_register_19002), error.text.toString())
        controller.pause().stop().destroy()
    }
}
