/*
 * Decides between loading, loaded or neither from a flag paired with the fetch result.
 */
package com.velravio.brimetix.presentation

import com.velravio.brimetix.domain.data.NNDFetchResult

internal fun Pair<Boolean, NNDFetchResult>.loadingStateOf(
    isDomReady: Boolean,
    loadedState: NNDLoadingState.Loaded
) =
    when {
        // Loading takes priority over both flags and forwards its progress.
        second is NNDFetchResult.Loading ->
            NNDLoadingState.Loading(
                progress = (second as NNDFetchResult.Loading).progress
            )

        // Loaded needs success, a ready DOM and the pair's flag all true; otherwise null.
        second is NNDFetchResult.Success && isDomReady && first -> loadedState

        else -> null
    }
