/*
 * No-op negative action, used for the save dialog's "no" button.
 */
package com.elnetia.android.globalpay.cryptoPay

import nf.BasicDialog

internal object EmptyNegativeCallback : BasicDialog.NegativeCallback {
    override fun onNegativeClick() {

    }
}
