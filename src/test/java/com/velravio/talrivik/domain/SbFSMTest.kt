package com.velravio.talrivik.domain

import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test

class SbFSMTest {

    @Test
    fun aRoundWithTheExtraBallsGoesFromTheBetToTheResultAndTheNextBet() {
        val fsm = MutableStateFlow<SbFSM>(SbFSM.Init)
        val seen = mutableListOf(fsm.value)
        for (step in listOf(::bet, ::startBetAnimation, ::askExtraBall, ::fetchExtraBall, ::showExtraBall, ::showResult, ::bet)) {
            step(fsm)
            seen += fsm.value
        }
        assertEquals(
            listOf(
                SbFSM.Init, SbFSM.Betting, SbFSM.BetAnimation, SbFSM.AskingExtraBall, SbFSM.FetchingExtraBall,
                SbFSM.ShowExtraBall, SbFSM.ShowResult, SbFSM.Betting,
            ),
            seen,
        )
    }

    @Test
    fun aStepOutOfTurnLeavesTheRoundWhereItIs() {
        val fsm = MutableStateFlow<SbFSM>(SbFSM.Init)
        // No animation, result or extra ball before a bet.
        startBetAnimation(fsm)
        showResult(fsm)
        fetchExtraBall(fsm)
        assertEquals(SbFSM.Init, fsm.value)
        // No second bet while the balls roll out, and no extra balls shown that were not bought.
        bet(fsm)
        startBetAnimation(fsm)
        bet(fsm)
        showExtraBall(fsm)
        assertEquals(SbFSM.BetAnimation, fsm.value)
        // Auto spin buys the extra balls without asking.
        fetchExtraBall(fsm)
        askExtraBall(fsm)
        showResult(fsm)
        assertEquals(SbFSM.FetchingExtraBall, fsm.value)
    }
}
