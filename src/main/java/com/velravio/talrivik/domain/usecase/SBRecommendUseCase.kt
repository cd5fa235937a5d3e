/*
 * Contract for fetching a flow of exit-dialog states for a named game.
 */
package com.velravio.talrivik.domain.usecase

import com.velravio.component.recommendation.ExitDialogState
import kotlinx.coroutines.flow.Flow

interface SBRecommendUseCase {
    fun fetch(gameName: String): Flow<ExitDialogState>
}
