/*
 * Runs an email sign-up screen by keeping an immutable state that each setter replaces with an
 * updateState copy, and by sending one-off events to the screen. The input setters trim the email
 * and password and store the consent flags, while loadKycFields builds the extra field
 * configuration from the interactor. Creating an account first checks the password, then calls
 * interactor.register, marks createState as loading and runs a captcha-guarded request whose
 * bizCode becomes a success or error event. KYC edits are stored at once and, once the field
 * validates, sent to the interactor in viewModelScope with a per-field async state.
 */
package com.elnetia.android.account.international.registration.email

import androidx.lifecycle.viewModelScope
import asyncstate.AsyncState
import com.renvato.app.android.R
import com.elnetia.android.account.international.data.model.INTRegisterResponse
import com.elnetia.android.account.otp.error.captcha.CaptchaError
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.util.Text
import da.CaptchaUseCase
import io.reactivex.disposables.Disposable
import io.reactivex.SingleObserver
import kotlinx.coroutines.launch
import ky.Logger
import registration.RegistrationInteractor
import validation.Validator
import viewmodel.BaseViewModel
import viewmodel.ViewStateFactory
import y9.CaptchaRequest
import y9.CaptchaType

/**
 * The base class gets a constructor reference that builds the initial INTSignUpEmailState and a
 * factory that maps the state to the INTSignUpEmailService the view reads, through toService.
 */
class INTSignUpEmailViewModel(
    private val interactor: RegistrationInteractor,
    private val captchaUseCase: CaptchaUseCase,
) : BaseViewModel<INTSignUpEmailService, INTSignUpEmailState>(
    ::INTSignUpEmailState,
    ViewStateFactory { toService() },
) {

    // Trimming here means the register call and the captcha request both get the email without
    // leading or trailing whitespace.
    fun updateEmail(email: String) {
        updateState { copy(email = email.trim()) }
    }

    // Validator.validate and interactor.register both read this trimmed value, so spaces at either
    // end of the password are never part of it.
    fun updatePassword(password: String) {
        updateState { copy(password = password.trim()) }
    }

    fun loadKycFields() {
        // Returns without touching state when the interactor gives no fields, so any earlier
        // config and values stay as they were.
        val fields = interactor.kycFields() ?: return
        // Null entries from the mapper are dropped, so those fields get neither a config nor a
        // kycValues entry.
        val mappedFields = KycFieldMapper.toFieldConfigs(fields).filterNotNull()
        val dateOptions = DateOptions(
            days = interactor.days(),
            months = interactor.months(),
            years = interactor.years(),
        )
        // kycValues is rebuilt from scratch, mapping each requirementId to a new Any() object, so
        // values entered before are replaced; with duplicate ids, associate keeps the last one.
        updateState {
            copy(
                dateOptions = dateOptions,
                kycConfig = KycConfig(mappedFields),
                kycValues = mappedFields.associate { field ->
                    field.requirementId to Any()
                },
            )
        }
    }

    fun setAgreedToTerms(agreed: Boolean) {
        updateState { copy(agreedToTerms = agreed) }
    }

    fun setMarketingConsent(consent: Boolean) {
        updateState { copy(marketingConsent = consent) }
    }

    fun setPrivacyAccepted(accepted: Boolean) {
        updateState { copy(privacyAccepted = accepted) }
    }

    fun onCreateButtonClicked() {
        // Only the password goes through Validator here. An Error result shows its message as an
        // alert, and nothing is registered or sent.
        when (val result = Validator.validate(state.password)) {
            is Validator.Result.Error -> sendEvent(INTSignUpEmailEvent.Alert(result.message))
            else -> {
                interactor.register(
                    email = state.email,
                    password = state.password,
                    kycPayload = state.kycValues,
                )
                // createState becomes Loading before the captcha flow is subscribed, so the screen
                // shows progress while the captcha and the request run.
                updateState { copy(createState = AsyncState.Loading()) }

                // The lambda passes the captcha result, as it, to interactor.submitCaptcha; the
                // returned Single emits the register response that the observer below handles.
                captchaUseCase.executeWithCaptcha(
                    captchaType = CaptchaType.INT_REGISTER,
                    request = CaptchaRequest.EmailCaptchaRequest(state.email),
                    coroutineScope = viewModelScope,
                ) {
                    interactor.submitCaptcha(it)
                }
                    .subscribe(
                        object : SingleObserver<BaseResponse<INTRegisterResponse>> {
                            override fun onSubscribe(d: Disposable) {
                            }

                            // createState becomes Success whenever a response arrives, even when
                            // the bizCode is an error code; the business outcome is decided only
                            // in handleRegisterResponse.
                            override fun onSuccess(t: BaseResponse<INTRegisterResponse>) {
                                updateState {
                                    copy(
                                        createState = AsyncState.Success(t),
                                    )
                                }
                                handleRegisterResponse(t)
                            }

                            // A CaptchaError shows its own text, and any other throwable shows the
                            // generic retry string. In both cases the error is logged under the
                            // FT_INT tag and createState becomes Error.
                            override fun onError(e: Throwable) {
                                sendEvent(
                                    when (e) {
                                        is CaptchaError -> INTSignUpEmailEvent.ShowText(e.text)

                                        else ->
                                            INTSignUpEmailEvent.ShowText(
                                                Text.fromResource(
                                                    R.string.common_feedback__something_went_wrong_please_try_again_later_thank_you,
                                                ),
                                            )
                                    },
                                )
                                Logger.tag("FT_INT").error(e)
                                updateState {
                                    copy(createState = AsyncState.Error(e))
                                }
                            }
                        },
                    )
            }
        }
    }

    private fun handleRegisterResponse(response: BaseResponse<INTRegisterResponse>) {
        // Each known bizCode maps to a fixed string resource; for example 11612, 11614 and 12001
        // all share one message. Only SUCCESS sends RegisterSuccess, carrying the trimmed email
        // and response.data.token.
        when (response.bizCode) {
            BaseResponse.SUCCESS -> {
                sendEvent(
                    INTSignUpEmailEvent.RegisterSuccess(
                        email = state.email,
                        token = response.data.token,
                    ),
                )
            }

            10110 -> {
                sendEvent(
                    INTSignUpEmailEvent.Alert(R.string.register_login_int__error_create_account_10110),
                )
            }

            11612,
            11614,
            12001,
            -> {
                sendEvent(
                    INTSignUpEmailEvent.ShowResource(R.string.register_login_int__error_create_account_11612_11614_12001),
                )
            }

            12003 -> {
                sendEvent(
                    INTSignUpEmailEvent.ShowResource(R.string.register_login_int__error_create_account_12003),
                )
            }

            19000 -> {
                sendEvent(
                    INTSignUpEmailEvent.ShowResource(R.string.register_login_int__error_register_19002),
                )
            }

            12005 -> {
                sendEvent(
                    INTSignUpEmailEvent.ShowResource(R.string.register_login_int__error_create_account_12005),
                )
            }

            // This is the only branch that sends a separate title and message.
            15100 -> {
                sendEvent(
                    INTSignUpEmailEvent.ShowTextPair(
                        title = Text.fromResource(R.string.common_feedback__something_went_wrong),
                        message = Text.fromResource(R.string.register_login_int__cpf_is_not_valid_or_already_used_error_message),
                    ),
                )
            }

            else -> {
                // For an unlisted code whose message is "x", the screen shows "x". A null message
                // falls back to the generic sorry string.
                val message = response.message?.let { Text.fromString(it) }
                    ?: Text.fromResource(R.string.common_feedback__sorry_something_went_wrong)
                sendEvent(INTSignUpEmailEvent.ShowText(message))
            }
        }
    }

    fun onKycFieldValueChanged(
        requirementId: String,
        value: Any,
    ) {
        // The value is stored before any check, so an invalid value is still sent in kycPayload
        // when the user registers.
        val updatedValues = state.kycValues.toMutableMap()
        updatedValues[requirementId] = value
        updateState { copy(kycValues = updatedValues) }

        // If no config is loaded or the id is unknown, the value stays stored, but no validation
        // or API call follows.
        val config = state.kycConfig ?: return
        val fields = config.fields ?: return
        val field = fields.find { it.requirementId == requirementId } ?: return

        // Validate the field before calling API
        if (!field.validate(value)) {
            // An invalid value sets the field's state to null, which drops any Loading, Success or
            // Error shown for it before.
            val updatedStates = state.kycStates.toMutableMap()
            updatedStates[requirementId] = null
            updateState { copy(kycStates = updatedStates) }
            return
        }

        // Call update API for validated fields
        viewModelScope.launch {
            // Starts from the current kycStates map, so other fields' states survive. The success
            // and failure branches later build on the latest state, so an update that finishes
            // meanwhile for another field is kept.
            val loadingStates = state.kycStates.toMutableMap()
            loadingStates[requirementId] = AsyncState.Loading()
            updateState { copy(kycStates = loadingStates) }

            // Suspends until the interactor returns a Result. Each valid edit to the same field
            // launches its own coroutine, so whichever finishes last writes that field's state.
            val result = interactor.updateKycField(requirementId, value)

            result.fold(
                onSuccess = { response ->
                    val updatedKycStates = state.kycStates.toMutableMap()
                    updatedKycStates[requirementId] = AsyncState.Success(response)
                    updateState { copy(kycStates = updatedKycStates) }
                },
                onFailure = { error ->
                    val errorKycStates = state.kycStates.toMutableMap()
                    errorKycStates[requirementId] = AsyncState.Error(error)
                    Logger.tag("FT_INT").error(error)
                    updateState { copy(kycStates = errorKycStates) }
                },
            )
        }
    }
}
