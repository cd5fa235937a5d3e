/*
 * Sends a payment PIN for verification through a captcha-wrapped request and publishes the outcome
 * as LiveData. submitPin first clears earlier subscriptions, then asks the captcha use case for a
 * TRANSFER_ENABLE captcha tied to the session. It passes that captcha's uuid and token to
 * verifyPin, and the result moves from Loading to Success or Error.
 */
package com.elnetia.android.paystack.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.elnetia.android.data.BaseResponse
import da.CaptchaUseCase
import io.reactivex.observers.DisposableSingleObserver
import base.BaseViewModel
import su.UiSchedulers
import v7.Resource
import we.PatronApiService
import y9.CaptchaRequest
import y9.CaptchaType

class TransferPinViewModel(
    private val useCase: CaptchaUseCase,
    private val patronApiService: PatronApiService,
) : BaseViewModel() {

    private val mutableResult = MutableLiveData<Resource<BaseResponse<JsonObject>>>()
    val result: LiveData<Resource<BaseResponse<JsonObject>>> = mutableResult

    fun submitPin(sessionId: String?, type: String, paymentPwd: String?) {
        // Clearing first disposes any earlier request, so a late reply to an older PIN cannot
        // overwrite this call's result.
        compositeDisposable.clear()
        val disposable = useCase.requestWithCaptcha(
            CaptchaType.TRANSFER_ENABLE,
            CaptchaRequest.Token(sessionId)
        ) {
            // The lambda receives the solved captcha; its uuid and token travel with the PIN in
            // the same call.
            patronApiService.verifyPin(sessionId, type, paymentPwd, it.uuid, it.token)
        }
            .doOnSubscribe { mutableResult.value = Resource.Loading }
            .observeOn(UiSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<BaseResponse<JsonObject>>() {
                override fun onSuccess(value: BaseResponse<JsonObject>) {
                    mutableResult.value = Resource.Success(value)
                }

                override fun onError(e: Throwable) {
                    mutableResult.value = Resource.Error(e)
                }
            })
        compositeDisposable.add(disposable)
    }
}
