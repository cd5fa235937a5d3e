package com.elnetia.android.account.international.data.model

/** An item of the searchable dropdowns (country, currency, language, mobile prefix). */
interface DropdownData {
    val code: String
    val title: String
    val flag: String?
    fun isDefault(): Boolean
    var selected: Boolean
}
