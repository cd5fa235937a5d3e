/*
 * Plays the sound configured under the normal spin key.
 */
package com.velravio.pelritix

import com.velravio.pelritix.cms.WdCMSKey

internal fun WDViewModel.playNormalSpinSound() {
    playSound(WdCMSKey.soundNormalSpin)
}
