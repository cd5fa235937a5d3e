package com.elnetia.android.auth

import android.accounts.Account

/** Told when the signed-in account changes: the account now signed in, or null once none is. */
interface AccountChangeListener {
    fun onAccountChange(account: Account?)
}
