/*
 * Opens a history entry's detail by storing it in the state; a null entry changes nothing.
 */
package com.velravio.beldanix.conponent.bethsitory

import androidx.compose.runtime.MutableState

private suspend fun OnHistoryEntryClick(
    opened: RCDraveNorDetailState.Opened?,
    detailState: MutableState<RCDraveNorDetailState.Opened?>
) {
    if (opened != null) {
        detailState.value = opened
    }
}
