/*
 * Declares placing a bet on two cards with a stake and an update timestamp, and emits the outcome
 * as a flow of Results.
 */
package com.velravio.talrivik.domain.usecase

import com.velravio.common.business.repositories.Results
import com.velravio.talrivik.domain.data.SBBetResult
import com.velravio.talrivik.presentation.SBBetAmount
import com.velravio.talrivik.presentation.SBCardData
import kotlinx.coroutines.flow.Flow

interface SBBetUseCase {
    operator fun invoke(
        card1: SBCardData,
        card2: SBCardData,
        betAmount: SBBetAmount,
        updatedAt: Long
    ): Flow<Results<SBBetResult>>
}
