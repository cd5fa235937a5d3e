package com.elnetia.android.globalpay.cryptoPay

import android.content.DialogInterface
import com.elnetia.android.globalpay.GlobalPayBaseActivity

/** The base of the crypto wallet pages: the pay pages' loading cover and view models, and their error dialog. */
open class BaseCryptoActivity : GlobalPayBaseActivity() {

    /** A dialog with the back end's [message]; its button runs [listener] (a retry). */
    fun showErrorDialog(title: String, message: String?, listener: DialogInterface.OnClickListener) {
        showDialog(title, message.orEmpty(), listener)
    }
}
