package com.elnetia.android.globalpay.data

/** The user's crypto currency and the withdrawal addresses saved for it. */
data class WalletAddressListData(val currency: String?, val wallets: List<WalletAddressData>?)
