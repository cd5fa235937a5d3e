/*
 * Defines loading a game's initial data by game name as a flow.
 */
package com.velravio.talrivik.domain.usecase

import com.velravio.talrivik.domain.data.SBInitDataResult
import kotlinx.coroutines.flow.Flow

interface SBFetchDataUseCase {
    operator fun invoke(gameName: String): Flow<SBInitDataResult>
}
