/*
 * Plays the win or lose sound depending on whether the successful bet was a win.
 */
package com.velravio.pelritix

import com.velravio.pelritix.cms.WdCMSKey
import com.velravio.pelritix.ui.WDBetState

internal fun WDViewModel.playResultSound(betState: WDBetState.Success) {
    if (betState.isWin) {
        playSound(WdCMSKey.soundWin)
    } else {
        playSound(WdCMSKey.soundLose)
    }
}
