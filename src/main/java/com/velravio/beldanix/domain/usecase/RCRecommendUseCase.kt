package com.velravio.beldanix.domain.usecase

import com.velravio.component.recommendation.ExitDialogState
import kotlinx.coroutines.flow.Flow

/** The games the lobby recommends on leaving [gameName], as the exit dialog shows them. */
interface RCRecommendUseCase {
    fun fetch(gameName: String): Flow<ExitDialogState>
}
