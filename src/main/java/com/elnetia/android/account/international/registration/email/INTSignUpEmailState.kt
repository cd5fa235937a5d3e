package com.elnetia.android.account.international.registration.email

import androidx.core.util.PatternsCompat
import asyncstate.AsyncState
import com.elnetia.android.account.international.data.model.INTRegisterResponse
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.util.Text
import com.renvato.app.android.R

/** The e-mail form of a sign-up: what is typed and agreed, the KYC fields, and the requests running. */
data class INTSignUpEmailState(
    val email: String = "",
    val password: String = "",
    val dateOptions: DateOptions? = null,
    val kycConfig: KycConfig? = null,
    val kycValues: Map<String, Any> = emptyMap(),
    val agreedToTerms: Boolean = false,
    val marketingConsent: Boolean = false,
    val privacyAccepted: Boolean = false,
    val createState: AsyncState<BaseResponse<INTRegisterResponse>>? = null,
    val kycStates: Map<String, AsyncState<BaseResponse<Any?>>?> = emptyMap(),
    val userConfig: UserConfigInfo? = null,
) {
    val isLoading: Boolean get() = createState is AsyncState.Loading

    /** The last sign-up was refused because the e-mail has an account. */
    val hasAccountError: Boolean
        get() = (createState as? AsyncState.Success)?.data?.bizCode == 12005

    /** The form can be sent: a valid e-mail, a password, both declarations, every required KYC field valid, nothing running. */
    val canCreate: Boolean
        get() = PatternsCompat.EMAIL_ADDRESS.matcher(email).matches() &&
            password.isNotEmpty() && agreedToTerms && privacyAccepted && !isLoading &&
            kycConfig?.fields.orEmpty().all { field ->
                field !is FieldConfig.Validator || !field.isRequired() ||
                    kycValues[field.requirementId]?.let(field::validate) == true
            }

    val cpfItems: CpfItemsState? get() = kycConfig?.fields?.let(::CpfItemsState)

    /** Each KYC field's check: running, refused by the back end, or through. */
    val fieldStates: Map<String, FieldState?>
        get() = kycStates.mapValues { (_, state) ->
            when (state) {
                null -> null
                is AsyncState.Loading -> FieldState.Loading
                is AsyncState.Error -> FieldState.Error(Text.fromResource(R.string.common_feedback__something_went_wrong_tip))
                is AsyncState.Success -> if (state.data.isSuccessful) FieldState.Idle else FieldState.Error(
                    Text.fromResource(R.string.register_login_int__cpf_is_not_valid_or_already_used_error_message)
                )
            }
        }
}

/** What a sign-up sends: the account and its KYC values. */
data class INTSignUpEmailService(val email: String, val password: String, val kyc: Map<String, Any>)

fun INTSignUpEmailState.toService() = INTSignUpEmailService(email, password, kycValues)
