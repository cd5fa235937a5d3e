/*
 * Builds the extra-ball dialog state, which shows the round's extra balls with the sound flag and
 * the turbo mode's animation speed only while the state machine is in ShowExtraBall.
 */
package com.velravio.talrivik.presentation.mapper

import com.velravio.talrivik.domain.SbFSM
import com.velravio.talrivik.domain.data.SBExtraBall
import com.velravio.talrivik.presentation.ExtraBallDialogState
import com.velravio.talrivik.presentation.SBTurboMode

object SBExtraBallMapper {

    fun createExtraBallState(
        fsm: SbFSM,
        extraBallResult: SBExtraBall,
        hasSound: Boolean,
        animationPeriodConfig: SBTurboMode,
    ): ExtraBallDialogState = when (fsm) {
        // Balls pass through unchanged; any other state hides the dialog.
        SbFSM.ShowExtraBall -> ExtraBallDialogState.Show(
            balls = extraBallResult.balls,
            hasSound = hasSound,
            animationTime = animationPeriodConfig.extraBallSpeed,
        )

        else -> ExtraBallDialogState.NoShow
    }
}
