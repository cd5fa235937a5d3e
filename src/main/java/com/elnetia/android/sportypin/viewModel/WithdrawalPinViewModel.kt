/*
 * Submits a PIN through the captcha-guarded resetPin call, using CaptchaType.RESET_PIN, and
 * publishes the result as LiveData. The network work runs on the IO scheduler. Observers are
 * notified on the main thread.
 */
package com.elnetia.android.sportypin.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.elnetia.android.data.BaseResponse
import da.CaptchaUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import base.BaseViewModel
import retrofit2.Response
import we.PatronApiService
import y9.CaptchaType

class WithdrawalPinViewModel(
    private val useCase: CaptchaUseCase,
    val patronApiService: PatronApiService
): BaseViewModel() {

    /**
     * Receives the body wrapped with Response.success on success, or null on any error.
     */
    private val mutableResponse: MutableLiveData<Response<BaseResponse<JsonObject>>> = MutableLiveData()
    val response: LiveData<Response<BaseResponse<JsonObject>>> = mutableResponse

    fun requestWithdrawalPin(pin: String) {

        // The lambda gets the captcha result h and passes its uuid and token along with the PIN.
        // Tracking the subscription in disposables keeps it grouped with the view model's other
        // subscriptions.
        disposables.add(useCase.withCaptcha(CaptchaType.RESET_PIN, null) { h ->
            patronApiService.resetPin(
                pin,
                h.uuid,
                h.token
            )
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<BaseResponse<JsonObject>>(){

                override fun onSuccess(jsonObjectBaseResponse: BaseResponse<JsonObject>) {
                    mutableResponse.value = Response.success(jsonObjectBaseResponse)
                }

                override fun onError(e: Throwable) {
                    // Observers cannot tell failures apart: every error from the captcha or the
                    // request sets null.
                    mutableResponse.value = null
                }

            })
        )
    }
}
