/*
 * Builds the bet row UI state from the game state machine value, the bet result, the served balls,
 * the turbo flag and the user's auto spin settings. Auto spin status and its button state come
 * from SBAutoSpinMapper first, then each state machine value picks either the extra ball question
 * or a bet row whose button, settings lock and cash-out flag follow the current phase.
 */
package com.velravio.talrivik.presentation.mapper

import com.velravio.common.framework.formatedString
import com.velravio.talrivik.domain.SbFSM
import com.velravio.talrivik.domain.data.SBBetResult
import com.velravio.talrivik.presentation.BetButtonState
import com.velravio.talrivik.presentation.BetRowState
import com.velravio.talrivik.presentation.SBBetAmount
import com.velravio.talrivik.presentation.SBTurboState
import com.velravio.talrivik.presentation.UserAutoSpin
import kotlinx.collections.immutable.ImmutableCollection

object SBBetRowStateMapper {
    /**
     * Number of decimal places passed to formatedString for the extra ball price.
     */
    private const val SCALE = 2

    fun createBetRow(
        fsm: SbFSM,
        result: SBBetResult,
        serveBalls: ImmutableCollection<Int>,
        isTurbo: Boolean,
        userAutoSpin: UserAutoSpin,
        betAmount: SBBetAmount,
    ): BetRowState {
        // Worked out once before the branch so the idle branch can lock the controls while auto
        // spin runs.
        val isAutoSpin = with(SBAutoSpinMapper) { userAutoSpin.isAutoSpin() }
        val autoSpinState = SBAutoSpinMapper.createAutoSpinState(fsm, userAutoSpin, betAmount)

        // This is a when expression with no else, so it must cover every SbFSM value, and any new
        // value needs its own branch here.
        return when (fsm) {
            SbFSM.AskingExtraBall -> {
                BetRowState.ExtraBallQuestion(
                    currency = result.currency,
                    betAmount = result.extraBallPrice.formatedString(SCALE),
                )
            }
            SbFSM.Betting -> {
                BetRowState.BetRow(
                    betButtonState = BetButtonState.BetProcessing,
                    isAllowedToChangeAutoSpinTurboSettings = false,
                    autoSpinButtonState = autoSpinState,
                    sbTurboState = SBTurboState(isTurbo = isTurbo, enable = true),
                    isEnableCashOutButton = false,
                )
            }
            SbFSM.BetAnimation,
            SbFSM.FetchingExtraBall,
            SbFSM.ShowExtraBall,
            -> {
                // The button shows the first served ball as text, and orEmpty gives an empty label
                // when no ball has been served yet.
                BetRowState.BetRow(
                    betButtonState = BetButtonState.BetAnimation(serveBalls.firstOrNull()?.toString().orEmpty()),
                    isAllowedToChangeAutoSpinTurboSettings = false,
                    autoSpinButtonState = autoSpinState,
                    sbTurboState = SBTurboState(isTurbo = isTurbo, enable = true),
                    isEnableCashOutButton = false,
                )
            }
            SbFSM.ShowResult,
            SbFSM.Init,
            -> {
                // In the idle states auto spin decides the controls: with isAutoSpin true the
                // button shows BetProcessing and both the settings and cash-out are disabled, and
                // with false the plain BetButton shows and both are enabled.
                BetRowState.BetRow(
                    betButtonState = if (isAutoSpin) BetButtonState.BetProcessing else BetButtonState.BetButton,
                    isAllowedToChangeAutoSpinTurboSettings = !isAutoSpin,
                    autoSpinButtonState = autoSpinState,
                    sbTurboState = SBTurboState(isTurbo = isTurbo, enable = true),
                    isEnableCashOutButton = !isAutoSpin,
                )
            }
        }
    }
}
