/*
 * Contract exposing the user's wallet balance and gifts as a flow.
 */
package com.velravio.beldanix.domain.usecase

import com.velravio.beldanix.domain.data.RCUserWalletGift
import kotlinx.coroutines.flow.Flow

interface RCGetWalletGiftUseCase {
    operator fun invoke(): Flow<RCUserWalletGift>
}
