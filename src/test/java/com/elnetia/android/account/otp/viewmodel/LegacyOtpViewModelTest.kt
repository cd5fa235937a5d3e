/*
 * Exercises the OTP flows of LegacyOtpViewModel: deactivate and reactivate, sign-up, PIN reset and
 * code checks. Each call posts a response, read through body(), into its own live data, and the
 * test polls that live data with waitUntil. session() opens an OTP session and returns its token.
 * The later call carries that token together with the code that mailedCode gives for the country
 * code joined with the phone. One view model serves every call in a test, so session() first
 * clears otpSessionResult. The last test calls buildVerifyBody directly and compares the JSON it
 * returns.
 */
package com.elnetia.android.account.otp.viewmodel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.elnetia.android.account.AccountActivation
import com.elnetia.android.account.international.AccountViewModelFactory
import com.elnetia.android.account.international.mailedCode
import com.elnetia.android.account.international.waitUntil
import com.elnetia.android.otp.OtpUnify
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LegacyOtpViewModelTest {

    /**
     * Built once per test instance. JUnit makes a new instance for each test method, so tests do
     * not share results.
     */
    private val vm = ViewModelProvider(ViewModelStore(), AccountViewModelFactory(RuntimeEnvironment.getApplication()))[
        LegacyOtpViewModel::class.java]

    /** Opens a session of [otpType] for the phone; its token. */
    private fun session(otpType: String, phone: String): String {
        // Cleared so that the wait below cannot be satisfied by an answer left from an earlier
        // session in the same test.
        vm.otpSessionResult.value = null
        vm.startOtpSession(OtpUnify.Data(otpType = otpType, phoneCountryCode = "234", phone = phone))
        waitUntil { vm.otpSessionResult.value != null }
        // A null body, data or token throws at this line, so a refused session fails the test
        // here.
        return vm.otpSessionResult.value!!.body()!!.data.token!!
    }

    /**
     * Always returns six digits that differ from code: "000000" maps to "111111", and any other
     * code maps to "000000".
     */
    private fun wrong(code: String) = if (code == "000000") "111111" else "000000"

    @Test
    fun anAccountIsDeactivatedAndReactivatedWithTheCodesTextedToItsPhone() {
        val off = session("account_deactivate", "8000000001")
        // The code key is the country code and the phone joined, "234" + "8000000001". The
        // deactivation uses the token of the session just opened.
        vm.activate(AccountActivation.Data("deactivate", "234", "8000000001", off, mailedCode("2348000000001"), "1"))
        waitUntil { vm.activateResult.value != null }
        assertTrue(vm.activateResult.value!!.body()!!.isSuccessful)

        val on = session("account_reactivate", "8000000001")
        vm.reactivate(AccountActivation.Data("reactivate", "234", "8000000001", on, mailedCode("2348000000001")))
        waitUntil { vm.reactivateResult.value != null }
        assertEquals("10001", vm.reactivateResult.value!!.body()!!.data.userId)
    }

    @Test
    fun aNewPhoneSignsUpWithItsTextedCode() {
        vm.preRegister("234", "8011112222")
        waitUntil { vm.preRegisterResult.value != null }
        assertFalse(vm.preRegisterResult.value!!.body()!!.data.registered)

        val token = session("register", "8011112222")
        vm.completeOtp(token, mailedCode("2348011112222"), "234", "8011112222")
        waitUntil { vm.completeResult.value != null }
        assertEquals(10, vm.completeResult.value!!.body()!!.data.registrationStatus)
    }

    @Test
    fun theWithdrawalPinIsResetWithTheTextedCode() {
        val token = session("reset_pin", "8000000001")
        vm.resetPin(token, mailedCode("2348000000001"))
        waitUntil { vm.resetPinResult.value != null }
        // The reset answer is expected to echo back the session token it was given.
        assertEquals(token, vm.resetPinResult.value!!.body()!!.data.token)
    }

    @Test
    fun aPhoneOfAnAccountIsKnownAndCannotSignUpAgain() {
        vm.preRegister("234", "8000000001")
        waitUntil { vm.preRegisterResult.value != null }
        assertTrue(vm.preRegisterResult.value!!.body()!!.data.registered)

        // Called directly rather than through session(), because session() requires a token in the
        // answer. Here only the bizCode, 12002, is checked.
        vm.startOtpSession(OtpUnify.Data(otpType = "register", phoneCountryCode = "234", phone = "8000000001"))
        waitUntil { vm.otpSessionResult.value != null }
        assertEquals(12002, vm.otpSessionResult.value!!.body()!!.bizCode)
    }

    @Test
    fun aWrongCodeGetsItsMessageAndTheSessionStaysOpenForTheRightOne() {
        val token = session("account_deactivate", "8000000001")
        val code = mailedCode("2348000000001")
        vm.verifyCode("account_deactivate", wrong(code), "sms", token)
        waitUntil { vm.verifyCodeResult.value != null }
        assertEquals(12004, vm.verifyCodeResult.value!!.body()!!.bizCode)
        assertEquals("The code is incorrect", vm.verifyCodeResult.value!!.body()!!.message)

        vm.verifyCode("account_deactivate", code, "sms", token)
        // The wait checks isSuccessful rather than non-null. verifyCodeResult still holds the
        // earlier refusal until the second answer arrives.
        waitUntil { vm.verifyCodeResult.value!!.body()!!.isSuccessful }
    }

    @Test
    fun aSecondRequestWhileOneIsPendingIsNotSent() {
        vm.preRegister("234", "8000000001")
        // Sent while the first request is still pending. The phone 8011112222 is shown as
        // unregistered in the sign-up test, so an answer of registered = true can only come from
        // the first phone.
        vm.preRegister("234", "8011112222")
        waitUntil { vm.preRegisterResult.value != null }
        // only the first phone's answer: it has an account
        assertTrue(vm.preRegisterResult.value!!.body()!!.data.registered)
    }

    @Test
    fun theVerifyBodyCarriesTheBizTypeOnlyWithASessionAndTheTokenOnlyWhenGiven() {
        // With a null bizType and an empty token, only otpCode and verifyCodeSource appear. The
        // strings are compared exactly, so both the order of the keys and which keys are present
        // matter.
        assertEquals("""{"otpCode":"123456","verifyCodeSource":"sms"}""", vm.buildVerifyBody(null, "123456", "sms", ""))
        assertEquals(
            """{"bizType":"register","token":"t1","otpCode":"123456","verifyCodeSource":"sms"}""",
            vm.buildVerifyBody("register", "123456", "sms", "t1")
        )
    }
}
