/*
 * Validates the wallet name on every edit by enabling or disabling the save button and showing a
 * length error when the name is too long.
 */
package com.elnetia.android.globalpay.cryptoPay

import android.text.Editable
import android.text.TextWatcher
import com.renvato.app.android.R
import ec.CryptoEditWalletBinding

internal class NameTextWatcher(private val binding: CryptoEditWalletBinding, private val activity: CryptoEditWalletActivity): TextWatcher {

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val walletNameLength = s?.length
        // An empty name disables saving but shows no error.
        if (walletNameLength == 0) {
            binding.saveButton.isEnabled = false
            binding.walletNameEditView.setError(null)
        } else if (walletNameLength in 31..Int.MAX_VALUE) {
            binding.saveButton.isEnabled = false
            binding.walletNameEditView.setError(activity.getString(
                R.string.page_payment_crypto__name_characters_over_vlength_vlimit, s?.length, 31))
        } else {
            binding.saveButton.isEnabled = true
            binding.walletNameEditView.setError(null)
        }
    }
}
