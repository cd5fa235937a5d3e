/*
 * Immutable auto-spin settings: spin count, extra-ball buying and spin state.
 */
package com.velravio.talrivik.presentation

/**
 * Defaults are count None, extra ball bought, and state Stop.
 */
data class UserAutoSpin(
    val count: SBAutoSpinCount = SBAutoSpinCount.None,
    val isBuyExtraBall: Boolean = true,
    val spinState: SBSpineState = SBSpineState.Stop,
)
