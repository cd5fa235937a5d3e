/*
 * Turns a throwable into a recommendation dialog on dialogState, using its message or a fallback
 * text and the game-list result.
 */
package com.velravio.pelritix

import com.velravio.common.business.CommonGameDetails
import com.velravio.common.business.repositories.Results
import com.velravio.component.recommendation.ExitDialogState
import com.velravio.pelritix.ui.WDDialogState

internal suspend fun WDViewModel.errorHandle(throwable: Throwable, results: Results<List<CommonGameDetails>?>) {
        // Loading maps to a loading state. Any other result shows data, which is null unless
        // results is a Success.
        val state = when (results) {
            Results.Loading -> ExitDialogState.Loading
            else -> ExitDialogState.ShowWithData(((results as? Results.Success<List<CommonGameDetails>?>)?.data))
        }
        dialogState.tryEmit(
            WDDialogState.RecommendationDialog(
                throwable.message ?: "Something went wrong.",
                state,
                true
            )
        )
    }
