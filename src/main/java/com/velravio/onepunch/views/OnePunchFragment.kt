package com.velravio.onepunch.views

import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import com.velravio.crashInitiated.CrashInitiatedFragment
import com.velravio.lobby.remote.models.GameDetails

/** One Punch: the crash-initiated engine with the game's bet panel (stake, coefficient to cash out at, chance to win). */
class OnePunchFragment : CrashInitiatedFragment() {
    override fun setBetView(view: ComposeView) {
        view.setContent { OnePunchFragmentContent(this, view).Content() }
    }

    companion object {
        fun newInstance(gameDetails: GameDetails): OnePunchFragment =
            OnePunchFragment().apply { arguments = bundleOf(KEY_GAME_DETAILS to gameDetails) }
    }
}
