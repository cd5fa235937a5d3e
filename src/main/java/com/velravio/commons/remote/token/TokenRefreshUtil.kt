/*
 * Turns the asynchronous token renewal into a blocking call: refreshUserToken registers as an
 * account listener, asks the manager to renew, then waits on a CompletableDeferred that
 * onTokenReceived completes from the account callbacks. The sentinel "API_RETURN_NULL" stands for
 * no token, whether from a timeout, a null account or an account event.
 */
package com.velravio.commons.remote.token

import com.velravio.commons.VelraVioManager
import account.AccountChangeEvent
import account.AccountEventListener
import account.UserAccount
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

object TokenRefreshUtil : AccountEventListener {

    @Volatile
    private var tokenRefreshed: CompletableDeferred<String>? = null
    private var newToken = ""

    @Synchronized
    fun refreshUserToken(token: String?, timer: Long): String? {
        if (VelraVioManager.getInstance().user == null && token.isNullOrEmpty())
            return token
        // The cached newToken is replaced by the caller's token only when it is empty, the
        // sentinel, or the caller passes "testing_access_token".
        if(newToken.isEmpty() || newToken == "API_RETURN_NULL" || token.toString() == "testing_access_token"){
            newToken = token.toString()
        }
        newToken = runBlocking(Dispatchers.IO) {
            if (newToken == "API_RETURN_NULL")
                "API_RETURN_NULL"
            else if (token != null && token != newToken)
                // With cached "A" and a caller passing "B", this returns "A" without renewing;
                // passing "A" falls through to a renewal.
                newToken
            else if (VelraVioManager.getInstance().user === null)
                "API_RETURN_NULL"
            else {
                tokenRefreshed = null
                // A fresh deferred is made for each renewal, and the listener is added before
                // renewUserAccessToken, so a callback that fires promptly is not lost.
                tokenRefreshed = CompletableDeferred<String>()
                VelraVioManager.getInstance().addAccountUpdatedListener(this@TokenRefreshUtil)
                VelraVioManager.getInstance().renewUserAccessToken()

                withTimeoutOrNull(timer) { // in ms
                    tokenRefreshed?.await()
                } ?: "API_RETURN_NULL"
            }
        }
        return newToken
    }

    override fun onAccountChanged(account: UserAccount?) {
        // Callbacks act only while TokenRefreshStatus reports a refresh in progress; otherwise
        // they return without touching the deferred.
        if (!TokenRefreshStatus.isFromRefreshToken)
            return
        onTokenReceived(account?.accessToken)
    }

    override fun onAccountEvent(event: AccountChangeEvent) {
        if (!TokenRefreshStatus.isFromRefreshToken)
            return
        onTokenReceived(null)
    }

    private fun onTokenReceived(newToken: String?) {
        VelraVioManager.getInstance().removeAccountUpdatedListener(this)
        TokenRefreshStatus.isFromRefreshToken = false
        newToken?.let {
            tokenRefreshed?.complete(it)
        } ?: kotlin.run {
            tokenRefreshed?.complete("API_RETURN_NULL")
        }
    }
}
