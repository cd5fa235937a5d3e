/*
 * A country as Gson reads it from the back end, shown as an item of the searchable dropdowns.
 * Because every constructor parameter has a default, a JSON key that is missing leaves that
 * default, such as an empty list.
 */
package com.elnetia.android.account.international.data.model

import com.google.gson.annotations.SerializedName

/** A country one can sign up in, with the currencies and languages it offers. */
data class Country(
    @SerializedName("code") override val code: String = "",
    @SerializedName("name") override val title: String = "",
    @SerializedName("flag") override val flag: String? = null,
    @SerializedName("default") val default: Boolean = false,
    @SerializedName("currencyVOList") val currencyVOList: List<Currency> = emptyList(),
    @SerializedName("languageVOList") val languageVOList: List<Language> = emptyList(),
    @SerializedName("kycFields") val kycFields: List<com.elnetia.android.account.international.registration.email.KycField> = emptyList(),
) : DropdownData {
    /**
     * Gson skips transient fields, so the selection is never read from or written to JSON. Since
     * it is declared in the body, equals, hashCode and copy ignore it: a copy starts with selected
     * set to false.
     */
    @Transient
    override var selected: Boolean = false

    /**
     * Reports the back end's "default" flag.
     */
    override fun isDefault() = default
}
