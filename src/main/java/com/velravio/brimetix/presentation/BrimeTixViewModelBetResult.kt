/*
 * Publishes every bet result; a failure is then reported through handleError and the coroutine
 * suspends until cancelled.
 */
package com.velravio.brimetix.presentation

import com.velravio.common.business.repositories.Results
import com.velravio.brimetix.domain.data.NNDBetData
import kotlinx.coroutines.awaitCancellation

internal suspend fun BrimeTixViewModel.handleBetResult(results: Results<NNDBetData>) {
    betResult.emit(results)
    when (results) {
        Results.Loading, is Results.Success -> Unit
        is Results.Failure -> {
            handleError(results.throwable)
            // This never returns normally, so the caller continues only after Loading or Success.
            awaitCancellation()
        }
    }
}
