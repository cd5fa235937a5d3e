package com.elnetia.android.account.international.registration.email

/** The KYC fields of the sign-up form. */
data class KycConfig(val fields: List<FieldConfig>?)

/** The choices of a date of birth. */
data class DateOptions(val days: List<Int>, val months: List<Int>, val years: List<Int>)

/** The KYC fields the form shows a CPF-style view for. */
data class CpfItemsState(val items: List<FieldConfig>)

/** The country, currency and language a sign-up goes with, as the form shows them. */
data class UserConfigInfo(
    val flagUrl: String? = null,
    val countryText: com.elnetia.android.util.Text? = null,
    val currencyIconUrl: String? = null,
    val currencyText: com.elnetia.android.util.Text? = null,
    val detailText: com.elnetia.android.util.Text? = null,
)
