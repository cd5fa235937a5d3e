/*
 * Drives a multi-factor account screen: most methods start one repository or account call, and
 * their callbacks map each outcome to one MFAState posted on a shared LiveData. Fields such as
 * mobile, twoFaEnabled and remainSendTimes are written inside those callbacks, so the screen
 * should read them after the matching success state arrives. sendTwoFaCode must run before
 * verifyTwoFaCode, because verification reuses the mobile stored by the send. Pending repository
 * requests are cancelled when the model is cleared.
 */
package com.elnetia.android.account.mfa

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.elnetia.android.account.otp.error.captcha.CaptchaError
import com.elnetia.android.auth.AccountHelper
import da.CaptchaUseCase
import livedata.MutableUiStateLiveData
import v7.Resource
import w9.MFAState
import w9.MFARepository

class MFAViewModel(
    private val repo: MFARepository,
    private val useCase: CaptchaUseCase,
) : ViewModel() {
    /**
     * Every update goes through postValue, so repository callbacks can deliver states from any
     * thread.
     */
    private val mutableState = MutableUiStateLiveData<MFAState>()
    val state: LiveData<MFAState> = mutableState

    /**
     * Only sendTwoFaCode writes this, so verifyTwoFaCode targets the last number a code was
     * requested for, or the empty string if none was.
     */
    var mobile: String = ""
        private set
    var twoFaEnabled: Boolean = false
    var verificationCode: String = ""
    /**
     * Keeps its previous value when a send fails; only a successful response with a payload
     * overwrites it.
     */
    var remainSendTimes: Int = 0

    fun cancelRequests() {
        repo.cancelAll()
    }

    /**
     * Cancelling here keeps callbacks from posting into a model that is already cleared.
     */
    override fun onCleared() {
        cancelRequests()
        super.onCleared()
    }

    fun checkEmailVerified() {
        repo.checkEmail {
            // A null response means the request produced no result and is reported as a network
            // error.
            if (it == null) {
                mutableState.postValue(MFAState.NETWORK_ERROR)
                return@checkEmail
            }
            if (it.isSuccessful) {
                if (it.data) {
                    mutableState.postValue(MFAState.EMAIL_IS_VERIFIED)
                } else {
                    mutableState.postValue(MFAState.EMAIL_IS_UNVERIFIED)
                }
            } else {
                mutableState.postValue(MFAState.CHECK_EMAIL_ERROR.withMessage(it.message))
            }
        }
    }

    fun loadTwoFaInfo() {
        repo.getTwoFaInfo {
            if (it == null) {
                mutableState.postValue(MFAState.NETWORK_ERROR)
                return@getTwoFaInfo
            }
            if (it.isSuccessful) {
                val data = it.data
                // A successful response without a payload is still an error, and twoFaEnabled
                // stays unchanged.
                if (data == null) {
                    mutableState.postValue(MFAState.CUSTOM_ERROR.withMessage(it.message))
                } else {
                    twoFaEnabled = data.enable
                    mutableState.postValue(MFAState.GET_2FA_INFO_SUCCESS)
                }
            } else {
                mutableState.postValue(MFAState.CUSTOM_ERROR.withMessage(it.message))
            }
        }
    }

    fun refreshAccountInfo() {
        // The callback's arguments are ignored, so LOAD_ACCOUNT_INFO_SUCCESS is posted whatever
        // the load outcome.
        AccountHelper.getInstance().loadAccountInfo { _, _, _ ->
            mutableState.postValue(MFAState.LOAD_ACCOUNT_INFO_SUCCESS)
        }
    }

    fun sendTwoFaCode(mobile: String) {
        // Stored before the request, so the number is kept even when sending fails.
        this.mobile = mobile
        repo.send2FACode(useCase, mobile) { networkResult ->
            when (networkResult) {
                is Resource.Success -> {
                    val resp = networkResult.data
                    if (resp.isSuccessful) {
                        val data = resp.data
                        if (data == null) {
                            mutableState.postValue(MFAState.CUSTOM_ERROR.withMessage(resp.message))
                        } else {
                            remainSendTimes = data.remainSendTimes
                            mutableState.postValue(MFAState.SEND_TWO_FA_CODE_SUCCESS)
                        }
                    } else {
                        // Business code 12403 gets its own rate-limit state; every other failed
                        // response becomes CUSTOM_ERROR with the server message.
                        when (resp.bizCode) {
                            12403 -> {
                                mutableState.postValue(
                                    MFAState.SEND_TWO_FA_CODE_EXCEED_RATE_LIMIT.withMessage(resp.message)
                                )
                            }
                            else -> {
                                mutableState.postValue(MFAState.CUSTOM_ERROR.withMessage(resp.message))
                            }
                        }
                    }
                }
                is Resource.Error -> {
                    // Captcha failures carry their own message; anything else is a network error
                    val e = networkResult.error
                    // The elvis covers the whole chain: if withMessageOrNull yields null for a
                    // CaptchaError, NETWORK_ERROR is posted instead.
                    val errState = e.takeIf { it is CaptchaError }?.let {
                        MFAState.CUSTOM_ERROR.withMessageOrNull((it as CaptchaError).errorMessage)
                    } ?: MFAState.NETWORK_ERROR
                    mutableState.postValue(errState)
                }
                else -> {}
            }
        }
    }

    fun verifyTwoFaCode(code: String) {
        repo.verify2FACode(mobile, code) {
            if (it == null) {
                mutableState.postValue(MFAState.NETWORK_ERROR)
                return@verify2FACode
            }
            if (it.isSuccessful) {
                mutableState.postValue(MFAState.VERIFY_TWO_FA_CODE_SUCCESS)
            } else {
                // 12404 maps to the incorrect-code state and 12405 to the rate-limit state; any
                // other code falls through to CUSTOM_ERROR.
                when (it.bizCode) {
                    12404 -> {
                        mutableState.postValue(MFAState.TWO_FA_CODE_IS_INCORRECT.withMessage(it.message))
                    }
                    12405 -> {
                        mutableState.postValue(MFAState.TWO_FA_RATE_LIMIT_EXCEEDED.withMessage(it.message))
                    }
                    else -> {
                        mutableState.postValue(MFAState.CUSTOM_ERROR.withMessage(it.message))
                    }
                }
            }
        }
    }

    fun retryLogin() {
        // No request is made; this only posts RETRY_LOGIN so observers can restart the login flow.
        mutableState.postValue(MFAState.RETRY_LOGIN)
    }
}
