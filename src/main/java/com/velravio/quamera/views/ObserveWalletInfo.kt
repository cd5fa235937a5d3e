/*
 * Forwards a non-null wallet info load state to onWalletInfoReceived inside doInBackground, and
 * ignores a null state.
 */
package com.velravio.quamera.views

import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.evenodd.remote.models.WalletInfo

internal fun QuameRaBase.observeWalletInfo(it: LoadingState<HTTPResponse<WalletInfo>>?) {
    it?.let {
        doInBackground(block = {
            onWalletInfoReceived(it)
        })
    }
}
