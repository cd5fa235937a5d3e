/*
 * Robolectric tests of SendSmsViewModel against the server. Each test gets a view model from
 * AccountViewModelFactory and asks for an SMS code through send. It then verifies that code with
 * the one mailedCode gives for the full number. Results arrive as LiveData values, so each step
 * polls with waitUntil.
 */
package com.elnetia.android.otp.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.elnetia.android.account.international.AccountViewModelFactory
import com.elnetia.android.account.international.mailedCode
import com.elnetia.android.account.international.signInThroughLogIn
import com.elnetia.android.account.international.waitUntil
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.data.GenerateOtpCodeResultV2
import com.elnetia.android.otp.OtpUnify
import gf.NameUpdateResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resetpassword.ResetPasswordResult
import v7.Resource
import y9.CaptchaType

@RunWith(RobolectricTestRunner::class)
class SendSmsViewModelTest {

    /**
     * A new ViewModelStore on each call means each call builds a fresh view model.
     */
    private fun <T : ViewModel> create(type: Class<T>): T =
        ViewModelProvider(ViewModelStore(), AccountViewModelFactory(RuntimeEnvironment.getApplication()))[type]

    private fun SendSmsViewModel.send(type: CaptchaType, phone: String, otpType: String): BaseResponse<GenerateOtpCodeResultV2> {
        // The wait compares with this value by identity, so a new result that equals the old one
        // still ends the wait.
        val before = otpResult.value
        // phone is the national part and the prefix is fixed at 234, so the full number given to
        // mailedCode is "234" followed by phone.
        sendOtp(type, OtpUnify.Data(mobile = phone, mobilePrefix = "234", countryCode = "ng", otpType = otpType))
        waitUntil { otpResult.value != null && otpResult.value !== before }
        // Only a Success is returned; an Error makes the cast throw.
        return (otpResult.value as Resource.Success).data
    }

    @Test
    fun aPasswordIsResetWithTheCodeTextedToThePhone() {
        val vm = create(SendSmsViewModel::class.java)
        val token = vm.send(CaptchaType.INT_RESET_PASSWORD, "8000000001", "reset_password").data!!.otpToken!!

        vm.resetPasswordOtpVerify(token, mailedCode("2348000000001"), "234", "8000000001")
        waitUntil { vm.resetPasswordResult.value != null }
        assertEquals(ResetPasswordResult.Success(token), vm.resetPasswordResult.value)
    }

    @Test
    fun aWrongCodeAndAPhoneOfNoAccountGetTheBackEndsMessages() {
        val vm = create(SendSmsViewModel::class.java)
        val refused = vm.send(CaptchaType.INT_RESET_PASSWORD, "8099999999", "reset_password")
        // The refusal arrives as a Success that carries the business code and message, not as an
        // Error.
        assertEquals(12003, refused.bizCode)
        assertEquals("No account uses this phone number", refused.message)

        val token = vm.send(CaptchaType.INT_RESET_PASSWORD, "8000000001", "reset_password").data!!.otpToken!!
        // Picks a code sure to differ from the sent one: "111111" when the sent code is "000000",
        // otherwise "000000".
        val wrong = if (mailedCode("2348000000001") == "000000") "111111" else "000000"
        vm.resetPasswordOtpVerify(token, wrong, "234", "8000000001")
        waitUntil { vm.resetPasswordResult.value != null }
        assertEquals(ResetPasswordResult.Failure(12004, "The code is incorrect"), vm.resetPasswordResult.value)
    }

    @Test
    fun theSignedInAccountsNameIsUpdatedWithTheCodeTextedToItsPhone() {
        signInThroughLogIn()
        val vm = create(SendSmsViewModel::class.java)
        // Same CaptchaType as a reset; only the otpType differs.
        val token = vm.send(CaptchaType.INT_RESET_PASSWORD, "8000000001", "name_update").data!!.otpToken!!

        vm.updateName(token, mailedCode("2348000000001"), "234", "8000000001")
        waitUntil { vm.nameUpdateResult.value != null }
        // The result's toString is the assertion message, so a failing run shows what came back.
        assertTrue(vm.nameUpdateResult.value.toString(), vm.nameUpdateResult.value is NameUpdateResult.Success)
    }
}
