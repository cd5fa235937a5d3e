/*
 * Runs an OTP-verified name update through the use case and publishes whatever result it returns.
 */
package com.elnetia.android.account.otp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import gf.NameUpdateResult
import gf.NameUpdateUseCase
import livedata.MutableUiStateLiveData
import kotlinx.coroutines.launch

class ReversedSmsVerifyViewModel(private val nameUpdateUseCase: NameUpdateUseCase) : ViewModel() {

    private val mutableResult = MutableUiStateLiveData<NameUpdateResult>()
    val result: LiveData<NameUpdateResult> = mutableResult

    fun updateName(
        otpToken: String,
        otpCode: String,
        phoneCountryCode: String,
        phone: String
    ) {
        // Each call launches its own coroutine; with overlapping calls, the last to finish sets
        // the value.
        viewModelScope.launch {
            mutableResult.value = nameUpdateUseCase(
                otpToken,
                otpCode,
                phoneCountryCode,
                phone
            )
        }
    }
}
