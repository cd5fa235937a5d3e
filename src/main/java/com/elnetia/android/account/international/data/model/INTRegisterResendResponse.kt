package com.elnetia.android.account.international.data.model

/** The answer to a new sign-up code: the new token. */
data class INTRegisterResendResponse(val data: INTRegisterResponse? = null)
