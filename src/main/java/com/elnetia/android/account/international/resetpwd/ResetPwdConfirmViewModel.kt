/*
 * Runs the reset-password email check through the captcha use case and exposes its progress as
 * LiveData. intResetPwdConfirm passes the email and the INT_RESET_PASSWORD type to captchaUseCase,
 * whose callback forwards the header it receives to repo.resetPwdCheck. asResponseFlow wraps each
 * response as Success, onStart puts Loading first, and catch turns an exception into a final
 * Error.
 */
package com.elnetia.android.account.international.resetpwd

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.elnetia.android.account.international.data.model.INTResetPwdCheckResponse
import com.elnetia.android.data.BaseResponse
import da.CaptchaUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import q9.INTAccountRepository
import v7.Resource2
import y9.CaptchaRequest
import y9.CaptchaType

class ResetPwdConfirmViewModel(
    private val repo: INTAccountRepository,
    private val captchaUseCase: CaptchaUseCase,
) : ViewModel() {

    /**
     * Each call builds a new flow, and asLiveData collects it only while the LiveData is observed.
     * An observer sees Loading, then zero or more Success values, or an Error.
     */
    fun intResetPwdConfirm(email: String): LiveData<Resource2<BaseResponse<INTResetPwdCheckResponse>>> {
        return captchaUseCase.execute(
            type = CaptchaType.INT_RESET_PASSWORD,
            captchaRequest = CaptchaRequest.EmailCaptchaRequest(email),
            coroutineScope = viewModelScope,
        ) { header ->
            repo.resetPwdCheck(email, header)
        }.asResponseFlow()
            .onStart { emit(Resource2.Loading) }
            .catch { emit(Resource2.Error(it)) }
            .asLiveData(viewModelScope.coroutineContext)
    }

    // Wraps every emitted response into a success resource.
    private fun Flow<BaseResponse<INTResetPwdCheckResponse>>.asResponseFlow(): Flow<Resource2<BaseResponse<INTResetPwdCheckResponse>>> {
        val source = this
        return object : Flow<Resource2.Success<BaseResponse<INTResetPwdCheckResponse>>> {
            override suspend fun collect(collector: FlowCollector<Resource2.Success<BaseResponse<INTResetPwdCheckResponse>>>) {
                // Upstream failures are not caught here; they pass through collect to the catch in
                // intResetPwdConfirm.
                source.collect {
                    collector.emit(Resource2.Success(it))
                }
            }
        }
    }
}
