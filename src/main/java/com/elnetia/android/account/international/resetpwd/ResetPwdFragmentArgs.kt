package com.elnetia.android.account.international.resetpwd

import android.os.Bundle
import androidx.navigation.NavArgs

/** The new-password screen's arguments: the account, the token its code check gave, and whether it came from an e-mail link. */
data class ResetPwdFragmentArgs(
    val account: String,
    val code: String,
    val fromEmail: Boolean = false,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("account", account)
        putString("code", code)
        putBoolean("fromEmail", fromEmail)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResetPwdFragmentArgs = ResetPwdFragmentArgs(
            requireNotNull(bundle.getString("account")) { "Argument \"account\" is missing" },
            requireNotNull(bundle.getString("code")) { "Argument \"code\" is missing" },
            bundle.getBoolean("fromEmail", false),
        )
    }
}
