/*
 * Shows the how-to-play dialog only while a stored boolean flag is unset, then sets that flag so
 * later calls return early.
 */
package com.velravio.stacker.domain.usecase.popup

import com.velravio.common.framework.datastore.PreferenceDataStore
import com.velravio.stacker.domain.manager.dialog.IDialogManager

internal class AcknowledgeFreeGameUseCase(
    private val dataStore: PreferenceDataStore,
    private val dialogManager: IDialogManager,
) : IAcknowledgeFreeGameUseCase {

    override suspend operator fun invoke() {
        // Defaulting to false means a fresh store shows the dialog.
        val hasDisplayedPopup = dataStore.getBoolean(HOW_TO_PLAY_SHOWN, false)

        if (hasDisplayedPopup) {
            return
        }

        dialogManager.showHowToPlayDialog()
        // Written after the dialog call, so if showHowToPlayDialog throws, the flag stays false
        // and a later call shows the dialog again.
        dataStore.putBoolean(HOW_TO_PLAY_SHOWN, true)
    }

    companion object {
        private const val HOW_TO_PLAY_SHOWN = "how_to_play_shown"
    }
}
