package com.elnetia.android.account.international.registration.email

/** Turns the country's KYC fields into the form's field configs; a field of a type the form has no view for gives null. */
object KycFieldMapper {
    fun toFieldConfigs(fields: List<KycField>): List<FieldConfig?> = fields.map {
        when (it.type) {
            "text" -> FieldConfig.Validator(it.key, it.requirementId, it.pattern, it.required)
            else -> null
        }
    }
}
