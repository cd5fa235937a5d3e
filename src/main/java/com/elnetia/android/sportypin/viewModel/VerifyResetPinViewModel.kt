/*
 * Sends a PIN reset request through a captcha step and publishes the outcome as LiveData for the
 * screen to observe. requestResetPin lets CaptchaUseCase run the RESET_PIN captcha, then calls
 * resetPin with the captcha's uuid and token. The call runs on the IO scheduler and delivers its
 * result on the main thread.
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

class VerifyResetPinViewModel(
    private val useCase: CaptchaUseCase,
    val patronApiService: PatronApiService
): BaseViewModel() {

    /**
     * Holds the parsed body wrapped with Response.success, or null when the request fails.
     */
    private val mutableResponse: MutableLiveData<Response<BaseResponse<JsonObject>>> = MutableLiveData()
    val response: LiveData<Response<BaseResponse<JsonObject>>> = mutableResponse


    fun requestResetPin(pin: String) {

        // The captcha result h supplies the uuid and token that go with the PIN. The subscription
        // is added to disposables so it is grouped with the view model's other subscriptions.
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
                    // Every error, including one from the captcha step, becomes null. The
                    // throwable is not passed on, so observers must treat null as failure.
                    mutableResponse.value = null
                }

            })
        )

    }
}
