/*
 * Backs an international account verification screen: it keeps verify data parsed from JSON and
 * turns repository calls for registration resend and verify and password reset confirm and verify
 * into LiveData of loading, success or error. Call loadVerifyData before intRegisterResend or
 * intResetPwdConfirm, because both read verifyData.email and an unset lateinit field throws. Those
 * two calls go through captchaUseCase, which gets the captcha type, the email and viewModelScope,
 * and hands a value to the repository lambda. Each chain emits Loading first, turns a thrown error
 * into one Error emission, and is collected in viewModelScope's context.
 */
package com.elnetia.android.account.international.verify

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.elnetia.android.account.international.data.model.INTRegisterResendResponse
import com.elnetia.android.account.international.data.model.INTRegisterVerifyResponse
import com.elnetia.android.account.international.data.model.INTResetPwdCheckResponse
import com.elnetia.android.account.international.data.model.INTVerifyData
import com.elnetia.android.data.BaseResponse
import da.CaptchaUseCase
import di.AppRouter
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import q9.INTAccountRepository
import s7.JsonParser2
import v7.ApiFlows
import v7.Resource2 as Resource
import y9.CaptchaRequest
import y9.CaptchaType
import y9.CaptchaTypes

class INTVerifyViewModel(
    private val repo: INTAccountRepository,
    private val captchaUseCase: CaptchaUseCase,
) : ViewModel() {
    /**
     * Set only by loadVerifyData, which stores a default INTVerifyData when parsing fails.
     */
    lateinit var verifyData: INTVerifyData

    /**
     * Resolved from AppRouter on first use, which is the first loadVerifyData call.
     */
    private val jsonParser: JsonParser2 by lazy { AppRouter.parser() }

    /**
     * The captcha type comes from args through CaptchaTypes.fromArgs. The cast widens Success to
     * the Resource type so that Loading and Error can be emitted into the same flow.
     */
    fun intRegisterResend(args: ResendMethod): LiveData<Resource<BaseResponse<INTRegisterResendResponse>>> = captchaUseCase
        .requestWithCaptcha(
            CaptchaTypes.fromArgs(args),
            CaptchaRequest.Email(verifyData.email),
            viewModelScope,
        ) { repo.registerResend(verifyData.email, it) }
        .map { Resource.Success(it) as Resource<BaseResponse<INTRegisterResendResponse>> }
        .onStart { emit(Resource.Loading) }
        .catch { emit(Resource.Error(it)) }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * The Resource conversion is left to ApiFlows.asResource instead of a map to Success. This
     * call does not read verifyData.
     */
    fun intRegisterVerify(
        token: String,
        userCode: String,
    ): LiveData<Resource<BaseResponse<INTRegisterVerifyResponse>>> =
        ApiFlows.asResource(repo.registerVerify(token, userCode))
            .onStart { emit(Resource.Loading) }
            .catch { emit(Resource.Error(it)) }
            .asLiveData(viewModelScope.coroutineContext)

    /**
     * Same chain as intRegisterResend, but the captcha type is fixed to INT_RESET_PASSWORD.
     */
    fun intResetPwdConfirm(): LiveData<Resource<BaseResponse<INTResetPwdCheckResponse>>> = captchaUseCase
        .requestWithCaptcha(
            CaptchaType.INT_RESET_PASSWORD,
            CaptchaRequest.Email(verifyData.email),
            viewModelScope,
        ) { repo.resetPwdConfirm(verifyData.email, it) }
        .map { Resource.Success(it) as Resource<BaseResponse<INTResetPwdCheckResponse>> }
        .onStart { emit(Resource.Loading) }
        .catch { emit(Resource.Error(it)) }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * No captcha step: token and userCode go straight to the repository, and verifyData is not
     * read.
     */
    fun intResetPwdVerify(
        token: String,
        userCode: String,
    ): LiveData<Resource<BaseResponse<INTResetPwdCheckResponse>>> = repo.resetPwdVerify(token, userCode)
        .map { Resource.Success(it) as Resource<BaseResponse<INTResetPwdCheckResponse>> }
        .onStart { emit(Resource.Loading) }
        .catch { emit(Resource.Error(it)) }
        .asLiveData(viewModelScope.coroutineContext)

    // Falls back to empty verify data when the JSON cannot be parsed
    fun loadVerifyData(data: String) = kotlin
        .runCatching { jsonParser.fromJson(data, INTVerifyData::class.java) }
        .getOrDefault(INTVerifyData())
        .run { verifyData = this }
}
