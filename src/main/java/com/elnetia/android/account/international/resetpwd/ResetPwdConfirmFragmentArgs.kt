package com.elnetia.android.account.international.resetpwd

import android.os.Bundle
import androidx.navigation.NavArgs

/** The reset request screen's argument: the e-mail typed on the log-in screen (may be empty). */
data class ResetPwdConfirmFragmentArgs(val email: String = "") : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("email", email) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResetPwdConfirmFragmentArgs =
            ResetPwdConfirmFragmentArgs(bundle.getString("email").orEmpty())
    }
}
