/*
 * Copies an opened detail into the mutable state and keeps the previous value when given null.
 */
package com.velravio.brimetix.conponent.bethsitory

import androidx.compose.runtime.MutableState

private suspend fun historyEntryDetail(
    detailedState: NNDDraveNorDetailState.Opened?,
    detail: MutableState<NNDDraveNorDetailState.Opened?>,
) {
    if (detailedState != null) {
        detail.value = detailedState
    }
}
