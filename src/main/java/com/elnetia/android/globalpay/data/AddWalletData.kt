package com.elnetia.android.globalpay.data

/** Answer to a new wallet address: when and how often its confirmation code may be resent. */
data class AddWalletData(val resendDelay: Int, val resendLimit: Int)
