package com.elnetia.android.account.international.data.model

/** The answer to a password-reset request or code check: the token of the next step. */
data class INTResetPwdCheckResponse(val token: String = "")
