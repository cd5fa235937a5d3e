/*
 * A currency as Gson reads it from the back end, shown as an item of the dropdowns.
 */
package com.elnetia.android.account.international.data.model

import com.google.gson.annotations.SerializedName

/** A currency an account can hold. */
data class Currency(
    @SerializedName("code") override val code: String = "",
    @SerializedName("name") override val title: String = "",
    @SerializedName("flag") override val flag: String? = null,
    @SerializedName("default") val default: Boolean = false,
) : DropdownData {
    /**
     * Gson skips this transient field. It is outside the constructor, so equals and copy ignore
     * it, and a copy starts unselected.
     */
    @Transient
    override var selected: Boolean = false

    override fun isDefault() = default
}
