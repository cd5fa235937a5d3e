/*
 * Loads the available OTP channels as soon as it is created and sends an OTP code on request,
 * exposing each outcome through LiveData. The channel fetch runs in viewModelScope, raising
 * loading around the repository call and routing success to channels and failure to channelInfo.
 * Sending builds a SendOtpRequest from the OTP data and runs it inside the captcha flow, which
 * supplies the uuid and token; the Rx result moves to the main thread and is stored in otpResult
 * as Success or Error.
 */
package com.elnetia.android.account.otp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.data.GenerateOtpCodeResultV2
import com.elnetia.android.otp.OtpUnify.Data
import aa.SendOtpRequest
import bf.OtpChannel
import da.CaptchaUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import livedata.MutableUiStateLiveData
import kotlinx.coroutines.launch
import base.BaseViewModel
import zq.ApiResponse
import resource.PaybillStepResource
import v7.Resource
import we.MsgApiService
import y9.CaptchaRequest
import y9.CaptchaTypes
import zq.OtpChannelRepository

class OTPChannelSelectorViewModel(
    private val useCase: CaptchaUseCase,
    private val msgApiService: MsgApiService,
    private val otpChannelRepo: OtpChannelRepository,
) : BaseViewModel() {

    /**
     * Tracks only the channel fetch; sendOtpCode never changes it.
     */
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableChannels = MutableLiveData<List<OtpChannel>>()
    val channels: LiveData<List<OtpChannel>> = mutableChannels

    /**
     * Holds the error payload of a failed channel fetch, not a success value.
     */
    private val mutableChannelInfo = MutableUiStateLiveData<PaybillStepResource>()
    val channelInfo: LiveData<PaybillStepResource> = mutableChannelInfo

    private val mutableOtpResult = MutableUiStateLiveData<Resource<BaseResponse<GenerateOtpCodeResultV2>>>()
    val otpResult: LiveData<Resource<BaseResponse<GenerateOtpCodeResultV2>>> = mutableOtpResult

    /**
     * Channels are requested once, at creation; nothing public triggers a refetch.
     */
    init {
        fetchOtpChannels()
    }

    private fun fetchOtpChannels() {
        viewModelScope.launch {
            mutableLoading.value = true
            when (val result = otpChannelRepo()) {
                is ApiResponse.Failed -> mutableChannelInfo.value =
                    result.error!!
                is ApiResponse.Success -> mutableChannels.value = result.data!!
            }
            // Placed after the when, so loading is cleared after both the success and the failure
            // branch.
            mutableLoading.value = false
        }
    }

    fun sendOtpCode(otpData: Data) {
        // Disposes any earlier send still in flight, so only the latest request can post to
        // otpResult; clear leaves the container usable for the add below.
        compositeDisposable.clear()
        val request = SendOtpRequest(
            mobileNumber = otpData.targetPhoneNumberExt,
            sportyId = otpData.sportyId,
            mobileCountryCode = otpData.targetCountryCode,
            email = otpData.email,
            channel = otpData.channel
        )
        // The OTP request is sent through the captcha flow, which supplies the captcha uuid and token
        compositeDisposable.add(
            useCase.captchaFlow(
                CaptchaTypes.fromOtpData(otpData),
                CaptchaRequest.SendOTP(otpData.sportyId)
            ) {
                // Invoked by the captcha flow with its result, whose uuid and token are passed
                // along.
                msgApiService.sendOtp(
                    request = request,
                    uuid = it.uuid,
                    captchaToken = it.token
                )
            }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    DisposableSingleObserver<BaseResponse<GenerateOtpCodeResultV2>>() {
                    // Both callbacks run on the main thread because of observeOn, so value can be
                    // set directly.
                    override fun onSuccess(t: BaseResponse<GenerateOtpCodeResultV2>) {
                        mutableOtpResult.value = Resource.Success(t)
                    }

                    override fun onError(e: Throwable) {
                        mutableOtpResult.value = Resource.Error(e)
                    }

                })
        )
    }
}
