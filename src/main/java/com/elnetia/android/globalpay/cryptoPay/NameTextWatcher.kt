package com.elnetia.android.globalpay.cryptoPay

import android.text.Editable
import android.text.TextWatcher
import com.renvato.app.android.R
import ec.CryptoEditWalletBinding

internal class NameTextWatcher(private val binding: CryptoEditWalletBinding, private val activity: CryptoEditWalletActivity): TextWatcher {

    override fun afterTextChanged(p0: Editable?) {

    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    /**
     * Lengths 1..30 enable save. Length 0 disables it without an error message, and 31 or more
     * disables it with an error that reports the length and the limit of 31.
     */
    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        val walletNameLength = p0?.length
        if (walletNameLength == 0) {
            binding.saveButton.isEnabled = false
            binding.walletNameEditView.setError(null)
        } else if (walletNameLength in 31..Int.MAX_VALUE) {
            binding.saveButton.isEnabled = false
            binding.walletNameEditView.setError(activity.getString(
                R.string.page_payment_crypto__name_characters_over_vlength_vlimit, p0?.length, 31))
        } else {
            binding.saveButton.isEnabled = true
            binding.walletNameEditView.setError(null)
        }
    }
}
