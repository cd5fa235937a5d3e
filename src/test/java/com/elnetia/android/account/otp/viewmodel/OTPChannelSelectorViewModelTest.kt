/*
 * Checks OTPChannelSelectorViewModel. On creation it loads the OTP channels, and the test waits
 * until they are present and loading is false before expecting SMS and then EMAIL. It then sends a
 * reset_password code by email and expects a Success with a non-empty otpToken and a six-character
 * mailed code. Finally it sends the same type by SMS to 234 8099999999 and waits for a Success
 * whose bizCode is 12003.
 */
package com.elnetia.android.account.otp.viewmodel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import bf.OtpChannel
import com.elnetia.android.account.international.AccountViewModelFactory
import com.elnetia.android.account.international.mailedCode
import com.elnetia.android.account.international.waitUntil
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.data.GenerateOtpCodeResultV2
import com.elnetia.android.otp.OtpUnify
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import v7.Resource

@RunWith(RobolectricTestRunner::class)
class OTPChannelSelectorViewModelTest {

    @Test
    fun theChannelsLoadAndACodeGoesThroughTheOnePicked() {
        val vm = ViewModelProvider(ViewModelStore(), AccountViewModelFactory(RuntimeEnvironment.getApplication()))[
            OTPChannelSelectorViewModel::class.java]
        waitUntil { vm.channels.value != null && vm.loading.value == false }
        assertEquals(listOf("SMS", "EMAIL"), vm.channels.value!!.map(OtpChannel::channel))

        vm.sendOtpCode(OtpUnify.Data(otpType = "reset_password", email = "player@standin.test", channel = "EMAIL"))
        waitUntil { vm.otpResult.value != null }
        // The unchecked cast throws if the result is any other Resource, which fails the test.
        val sent = (vm.otpResult.value as Resource.Success<BaseResponse<GenerateOtpCodeResultV2>>).data
        assertTrue(!sent.data!!.otpToken.isNullOrEmpty())
        assertEquals(6, mailedCode("player@standin.test").length)

        vm.sendOtpCode(OtpUnify.Data(otpType = "reset_password", targetCountryCode = "234", targetPhoneNumberExt = "8099999999", channel = "SMS"))
        // otpResult still holds the email answer here. The wait therefore checks for bizCode 12003
        // with a safe cast, rather than waiting for a non-null value.
        waitUntil { (vm.otpResult.value as? Resource.Success<BaseResponse<GenerateOtpCodeResultV2>>)?.data?.bizCode == 12003 }
    }
}
