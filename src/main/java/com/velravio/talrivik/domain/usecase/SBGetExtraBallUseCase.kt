/*
 * Requests an extra ball for a bet as a Results flow; isMock defaults to false for every
 * implementation.
 */
package com.velravio.talrivik.domain.usecase

import com.velravio.common.business.repositories.Results
import com.velravio.talrivik.domain.data.SBExtraBall
import kotlinx.coroutines.flow.Flow

interface SBGetExtraBallUseCase {
    operator fun invoke(betId : Int,isMock : Boolean = false) : Flow<Results<SBExtraBall>>

}
