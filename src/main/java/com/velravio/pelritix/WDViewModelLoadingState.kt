/*
 * Once loading reaches Loaded and oneTapBet is false, emits a two-button dialog whose texts come
 * from the CMS repository.
 */
package com.velravio.pelritix

import com.velravio.common.ui.loading.LoadingState
import com.velravio.pelritix.cms.WdCMSKey
import com.velravio.pelritix.ui.WDDialogState

internal suspend fun WDViewModel.onLoadingState(state: LoadingState) {
    // Other states do nothing, and every Loaded value checks the flag again, so the dialog repeats
    // while it stays false.
    if (state == LoadingState.Loaded) {
        if (!oneTapBet.value) {
            dialogState.emit(
                WDDialogState.ButtonDialog(
                    text = cmsRepo.value.getStringWithDefault(WdCMSKey.otbDialogMsg),
                    left = cmsRepo.value.getStringWithDefault(WdCMSKey.noBtn),
                    right = cmsRepo.value.getStringWithDefault(WdCMSKey.yesBtn),
                    onLeftEvent = WDEvent.OnTabDorriNiaChange(false),
                    onRightEvent = WDEvent.OnTabDorriNiaChange(true),
                )
            )
        }
    }
}
