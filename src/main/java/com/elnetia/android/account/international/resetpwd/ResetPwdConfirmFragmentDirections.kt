/*
 * Builds the way out of the reset request screen. The companion's factory is the only way to get
 * one, because the constructor and the action class are private. The bundle is built afresh each
 * time it is read.
 */
package com.elnetia.android.account.international.resetpwd

import android.os.Bundle
import androidx.navigation.NavDirections
import com.renvato.app.android.R

/** The reset request screen's way on: the code screen. */
class ResetPwdConfirmFragmentDirections private constructor() {

    private data class ActionResetPwdConfirmToNext(val email: String, val token: String, val type: String) :
        NavDirections {
        override val actionId: Int get() = R.id.action_reset_pwd_confirm_to_next
        override val arguments: Bundle
            get() = Bundle().apply {
                // These keys are the ones ResendArgs.fromBundle reads, and any of them left out
                // comes back there as an empty string.
                putString("email", email)
                putString("token", token)
                putString("type", type)
            }
    }

    companion object {
        fun actionResetPwdConfirmToNext(email: String, token: String, type: String): NavDirections =
            ActionResetPwdConfirmToNext(email, token, type)
    }
}
