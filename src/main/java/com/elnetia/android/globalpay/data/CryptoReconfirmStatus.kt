package com.elnetia.android.globalpay.data

/** Whether the user still has to reconfirm the currency of the crypto wallet. */
data class CryptoReconfirmStatus(val needReconfirm: Boolean, val currency: String?)
