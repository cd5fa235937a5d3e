package com.elnetia.android.auth

import android.accounts.Account

/** Told the outcome of a sign-in that a screen asked for: the account, or null when there is none. */
fun interface LoginResultListener {
    fun onLoginResult(account: Account?, accessDenied: Boolean)
}
