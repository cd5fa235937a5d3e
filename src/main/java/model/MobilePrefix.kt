package model

import com.elnetia.android.account.international.data.model.DropdownData

/** A dialling code one can log in with a phone number under. */
data class MobilePrefix(
    val dialCode: String = "",
    val countryCode: String = "",
    override val flag: String? = null,
    val description: String? = null,
    override var selected: Boolean = false,
    val default: Boolean = false,
) : DropdownData {
    override val code: String get() = dialCode
    override val title: String get() = if (description.isNullOrEmpty()) "+$dialCode" else "+$dialCode $description"
    override fun isDefault() = default
}
