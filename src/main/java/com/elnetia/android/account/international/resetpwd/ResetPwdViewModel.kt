/*
 * Wraps the repository's password-reset flow as LiveData for the screen. Loading is emitted first,
 * each response becomes Success, and any exception thrown upstream becomes Error instead of ending
 * the stream. The flow is collected in the view model's coroutine context.
 */
package com.elnetia.android.account.international.resetpwd

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.elnetia.android.account.international.data.model.INTResetPwdCompleteResponse
import com.elnetia.android.data.BaseResponse
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import q9.INTAccountRepository
import v7.Resource2 as Resource

class ResetPwdViewModel(private val repo: INTAccountRepository) : ViewModel() {
    fun intResetPwd(
        token: String,
        pwd: String,
    ): LiveData<Resource<BaseResponse<INTResetPwdCompleteResponse>>> =
        repo.resetPassword(token = token, pwd = pwd)
            .map<BaseResponse<INTResetPwdCompleteResponse>, Resource<BaseResponse<INTResetPwdCompleteResponse>>> {
                Resource.Success(it)
            }.onStart {
                emit(Resource.Loading)
            }.catch {
                emit(Resource.Error(it))
            }.asLiveData(viewModelScope.coroutineContext)
}
