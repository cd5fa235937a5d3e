/*
 * Sends a loaded bet-detail response, through handle with its status and error, on to
 * setBetContainer.
 */
package com.velravio.quamera.views

import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.pelnobex.remote.models.DetailResponse

internal fun QuameRaBase.onBetChipStateLoaded(
    loadingState: LoadingState<HTTPResponse<DetailResponse?>?>?,
) {
    loadingState?.run {
        handle(status, error) {
            // If either response layer is null, setBetContainer is not called.
            data?.data?.let { betListDetails -> setBetContainer(betListDetails) }
        }
    }

}
