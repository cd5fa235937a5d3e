/*
 * Verifies a code through a captcha-wrapped verifyPin call and publishes only Success or Error,
 * with no Loading state. The captcha kind is derived from the same type string sent to the server.
 * Each submitCode clears earlier subscriptions first, and dismiss clears them without starting a
 * new one.
 */
package com.elnetia.android.paystack.viewModel

import androidx.lifecycle.LiveData
import com.google.gson.JsonObject
import com.elnetia.android.data.BaseResponse
import da.CaptchaUseCase
import io.reactivex.observers.DisposableSingleObserver
import livedata.MutableUiStateLiveData
import base.BaseViewModel
import su.UiSchedulers
import v7.Resource
import we.PatronApiService
import y9.CaptchaRequest
import y9.CaptchaTypes

class VerifyDialogViewModel(
    private val useCase: CaptchaUseCase,
    private val patronApiService: PatronApiService,
) : BaseViewModel() {

    private val mutableResult = MutableUiStateLiveData<Resource<BaseResponse<JsonObject>>>()
    val result: LiveData<Resource<BaseResponse<JsonObject>>> = mutableResult

    /**
     * Disposing here stops a pending verification from posting a result after the dialog is gone.
     */
    fun dismiss() {
        compositeDisposable.clear()
    }

    fun submitCode(sessionId: String?, type: String, paymentPwd: String?) {
        compositeDisposable.clear()
        // CaptchaTypes.fromType(type) means one type string selects both the captcha kind and the
        // verifyPin type.
        val disposable = useCase.requestWithCaptcha(
            CaptchaTypes.fromType(type),
            CaptchaRequest.Token(sessionId)
        ) {
            patronApiService.verifyPin(sessionId, type, paymentPwd, it.uuid, it.token)
        }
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
