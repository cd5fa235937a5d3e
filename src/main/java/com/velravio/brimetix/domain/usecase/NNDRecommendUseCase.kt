package com.velravio.brimetix.domain.usecase

import com.velravio.component.recommendation.ExitDialogState
import kotlinx.coroutines.flow.Flow

internal interface NNDRecommendUseCase {
    /**
     * Maps the given game name to ExitDialogState values over a Flow.
     */
    fun fetch(gameName: String): Flow<ExitDialogState>
}
