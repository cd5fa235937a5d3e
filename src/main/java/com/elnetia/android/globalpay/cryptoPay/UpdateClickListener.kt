/*
 * Retry action for a failed rename. It resends the name field's current text.
 */
package com.elnetia.android.globalpay.cryptoPay

import android.content.DialogInterface

internal class UpdateClickListener(
    private val activity: CryptoEditWalletActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.updateWallet()
    }
}
