/*
 * Guards the save button against rapid repeat taps and then asks the user to confirm the new
 * wallet name in a BasicDialog. The "yes" label sits on the positive button, which runs
 * SaveConfirmCallback and so updateWallet. "No" does nothing.
 */
package com.elnetia.android.globalpay.cryptoPay

import android.view.View
import com.renvato.app.android.R
import com.dorrimex.android.common.extensions.toDisplayText
import ec.CryptoEditWalletBinding
import kotlin.jvm.internal.Ref
import nf.BasicDialog

internal class SaveClickListener(
    private val lastClickTime: Ref.LongRef,
    private val intervalMillis: Long,
    private val activity: CryptoEditWalletActivity,
    private val binding: CryptoEditWalletBinding
): View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // The same throttling as for delete, but with its own timestamp. A tap within 350 ms of
        // the last accepted save tap is ignored.
        if (currentTime - lastClickTime.element >= intervalMillis) {
            lastClickTime.element = currentTime
            BasicDialog.Builder(activity.getString(
                R.string.component_crypto_address_detail__confirmation_change_wallet_name_message,
                binding.walletNameEditView.text.toString().toDisplayText())
            )
                .title(activity.getString(R.string.component_crypto_address_detail__confirmation_change_wallet_name_title))
                .positiveText(activity.getString(R.string.common_functions__yes))
                .negativeText(activity.getString(R.string.common_functions__no))
                .onPositive(SaveConfirmCallback(activity))
                .onNegative(EmptyNegativeCallback)
                .build()
                .show(activity.supportFragmentManager, "basicDialogFragment")
        }
    }
}
