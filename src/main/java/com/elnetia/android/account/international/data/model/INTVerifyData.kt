package com.elnetia.android.account.international.data.model

/** What the code screen checks against: the e-mail, its token and, from a link, the code itself. */
data class INTVerifyData(
    val email: String = "",
    val token: String = "",
    val code: String = "",
)
