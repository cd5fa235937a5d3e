package com.velravio.talrivik.presentation

import kotlinx.collections.immutable.ImmutableList

/** The auto-spin panel: the counts offered and the player's choice; it may start once a count is chosen. */
data class SBAutoDialogState(
    val countList: ImmutableList<SBAutoSpinCount>,
    val currentChoose: UserAutoSpin,
) : SBDialogState {
    val betEnable: Boolean get() = currentChoose.count != SBAutoSpinCount.None
}
