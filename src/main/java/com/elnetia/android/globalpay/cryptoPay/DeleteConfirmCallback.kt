/*
 * Runs the deletion request when the dialog's negative ("yes") button is chosen.
 */
package com.elnetia.android.globalpay.cryptoPay

import nf.BasicDialog

internal class DeleteConfirmCallback(
    private val activity: CryptoEditWalletActivity
) : BasicDialog.NegativeCallback {
    override fun onNegativeClick() {
        activity.loadWallet()
    }
}
