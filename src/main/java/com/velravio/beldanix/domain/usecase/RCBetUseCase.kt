/*
 * Contract for placing a bet: given a currency, a stake, the user's pick and an optional
 * reference, it returns a flow of wrapped bet results.
 */
package com.velravio.beldanix.domain.usecase

import com.velravio.common.business.repositories.Results
import com.velravio.beldanix.domain.data.RCBetData
import com.velravio.beldanix.domain.data.RCUserPick
import kotlinx.coroutines.flow.Flow

interface RCBetUseCase {
    operator fun invoke(
        currency: String,
        amount: Double,
        userPick: RCUserPick,
        reference: String?
    ): Flow<Results<RCBetData>>
}
