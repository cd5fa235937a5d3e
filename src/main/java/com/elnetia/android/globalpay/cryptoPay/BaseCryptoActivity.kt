package com.elnetia.android.globalpay.cryptoPay

import android.content.DialogInterface
import com.elnetia.android.globalpay.GlobalPayBaseActivity
import com.renvato.app.android.R
import di.ToastUtils
import ky.Logger

/** The base of the crypto wallet pages: the pay pages' loading cover and view models, and their error dialog. */
open class BaseCryptoActivity : GlobalPayBaseActivity() {

    /** A dialog with the back end's [message]; its button runs [listener] (a retry). */
    fun showErrorDialog(title: String, message: String?, listener: DialogInterface.OnClickListener) {
        showDialog(title, message.orEmpty(), listener)
    }

    /** A dialog with [title] and [message]; its button runs [listener]. */
    fun showDialogWithListener(title: String, message: String, listener: DialogInterface.OnClickListener) {
        showDialog(title, message, listener)
    }

    /** Logs [message] under [where]; shows it in a dialog when [asDialog], else as a toast. */
    fun showErrorMessage(where: String, message: String, asDialog: Boolean) {
        Logger.tag("FT_INT").error("$where: $message")
        if (asDialog) {
            showDialog(getString(R.string.crypto_error_title), message) { dialog, _ -> dialog.dismiss() }
        } else {
            ToastUtils.show(message)
        }
    }
}
