/*
 * Describes one Pix key type and adapts it to DropdownData so a dropdown can list it.
 */
package com.elnetia.android.globalpay.pixpay.data

import com.elnetia.android.account.international.data.model.DropdownData
import com.google.gson.annotations.SerializedName

/**
 * The JSON field isDefault is mapped to default through Gson.
 */
data class PixKeyTypeItem(
    @SerializedName("isDefault") val default: Boolean,
    val key: String,
    val value: String,
) : DropdownData {
    override val code: String
        get() = key
    override val title: String
        get() = value
    override val flag: String
        get() = ""
    /**
     * Because it is declared in the body, selected is left out of equals, hashCode and copy.
     */
    override var selected: Boolean = false

    override fun isDefault() = default
}
