/*
 * Wraps the repository's reset-password OTP session flow into LiveData that emits Loading, then
 * Success or Error.
 */
package com.elnetia.android.user.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.data.OTPSessionResult
import com.elnetia.android.data.PhoneOTPSessionData
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import base.BaseViewModel
import qq.ResetPasswordRepository
import v7.Resource2

class EnterOldPasswordViewModel(
    private val resetPasswordRepo: ResetPasswordRepository
) : BaseViewModel() {

    /**
     * Each call builds a new flow and LiveData, so the caller must observe the returned object.
     */
    fun resetPwdCreateSession(
        phoneCountryCode: String,
        phone: String
    ): LiveData<Resource2<BaseResponse<OTPSessionResult>>> {
        return resetPasswordRepo.createSession(PhoneOTPSessionData(phoneCountryCode, phone))
            .map<BaseResponse<OTPSessionResult>, Resource2<BaseResponse<OTPSessionResult>>> {
                Resource2.Success(it)
            }
            .onStart { emit(Resource2.Loading) }
            .catch { emit(Resource2.Error(it)) }
            .asLiveData(viewModelScope.coroutineContext)
    }
}
