package com.velravio.talrivik.presentation.bethsitory

import androidx.compose.runtime.MutableState

// Stores the opened detail state in the entry's detail holder when one is given.
private suspend fun historyEntryDetailEffect(
    detailedState: SBDraveNorDetailState.Opened?,
    detailDelegate: MutableState<SBDraveNorDetailState.Opened?>
) {
    // A null state leaves the holder unchanged, so the last opened detail is kept instead of being
    // cleared.
    detailedState?.let {
        detailDelegate.value = it
    }
}
