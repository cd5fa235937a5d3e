package com.velravio.talrivik.presentation

import kotlin.Pair

@Suppress("RedundantSuspendModifier")
/**
 * Pairs the footer state with the given flag.
 */
internal class InitSuccess1 {
    /**
     * The flag is passed through unchanged and becomes the last field of the success state.
     */
    suspend fun invoke(state: SBFooterState, musicOn: Boolean): Pair<SBFooterState, Boolean> = Pair(state, musicOn)
}
