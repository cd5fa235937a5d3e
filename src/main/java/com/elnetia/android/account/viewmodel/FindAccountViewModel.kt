/*
 * Starts a password-reset session for a phone number and exposes its progress to the UI as
 * LiveData. The repository's flow is wrapped so observers first see Loading, then Success with the
 * response, or Error after a short toast.
 */
package com.elnetia.android.account.viewmodel

import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.elnetia.android.App
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.data.OTPSessionResult
import com.elnetia.android.data.PhoneOTPSessionData
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import base.BaseViewModel
import qq.ResetPasswordRepository
import v7.Resource2

class FindAccountViewModel constructor(
    private val resetPasswordRepo: ResetPasswordRepository
) : BaseViewModel() {

    fun createResetPwdSession(phoneCountryCode: String, phone: String): LiveData<Resource2<BaseResponse<OTPSessionResult>>> {
        return resetPasswordRepo
            .createSession(PhoneOTPSessionData(phoneCountryCode, phone))
            .map<BaseResponse<OTPSessionResult>, Resource2<BaseResponse<OTPSessionResult>>> { Resource2.Success(it) }
            .onStart { emit(Resource2.Loading) }
            .catch {
                Toast.makeText(App.getInstance(), "error: ${it.message}", Toast.LENGTH_SHORT).show()
                emit(Resource2.Error(it))
            }
            .asLiveData(viewModelScope.coroutineContext)
    }
}
