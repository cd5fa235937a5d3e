package com.velravio.brimetix.domain.usecase

import com.velravio.component.recommendation.ExitDialogState
import kotlinx.coroutines.flow.Flow

internal interface NNDRecommendUseCase {
    /**
     * Maps the given input string to ExitDialogState values over a Flow.
     */
    fun fetch(input: String): Flow<ExitDialogState>
}
