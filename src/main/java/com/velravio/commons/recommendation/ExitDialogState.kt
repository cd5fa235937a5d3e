/*
 * Loading shows a spinner, and ShowWithData carries the games shown as cards.
 */
package com.velravio.commons.recommendation

import com.velravio.lobby.remote.models.GameDetails

sealed interface ExitDialogState {

    data object Loading : ExitDialogState

    @JvmInline
    value class ShowWithData(val data: List<GameDetails>) : ExitDialogState
}
