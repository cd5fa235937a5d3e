/*
 * Handles the exit recommendations result. On success a non-empty game list is stored, and both
 * success and failure then request game availability.
 */
package com.velravio.quamera.views

import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.Status
import com.velravio.lobby.remote.models.GameDetails

internal fun QuameRaBase.handleExitRecommendations(
    data: LoadingState<HTTPResponse<List<GameDetails>>>?
) {
    data?.let { response ->
        if (response.status == Status.SUCCESS) {
            response.data?.data?.let {
                // An empty or null list keeps the previously stored exitGameDetails.
                if (it.isNotEmpty())
                    exitGameDetails = it as ArrayList<GameDetails>
            }
            fhViewModel.getIsGameAvailable()

        }
        if (response.status == Status.FAILED)
            fhViewModel.getIsGameAvailable()
    }

}
