/*
 * Wraps the repository's password-reset flow as LiveData of Resource2 states: Loading first, then
 * Success with the response, or Error if the flow fails. Each call builds a new flow and LiveData.
 */
package com.elnetia.android.account.otp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.data.OTPCompleteResult
import base.BaseViewModel
import qq.ResetPasswordRepository
import v7.Resource2
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class ResetPasswordViewModel(
    private val resetPasswordRepo: ResetPasswordRepository
) : BaseViewModel() {

    fun resetPassword(
        token: String,
        password: String
    ): LiveData<Resource2<BaseResponse<OTPCompleteResult>>> = resetPasswordRepo.resetPassword(
        token, password
    ).map<BaseResponse<OTPCompleteResult>, Resource2<BaseResponse<OTPCompleteResult>>> {
        Resource2.Success(it)
    }.onStart {
        emit(Resource2.Loading)
    }.catch {
            emit(Resource2.Error(it))
    }.asLiveData(viewModelScope.coroutineContext)
}
