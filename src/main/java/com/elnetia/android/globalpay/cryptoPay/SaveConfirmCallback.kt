/*
 * Starts the rename request when the save dialog's positive ("yes") button is chosen.
 */
package com.elnetia.android.globalpay.cryptoPay

import nf.BasicDialog

internal class SaveConfirmCallback(
    private val activity: CryptoEditWalletActivity
) : BasicDialog.PositiveCallback {
    override fun onPositiveClick() {
        activity.updateWallet()
    }
}
