/*
 * Builds the result panel state for a bet by branching on the game event. A call splits into a
 * goal state or a no-goal state, cards and corners each get their own state, and any other event
 * hides the panel. Every shown state repeats the same status, stake, match, team and score fields,
 * taken from the bet data, the state machine and the user's pick.
 */
package com.velravio.beldanix.presentation.ui.mapper

import com.velravio.beldanix.domain.RCFSM
import com.velravio.beldanix.domain.data.RCBetData
import com.velravio.beldanix.domain.data.RCUserPick
import com.velravio.beldanix.presentation.RCBetAmount
import com.velravio.beldanix.presentation.RCBetResultState

interface BetResultMapper {
    fun createBetResultState(
        result: RCBetData,
        fsm: RCFSM,
        betAmount: RCBetAmount,
        userPick: RCUserPick
    ): RCBetResultState = when (result.rcGameResult.event) {
        RCBeldaNixGameEvent.CALL -> RCBetResultState.CallResult(
            state = if ((result.rcGameResult.goal ?: 0) > 0) {
                EventState.Goal(
                    status = result.getResultStatus(userPick),
                    amount = betAmount.value.toString(),
                    match = fsm.getMatchName(),
                    teamA = fsm.getTeamA(),
                    teamB = fsm.getTeamB(),
                    scoreA = result.rcGameResult.homeGoalCount.toString(),
                    scoreB = result.rcGameResult.awayGoalCount.toString()
                )
            } else {
                EventState.NoGoal(
                    status = result.getResultStatus(userPick),
                    amount = betAmount.value.toString(),
                    match = fsm.getMatchName(),
                    teamA = fsm.getTeamA(),
                    teamB = fsm.getTeamB(),
                    scoreA = result.rcGameResult.homeGoalCount.toString(),
                    scoreB = result.rcGameResult.awayGoalCount.toString(),
                    card = result.getCard(userPick),
                    corner = result.getCorner(userPick),
                    call = result.getResultStatus(userPick)
                )
            }
        )
        // Only the card branch adds a hint text and a card type, while the corner branch adds just
        // the corner value.
        RCBeldaNixGameEvent.CARD -> RCBetResultState.CardResult(
            status = result.getResultStatus(userPick),
            amount = betAmount.value.toString(),
            match = fsm.getMatchName(),
            teamA = fsm.getTeamA(),
            teamB = fsm.getTeamB(),
            scoreA = result.rcGameResult.homeGoalCount.toString(),
            scoreB = result.rcGameResult.awayGoalCount.toString(),
            extraNote = result.getCardHintText(),
            cardType = result.getCardType()
        )
        RCBeldaNixGameEvent.CORNER -> RCBetResultState.CornerResult(
            status = result.getResultStatus(userPick),
            amount = betAmount.value.toString(),
            match = fsm.getMatchName(),
            teamA = fsm.getTeamA(),
            teamB = fsm.getTeamB(),
            scoreA = result.rcGameResult.homeGoalCount.toString(),
            scoreB = result.rcGameResult.awayGoalCount.toString(),
            corner = result.getCorner(userPick)
        )
        else -> RCBetResultState.Hidden
    }
}
