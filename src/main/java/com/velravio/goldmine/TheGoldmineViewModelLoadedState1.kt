package com.velravio.goldmine

import com.velravio.goldmine.data.presentation.TGBGMusic
import com.velravio.goldmine.data.presentation.TGGiftDialogState

/**
 * Pairs the gift dialog state with the background music
 */
class TheGoldmineViewModelLoadedState1 {
    /**
     * Bundles two states so a later step can take them as one argument.
     */
    suspend operator fun invoke(
        giftDialog: TGGiftDialogState,
        backgroundMusic: TGBGMusic
    ) = Pair(
        first = giftDialog, second = backgroundMusic
    )
}
