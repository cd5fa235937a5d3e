package com.elnetia.android.account.international.verify

/** What a code is sent again for: "register" for a sign-up, anything else for a password reset. */
interface ResendMethod {
    val type: String
}
