/*
 * Contract for loading initial data from a given URL as a flow of results.
 */
package com.velravio.beldanix.domain.usecase

import com.velravio.beldanix.domain.data.RCInitDataResult
import kotlinx.coroutines.flow.Flow

interface RCFetchInitDataUseCase {

    operator fun invoke(initUrl: String): Flow<RCInitDataResult>
}
