/*
 * Checks ReversedSmsViewModel and ReversedSmsVerifyViewModel. send() asks for a code for the phone
 * 234 8000000001 and returns the otpToken from the Success answer. The verify calls then carry
 * that token along with the code from mailedCode. The reset test expects
 * ResetPasswordResult.Success carrying that token, with loading back at false. The name test signs
 * in, uses a separate verify view model, sends a wrong code and expects Failure(12004, "The code
 * is incorrect"), then sends the right code and waits for Success.
 */
package com.elnetia.android.account.otp.viewmodel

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

@RunWith(RobolectricTestRunner::class)
class ReversedSmsViewModelTest {

    /**
     * Each call uses a new ViewModelStore, so two calls return two independent instances even for
     * the same type.
     */
    private fun <T : ViewModel> create(type: Class<T>): T =
        ViewModelProvider(ViewModelStore(), AccountViewModelFactory(RuntimeEnvironment.getApplication()))[type]

    private fun ReversedSmsViewModel.send(otpType: String): String {
        // The same string is passed as both bizType and otpType.
        sendOtp(OtpUnify.Data(phoneCountryCode = "234", phone = "8000000001", bizType = otpType, otpType = otpType))
        waitUntil { otpResult.value != null }
        val answer = (otpResult.value as Resource.Success<BaseResponse<GenerateOtpCodeResultV2>>).data
        // Throws if the Success carries no data or no token, so the test fails before any verify
        // call.
        return answer.data!!.otpToken!!
    }

    @Test
    fun theTextedCodeChecksThePasswordReset() {
        val vm = create(ReversedSmsViewModel::class.java)
        val token = vm.send("reset_password")

        vm.resetPasswordOtpVerify(token, mailedCode("2348000000001"), "234", "8000000001")
        waitUntil { vm.resetResult.value != null }
        assertEquals(ResetPasswordResult.Success(token), vm.resetResult.value)
        assertEquals(false, vm.loading.value)
    }

    @Test
    fun theTextedCodeUpdatesTheNameAndAWrongOneGetsItsMessage() {
        signInThroughLogIn()
        val token = create(ReversedSmsViewModel::class.java).send("name_update")
        val verify = create(ReversedSmsVerifyViewModel::class.java)
        val code = mailedCode("2348000000001")

        // The wrong code is built as in the other tests: "000000", or "111111" when the real code
        // happens to be "000000".
        verify.updateName(token, if (code == "000000") "111111" else "000000", "234", "8000000001")
        waitUntil { verify.result.value != null }
        assertEquals(NameUpdateResult.Failure(12004, "The code is incorrect"), verify.result.value)

        verify.updateName(token, code, "234", "8000000001")
        // The wait checks for Success rather than non-null, because result still holds the Failure
        // from the wrong code.
        waitUntil { verify.result.value is NameUpdateResult.Success }
        assertTrue(verify.result.value is NameUpdateResult.Success)
    }
}
