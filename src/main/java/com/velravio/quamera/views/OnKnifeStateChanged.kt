/*
 * Turning the knife on sets its angle, runs the idle handling only in IDLE mode, resets the mode,
 * observes the animator, and then starts animations in the background.
 */
package com.velravio.quamera.views

import com.velravio.quamera.utils.objects.KNIFE

internal suspend fun QuameRaFragment.onKnifeStateChanged(active: Boolean) {
    if (active) {
        fhViewModel.uiChangeKnifeAngle(knifeDirection)
        if (fhViewModel.uiKnifeMode.value == KNIFE.IDLE) {
            knifeModeIdle()
        }
        resetKnifeMode()
        this.observeKnifeAnimator()
       doInBackground { initiateAnimations() }
    } else {
        // When inactive, the moved position goes to -1 and the angle to 2.
        fhViewModel.uiOnKnifeMoved(-1)
        fhViewModel.uiChangeKnifeAngle(2)
    }
}
