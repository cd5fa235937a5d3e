package com.elnetia.android.account.international.verify

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The code screen's arguments: the e-mail and token the code was sent for and the flow
 * ("register" or a reset); from an e-mail link, emailInput holds the link's data instead.
 */
data class ResendArgs(
    val email: String = "",
    val token: String = "",
    override val type: String = "",
    val emailInput: String = "",
) : NavArgs, ResendMethod {

    fun toBundle(): Bundle = Bundle().apply {
        putString("email", email)
        putString("token", token)
        putString("type", type)
        putString("emailInput", emailInput)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResendArgs = ResendArgs(
            bundle.getString("email").orEmpty(),
            bundle.getString("token").orEmpty(),
            bundle.getString("type").orEmpty(),
            bundle.getString("emailInput").orEmpty(),
        )
    }
}
