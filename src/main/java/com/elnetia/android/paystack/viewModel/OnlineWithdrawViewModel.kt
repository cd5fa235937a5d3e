/*
 * Backs a bank withdrawal screen. On creation it loads a country-specific alert text and a list of
 * tips through GetPayHintUseCase, and submitWithdraw sends the withdrawal after a captcha step.
 * The hints are fetched once, in init, by two independent coroutines, and only for the exact codes
 * "ng" and "gh". The withdrawal goes through RxJava and compositeDisposable, so each submit drops
 * any earlier one still in flight, and its outcome reaches observers as a Resource.
 */
package com.elnetia.android.paystack.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.elnetia.android.data.BaseResponse
import da.CaptchaUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import livedata.MutableUiStateLiveData
import kotlinx.coroutines.launch
import base.BaseViewModel
import ub.GetPayHintUseCase
import v7.Resource
import we.PatronApiService
import y9.CaptchaRequest
import y9.CaptchaTypes

class OnlineWithdrawViewModel(
    private val useCase: CaptchaUseCase,
    private val patronApiService: PatronApiService,
    private val countryCode: String,
    private val getPayHintUseCase: GetPayHintUseCase,
) : BaseViewModel() {

    /**
     * Plain MutableLiveData, left without a value when countryCode is neither "ng" nor "gh", so
     * observers receive nothing in that case.
     */
    private val mutableAlertHint = MutableLiveData<String>()
    val alertHint: LiveData<String>
        get() = mutableAlertHint

    private val mutableHintDescriptions = MutableLiveData<List<String>>()
    val hintDescriptions: LiveData<List<String>>
        get() = mutableHintDescriptions

    private val mutableWithdrawResult =
        MutableUiStateLiveData<Resource<BaseResponse<JsonObject>>>()
    val withdrawResult: LiveData<Resource<BaseResponse<JsonObject>>>
        get() = mutableWithdrawResult

    init {
        loadAlertHint()
        loadHintDescriptions()
    }

    private fun loadAlertHint() {
        viewModelScope.launch {
            // Matching is exact and case-sensitive: a countryCode of "GH" or "ke" falls to else
            // and leaves alertHint unset.
            when (countryCode) {
                "ng" -> mutableAlertHint.value = getPayHintUseCase.getAlert("ng_withdraw_bank_notification")
                "gh" -> mutableAlertHint.value = getPayHintUseCase.getAlert("gh_withdraw_bank_notification")
                else -> {}
            }
        }
    }

    private fun loadHintDescriptions() {
        viewModelScope.launch {
            // Uses the same country mapping as loadAlertHint but with the tips keys; the two loads
            // may finish in either order.
            when (countryCode) {
                "ng" -> mutableHintDescriptions.value = getPayHintUseCase.getTips("ng_withdraw_bank_tips")
                "gh" -> mutableHintDescriptions.value = getPayHintUseCase.getTips("gh_withdraw_bank_tips")
                else -> {}
            }
        }
    }

    fun submitWithdraw(bankCode: String?, type: String, accountNumber: String?) {
        compositeDisposable.clear()
        // The captcha type is derived from the withdrawal type string, and bankCode is the captcha
        // input; both nullable arguments go on to withdraw unchanged.
        compositeDisposable.add(
            useCase.execute(CaptchaTypes.fromType(type), CaptchaRequest.Input(bankCode)) {
                // Runs with the captcha result, adding its uuid and token to the withdrawal call.
                patronApiService.withdraw(bankCode, type, accountNumber, it.uuid, it.token)
            }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                    object : DisposableSingleObserver<BaseResponse<JsonObject>>() {
                        // Runs on the main thread because of observeOn, so the failure can be
                        // assigned straight to value.
                        override fun onError(e: Throwable) {
                            mutableWithdrawResult.value = Resource.Error(e)
                        }

                        override fun onSuccess(t: BaseResponse<JsonObject>) {
                            mutableWithdrawResult.value = Resource.Success(t)
                        }
                    }
                )
        )
    }
}
