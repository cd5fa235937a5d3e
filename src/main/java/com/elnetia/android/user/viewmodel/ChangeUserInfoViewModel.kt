/*
 * Publishes the results of two profile edits as LiveData for the UI: an email change and a
 * nickname update. changeEmail runs an RxJava chain in which captchaUseCase wraps
 * apiService.updateEmail, passing the captcha's uuid and token. That chain reports Loading, then
 * Success or Error, on the main thread into changeResult. updateNickname runs in a coroutine that
 * resets reportHelper and then stores the use case's result in nicknameResult.
 */
package com.elnetia.android.user.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.elnetia.android.data.BaseResponse
import da.CaptchaUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import livedata.MutableUiStateLiveData
import kotlinx.coroutines.launch
import nk.ReportHelper
import base.BaseViewModel
import v7.Resource
import we.AppServices
import wh.UpdateNicknameUseCase
import xh.UpdateNicknameResult
import y9.CaptchaType
import y9.CaptchaRequest.EmailCaptchaRequest

class ChangeUserInfoViewModel(
    private val captchaUseCase: CaptchaUseCase,
    private val apiService: AppServices,
    private val updateNicknameUseCase: UpdateNicknameUseCase,
    private val reportHelper: ReportHelper
) : BaseViewModel() {

    private val mutableChangeResult = MutableUiStateLiveData<Resource<BaseResponse<String>>>()

    val changeResult: LiveData<Resource<BaseResponse<String>>> = mutableChangeResult

    private val mutableNicknameResult = MutableUiStateLiveData<UpdateNicknameResult>()

    val nicknameResult: LiveData<UpdateNicknameResult> = mutableNicknameResult

    fun changeEmail(action: CaptchaType, email: String?) {
        // Clearing first disposes any earlier email-change subscription still in flight, so an
        // older response cannot overwrite the state of the latest request.
        compositeDisposable().clear()
        compositeDisposable().add(
            captchaUseCase.withCaptcha(action, EmailCaptchaRequest(email))
            { apiService.updateEmail(email, it.uuid, it.token) }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mutableChangeResult.value = Resource.Loading }
                .subscribeWith(object : DisposableSingleObserver<BaseResponse<String>>() {
                    // Called on the main thread because of observeOn, so setting value directly is
                    // allowed here.
                    override fun onSuccess(result: BaseResponse<String>) {
                        mutableChangeResult.value = Resource.Success(result)
                    }

                    override fun onError(e: Throwable) {
                        mutableChangeResult.value = Resource.Error(e)
                    }
                })
        )
    }

    fun updateNickname(nickname: String) {
        viewModelScope.launch {
            reportHelper.reset()
            // The use case's result is stored as is, and this path never sets a loading state.
            mutableNicknameResult.value = updateNicknameUseCase.execute(nickname)
        }
    }
}
