package com.velravio.talrivik.presentation

import com.velravio.talrivik.domain.SbFSM
import com.velravio.talrivik.domain.data.SBBetResult
import com.velravio.talrivik.domain.data.SBExtraBall

@Suppress("RedundantSuspendModifier")
/**
 * True only in the [SbFSM.ShowResult] phase when [extraHidden] is false,
 * the shown bet is not a gift and the extra ball belongs to the shown bet.
 */
internal class SeekExtraEyeEnable1 {
    suspend fun invoke(animationPhase: SbFSM, shownResult: SBBetResult, shownExtra: SBExtraBall, extraHidden: Boolean): Boolean {
        // Outside the result phase the answer is false whatever the other inputs are.
        if (animationPhase != SbFSM.ShowResult) return false
        // Matching the extra ball's bet id to the shown bet keeps an extra ball from another bet
        // from enabling the eye.
        return !extraHidden && !shownResult.isGift && shownResult.id == shownExtra.betId
    }
}
