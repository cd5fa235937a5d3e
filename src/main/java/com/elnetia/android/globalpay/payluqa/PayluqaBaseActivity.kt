package com.elnetia.android.globalpay.payluqa

import androidx.appcompat.app.AlertDialog
import com.elnetia.android.globalpay.GlobalPayBaseActivity
import com.renvato.app.android.R

/** The base of the Boleto (payluqa) pages: the international pay pages' base, and their result dialog. */
open class PayluqaBaseActivity : GlobalPayBaseActivity() {

    /** A dialog with [title], the back end's [message] and an OK button; [cancelable]: back dismisses it too. */
    fun showResultDialog(title: String, message: String?, cancelable: Boolean): AlertDialog =
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(R.string.common_functions__ok, null)
            .show()
}
