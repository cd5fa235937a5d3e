package com.velravio.talrivik.domain

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A round of speedy bingo: Init (cards and stake), Betting (the bet goes to the server),
 * BetAnimation (the drawn balls roll out), then either AskingExtraBall (the player is offered the
 * extra balls) or straight to ShowResult; FetchingExtraBall (the extra balls are bought) and
 * ShowExtraBall (they roll out) come between. From ShowResult the next bet starts.
 */
sealed interface SbFSM {
    data object Init : SbFSM
    data object Betting : SbFSM
    data object BetAnimation : SbFSM
    data object AskingExtraBall : SbFSM
    data object FetchingExtraBall : SbFSM
    data object ShowExtraBall : SbFSM
    data object ShowResult : SbFSM
}

/** Init or ShowResult (the next round) -> Betting. */
fun bet(fsm: MutableStateFlow<SbFSM>) {
    if (fsm.value == SbFSM.Init || fsm.value == SbFSM.ShowResult) fsm.value = SbFSM.Betting
}

/** Betting -> BetAnimation. */
fun startBetAnimation(fsm: MutableStateFlow<SbFSM>) {
    if (fsm.value == SbFSM.Betting) fsm.value = SbFSM.BetAnimation
}

/** BetAnimation -> AskingExtraBall. */
fun askExtraBall(fsm: MutableStateFlow<SbFSM>) {
    if (fsm.value == SbFSM.BetAnimation) fsm.value = SbFSM.AskingExtraBall
}

/** AskingExtraBall (the player buys them) or BetAnimation (auto spin buys them) -> FetchingExtraBall. */
fun fetchExtraBall(fsm: MutableStateFlow<SbFSM>) {
    if (fsm.value == SbFSM.AskingExtraBall || fsm.value == SbFSM.BetAnimation) fsm.value = SbFSM.FetchingExtraBall
}

/** FetchingExtraBall -> ShowExtraBall. */
fun showExtraBall(fsm: MutableStateFlow<SbFSM>) {
    if (fsm.value == SbFSM.FetchingExtraBall) fsm.value = SbFSM.ShowExtraBall
}

/** BetAnimation, AskingExtraBall (declined) or ShowExtraBall -> ShowResult. */
fun showResult(fsm: MutableStateFlow<SbFSM>) {
    if (fsm.value == SbFSM.BetAnimation || fsm.value == SbFSM.AskingExtraBall || fsm.value == SbFSM.ShowExtraBall) {
        fsm.value = SbFSM.ShowResult
    }
}
