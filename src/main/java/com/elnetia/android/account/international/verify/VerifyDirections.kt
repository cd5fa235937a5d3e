/*
 * Builds the way from the code screen to the new-password screen. The companion's factory is the
 * only way to get one, because the constructor and the action class are both private.
 */
package com.elnetia.android.account.international.verify

import android.os.Bundle
import androidx.navigation.NavDirections
import com.renvato.app.android.R

/** The code screen's way on after a right reset code: the new-password screen. */
class VerifyDirections private constructor() {

    private data class ActionVerify(val account: String, val code: String, val fromEmail: Boolean) : NavDirections {
        override val actionId: Int get() = R.id.action_verify
        override val arguments: Bundle
            get() = Bundle().apply {
                // The keys and types match what ResetPwdFragmentArgs.fromBundle reads, and that
                // requires both account and code.
                putString("account", account)
                putString("code", code)
                putBoolean("fromEmail", fromEmail)
            }
    }

    companion object {
        fun actionVerify(account: String, code: String, fromEmail: Boolean): NavDirections =
            ActionVerify(account, code, fromEmail)
    }
}
