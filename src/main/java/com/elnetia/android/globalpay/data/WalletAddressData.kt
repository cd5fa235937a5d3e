package com.elnetia.android.globalpay.data

import com.elnetia.android.account.international.data.model.DropdownData

/** A saved crypto withdrawal address; shown in the wallet dropdown by its name. */
data class WalletAddressData(
    val walletId: String,
    val name: String?,
    val address: String?,
    val currency: String?,
    val status: String?,
    val default: Boolean = false,
) : DropdownData {
    override val flag: String?
        get() = null
    override val code: String
        get() = walletId
    override val title: String
        get() = name ?: address.orEmpty()
    override var selected: Boolean = false

    override fun isDefault() = default
}
