/*
 * Guards the delete button against rapid repeat taps, then asks for confirmation in a BasicDialog
 * that names the wallet address. The dialog's "yes" label sits on the negative button, which runs
 * DeleteConfirmCallback. The "no" label sits on the positive button, which does nothing.
 */
package com.elnetia.android.globalpay.cryptoPay

import android.view.View
import com.renvato.app.android.R
import ec.CryptoEditWalletBinding
import kotlin.jvm.internal.Ref
import nf.BasicDialog

internal class DeleteClickListener(
    private val lastClickTime: Ref.LongRef,
    private val intervalMillis: Long,
    private val activity: CryptoEditWalletActivity,
    private val binding: CryptoEditWalletBinding
): View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // The timestamp changes only on an accepted tap. With a 350 ms interval, a tap at 1000
        // passes, one at 1200 is ignored (200 < 350) and one at 1400 passes (400 ≥ 350).
        if (currentTime - lastClickTime.element >= intervalMillis) {
            lastClickTime.element = currentTime
            // The address is read from the displayed view, so the message shows exactly what
            // initViews put there.
            BasicDialog.Builder(activity.getString(
                R.string.crypto_edit_wallet_delete_content,
                binding.walletAddressView.text.toString())
            )
                .title(activity.getString(R.string.crypto_edit_wallet_delete_title))
                .positiveText(activity.getString(R.string.common_functions__no))
                .negativeText(activity.getString(R.string.common_functions__yes))
                .onPositive(EmptyPositiveCallback)
                .onNegative(DeleteConfirmCallback(activity))
                .build()
                .show(activity.supportFragmentManager, "basicDialogFragment")
        }
    }
}
