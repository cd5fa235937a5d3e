package com.elnetia.android.account.international.data.model

/** The answer to a sign-up: the token the e-mail code is checked against. */
data class INTRegisterResponse(val token: String = "")
