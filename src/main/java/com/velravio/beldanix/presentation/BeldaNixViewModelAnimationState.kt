/*
 * Maps the init-data result to an animation state: only a successful load displays the given spine
 * state, and any other result gives None.
 */
package com.velravio.beldanix.presentation

import com.velravio.beldanix.domain.data.RCInitDataResult

internal fun animationState(
    result: RCInitDataResult,
    state: RCSpineState,
): RCAnimationState =
    when (result) {
        is RCInitDataResult.Success -> {
            RCAnimationState.Display(state)
        }
        else -> {
            RCAnimationState.None
        }
    }
