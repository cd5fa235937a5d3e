/*
 * Requests an OTP through a captcha-guarded call and checks a reset-password OTP code, publishing
 * each outcome as LiveData for the screen to observe. sendOtp runs on RxJava and wraps its outcome
 * in a Resource. resetPasswordOtpVerify runs as a coroutine and toggles loading around the use
 * case call. cancelRequests stops both kinds of work.
 */
package com.elnetia.android.account.otp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import da.CaptchaUseCase
import y9.CaptchaRequest
import y9.CaptchaTypes
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.data.CaptchaHeader
import com.elnetia.android.data.GenerateOtpCodeResultV2
import com.elnetia.android.otp.OtpUnify.Data
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import livedata.MutableUiStateLiveData
import we.MsgApiService
import aa.SendOtpRequest
import resetpassword.ResetPasswordResult
import resetpasswordverify.ResetPasswordOtpVerifyUseCase
import v7.Resource

class ReversedSmsViewModel(
    private val useCase: CaptchaUseCase,
    private val msgApiService: MsgApiService,
    private val resetPasswordOtpVerifyUseCase: ResetPasswordOtpVerifyUseCase
) : BaseViewModel() {

    private val mutableOtpResult = MutableUiStateLiveData<Resource<BaseResponse<GenerateOtpCodeResultV2>>>()
    val otpResult: LiveData<Resource<BaseResponse<GenerateOtpCodeResultV2>>> = mutableOtpResult

    private val mutableResetResult = MutableUiStateLiveData<ResetPasswordResult>()
    val resetResult: LiveData<ResetPasswordResult> = mutableResetResult

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * Holds the most recent verify coroutine so that cancelRequests can stop it.
     */
    private var verifyJob: Job? = null

    fun cancelRequests() {
        // Drops every RxJava subscription, so an OTP send still in flight can no longer write to
        // otpResult.
        compositeDisposable.clear()
        verifyJob?.cancel()
    }

    fun sendOtp(otpData: Data) {
        // Clearing before subscribing means only the newest send can report, so a slow earlier
        // response cannot overwrite a newer result.
        compositeDisposable.clear()

        val request = SendOtpRequest(
            otpData.phoneCountryCode,
            otpData.phone,
            otpData.bizType,
            otpData.otpType,
            otpData.source
        )

        // The captcha type comes from otpData. The lambda receives the resulting CaptchaHeader and
        // passes its uuid and token along with the prepared request to generateOtpCode.
        compositeDisposable.add(
            useCase.requestWithCaptcha(
                CaptchaTypes.fromOtpData(otpData),
                CaptchaRequest.Phone(otpData.phone), { cc: CaptchaHeader ->
                    msgApiService.generateOtpCode(request, cc.uuid, cc.token)
                }
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<BaseResponse<GenerateOtpCodeResultV2>>() {
                    // Failures are turned into Resource.Error rather than thrown. Because of
                    // observeOn(mainThread), the direct value assignment runs on the main thread
                    // as LiveData requires.
                    override fun onError(e: Throwable) {
                        mutableOtpResult.value = Resource.Error(e)
                    }

                    override fun onSuccess(data: BaseResponse<GenerateOtpCodeResultV2>) {
                        mutableOtpResult.value = Resource.Success(data)
                    }
                })
        )
    }

    fun resetPasswordOtpVerify(otpToken:String, otpCode: String, phoneCountryCode:String, phone:String) {
        // Assigning here replaces the stored job without cancelling an earlier one. Only
        // cancelRequests cancels it.
        verifyJob = viewModelScope.launch {
            // viewModelScope runs on the main dispatcher by default, so setting value directly is
            // allowed here.
            mutableLoading.value = true
            val result = resetPasswordOtpVerifyUseCase.verify(otpToken, otpCode, phoneCountryCode, phone)
            mutableResetResult.value = result
            mutableLoading.value = false
        }
    }
}
