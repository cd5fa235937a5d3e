package com.velravio.talrivik.presentation

import com.velravio.talrivik.domain.data.SBInitDataResult

@Suppress("RedundantSuspendModifier")
/**
 * Maps the init result to a loading state: `null` on error,
 * [SBLoadingState.Loading] while loading and [success] once loaded.
 */
internal class LoadingState1 {
    /**
     * A null result lets callers skip errors. The exhaustive when forces a new branch here
     * whenever a result subtype is added.
     */
    suspend fun invoke(result: SBInitDataResult, success: SBLoadingState.Success): SBLoadingState? = when (result) {
        is SBInitDataResult.Success -> success
        is SBInitDataResult.Loading -> SBLoadingState.Loading(result.progress)
        is SBInitDataResult.Error   -> null
    }
}
