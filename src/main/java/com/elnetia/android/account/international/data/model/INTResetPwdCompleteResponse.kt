package com.elnetia.android.account.international.data.model

/** The answer to a new password. */
data class INTResetPwdCompleteResponse(val success: Boolean = false)
