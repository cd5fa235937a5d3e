/*
 * Shows the given spine state only when the init fetch succeeded; any other fetch result yields no
 * animation.
 */
package com.velravio.brimetix.presentation

import com.velravio.brimetix.domain.data.NNDFetchResult

internal fun animationState(
    initData: NNDFetchResult,
    state: NNDSpineState,
): NNDAnimationState {
    return if (initData is NNDFetchResult.Success) NNDAnimationState.Display(state) else NNDAnimationState.None
}
