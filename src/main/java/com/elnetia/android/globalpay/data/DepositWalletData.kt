package com.elnetia.android.globalpay.data

/** The crypto deposit wallets of the user, one per currency. */
data class DepositWalletData(val walletAddressList: List<Wallet>?) {
    data class Wallet(val currency: String, val addressList: List<AddressData>?)
}
