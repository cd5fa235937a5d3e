package com.elnetia.android.account.international.registration.email

/** A KYC field a country asks for at sign-up, as the back end sends it. */
data class KycField(
    val requirementId: String = "",
    val key: String = "",
    val type: String = "",
    val pattern: String = "",
    val required: Boolean = false,
)
