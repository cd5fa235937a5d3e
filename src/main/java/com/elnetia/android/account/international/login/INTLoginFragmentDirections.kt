/*
 * Builds the NavDirections the log-in screen navigates with. The companion's factories return
 * private data classes, and the navigation controller reads their action id and argument bundle.
 */
package com.elnetia.android.account.international.login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.renvato.app.android.R

/** The log-in screen's ways on in R.navigation.int_auth_navigation. */
class INTLoginFragmentDirections private constructor() {

    /**
     * The "email" key must match the argument name the destination declares in the graph.
     */
    private data class ActionToForgotPassword(val email: String) : NavDirections {
        override val actionId: Int get() = R.id.action_to_forgot_password
        /**
         * A new Bundle is built on each read.
         */
        override val arguments: Bundle get() = Bundle().apply { putString("email", email) }
    }

    /**
     * Being data classes, two directions with the same values compare equal.
     */
    private data class ActionToVerification(val email: String, val token: String, val type: String) : NavDirections {
        override val actionId: Int get() = R.id.action_to_verification
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("email", email)
                putString("token", token)
                putString("type", type)
            }
    }

    companion object {
        fun actionToForgotPassword(email: String): NavDirections = ActionToForgotPassword(email)

        fun actionToVerification(email: String, token: String, type: String): NavDirections =
            ActionToVerification(email, token, type)
    }
}
