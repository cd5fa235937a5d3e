/*
 * Drives an SMS one-time-code screen. sendOtp gets a captcha result through CaptchaUseCase and
 * uses its uuid and token to request an OTP over RxJava. resetPasswordOtpVerify and updateName
 * submit an entered code through use cases inside coroutines. Each operation publishes only
 * through its own read-only LiveData, backed by a private MutableUiStateLiveData that only this
 * class writes.
 */
package com.elnetia.android.otp.ui.viewmodel

import aa.SendOtpRequest
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.data.GenerateOtpCodeResultV2
import com.elnetia.android.otp.OtpUnify
import resetpassword.ResetPasswordResult
import resetpasswordverify.ResetPasswordOtpVerifyUseCase
import da.CaptchaUseCase
import gf.NameUpdateResult
import gf.NameUpdateUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import livedata.MutableUiStateLiveData
import kotlinx.coroutines.launch
import base.BaseViewModel
import v7.Resource
import we.MsgApiService
import y9.CaptchaRequest
import y9.CaptchaType

class SendSmsViewModel(
    private val useCase: CaptchaUseCase,
    private val msgApiService: MsgApiService,
    private val resetPasswordOtpVerifyUseCase: ResetPasswordOtpVerifyUseCase,
    private val nameUpdateUseCase: NameUpdateUseCase,
) : BaseViewModel() {

    /**
     * Wrapped in Resource so observers can tell success from failure; the other two results are
     * published exactly as their use cases return them.
     */
    private val mutableOtpResult =
        MutableUiStateLiveData<Resource<BaseResponse<GenerateOtpCodeResultV2>>>()
    val otpResult: LiveData<Resource<BaseResponse<GenerateOtpCodeResultV2>>>
        get() = mutableOtpResult

    private val mutableNameUpdateResult = MutableUiStateLiveData<NameUpdateResult>()
    val nameUpdateResult: LiveData<NameUpdateResult>
        get() = mutableNameUpdateResult

    private val mutableResetPasswordResult =
        MutableUiStateLiveData<ResetPasswordResult>()
    val resetPasswordResult: LiveData<ResetPasswordResult>
        get() = mutableResetPasswordResult

    fun sendOtp(action: CaptchaType, otpData: OtpUnify.Data) {
        // Disposes any earlier request that is still running, so a slow earlier reply cannot
        // overwrite the result of this one.
        compositeDisposable.clear()
        val sendOtpRequest = SendOtpRequest(
            mobile = otpData.mobile,
            mobilePrefix = otpData.mobilePrefix,
            countryCode = otpData.countryCode,
            otpType = otpData.otpType,
            verificationMobilePrefix = otpData.verificationMobilePrefix
        )
        // Held in compositeDisposable so the subscription is disposed with the view model or by the next
        // clear.
        compositeDisposable.add(
            useCase.execute(action, CaptchaRequest.Input(otpData.mobilePrefix)) {
                // The lambda receives the captcha result and turns its uuid and token into the
                // actual send call; the Single it returns is what the observer below receives.
                msgApiService.sendOtp(sendOtpRequest, it.uuid, it.token)
            }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                    object : DisposableSingleObserver<BaseResponse<GenerateOtpCodeResultV2>>() {
                        // Both callbacks run on the main thread because of observeOn above, which
                        // lets them assign value directly.
                        override fun onError(e: Throwable) {
                            mutableOtpResult.value = Resource.Error(e)
                        }

                        override fun onSuccess(t: BaseResponse<GenerateOtpCodeResultV2>) {
                            mutableOtpResult.value = Resource.Success(t)
                        }
                    }
                )
        )
    }

    fun resetPasswordOtpVerify(
        otpToken: String,
        otpCode: String,
        phoneCountryCode: String,
        phone: String,
    ) {
        // Each call starts an independent coroutine in viewModelScope, which is cancelled only
        // when the view model is cleared; two quick calls both post, in completion order.
        viewModelScope.launch {
            val result = resetPasswordOtpVerifyUseCase.execute(
                otpToken = otpToken,
                otpCode = otpCode,
                phoneCountryCode = phoneCountryCode,
                phone = phone
            )
            mutableResetPasswordResult.value = result
        }
    }

    fun updateName(
        otpToken: String,
        otpCode: String,
        phoneCountryCode: String,
        phone: String
    ) {
        viewModelScope.launch {
            val result = nameUpdateUseCase.execute(
                otpToken = otpToken,
                otpCode = otpCode,
                phoneCountryCode = phoneCountryCode,
                phone = phone
            )
            // Assigned as returned, with no Resource wrapper, unlike otpResult.
            mutableNameUpdateResult.value = result
        }
    }
}
