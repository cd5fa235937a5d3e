package com.elnetia.android.auth

import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.os.Bundle
import com.elnetia.android.activity.BaseActivity2

/**
 * A screen that signs an account in: it hands the signed-in account to whoever asked for it
 * (the account manager's caller) when it finishes.
 */
abstract class BaseAccountAuthenticatorActivity : BaseActivity2() {

    private var response: AccountAuthenticatorResponse? = null
    private var result: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        response = intent.getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE)
        response?.onRequestContinued()
    }

    fun setAccountAuthenticatorResult(result: Bundle?) {
        this.result = result
    }

    override fun finish() {
        response?.let {
            val r = result
            if (r != null) it.onResult(r) else it.onError(AccountManager.ERROR_CODE_CANCELED, "canceled")
            response = null
        }
        super.finish()
    }
}
