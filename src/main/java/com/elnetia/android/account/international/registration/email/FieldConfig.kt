package com.elnetia.android.account.international.registration.email

/** A KYC field of the sign-up form, as the country asks for it. */
sealed class FieldConfig {
    abstract val requirementId: String

    abstract fun validate(value: Any): Boolean

    /** A text field checked by a pattern (the CPF number, for one). */
    data class Validator(
        val key: String,
        override val requirementId: String,
        val pattern: String,
        val required: Boolean,
    ) : FieldConfig() {
        fun isValid(value: String): Boolean = Regex(pattern).matches(value)

        fun isRequired(): Boolean = required

        override fun validate(value: Any): Boolean = value is String && isValid(value)
    }
}
