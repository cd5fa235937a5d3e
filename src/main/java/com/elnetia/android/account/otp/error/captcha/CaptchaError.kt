package com.elnetia.android.account.otp.error.captcha

import android.content.Context
import com.elnetia.android.util.Text
import com.renvato.app.android.R

/** A request that its captcha did not let through: the check failed, or it was not passed. */
class CaptchaError(val text: Text = Text.fromResource(R.string.account_captcha_required)) :
    RuntimeException("captcha not passed") {

    /** The message when it is a given text (one of a string resource needs a context: [messageFor]). */
    val errorMessage: String?
        get() = (text as? Text.Plain)?.value

    fun messageFor(context: Context): String = text.resolve(context)

    fun getDisplayMessage(context: Context): String = messageFor(context)

    fun message(context: Context): String = messageFor(context)
}
