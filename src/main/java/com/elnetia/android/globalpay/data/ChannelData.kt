/*
 * Holds one payment channel parsed by Gson; the JSON key provide_name fills provideName.
 */
package com.elnetia.android.globalpay.data

import com.google.gson.annotations.SerializedName

data class ChannelData(
    val name: String,
    @SerializedName("provide_name") val provideName: String,
    val id: Int,
    val view: String?,
    val addressList: List<AddressData>?,
    val walletList: List<WalletAddressData>?,
)
