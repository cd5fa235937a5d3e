/*
 * Given to showFailureDialog when deletion returns a non-success bizCode. Each click starts a new
 * request with a new observer.
 */
package com.elnetia.android.globalpay.cryptoPay

import android.content.DialogInterface

/**
 * Retry action for failed deleteWalletAddress results.
 */
internal class LoadClickListener(
    private val activity: CryptoEditWalletActivity,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.loadWallet()
    }
}
