/*
 * Declares a fetch that emits NNDFetchResult values as a flow.
 */
package com.velravio.brimetix.domain.usecase

import com.velravio.brimetix.domain.data.NNDFetchResult
import kotlinx.coroutines.flow.Flow

interface NNDFetchUseCase {
    fun fetch(): Flow<NNDFetchResult>
}
