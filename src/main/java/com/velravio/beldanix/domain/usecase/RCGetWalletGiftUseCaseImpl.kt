/*
 * Combines the wallet and gift responses into one RCUserWalletGift. Each response is unwrapped
 * with handleSuccessData, and the balance is converted through BigDecimal.valueOf.
 */
package com.velravio.beldanix.domain.usecase

import com.velravio.beldanix.data.repo.BeldaNixRepository
import com.velravio.beldanix.domain.data.RCUserWalletGift
import com.velravio.common.business.repositories.handleSuccessData
import com.velravio.common.framework.StableBigDecimal
import java.math.BigDecimal
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** The game wallet with the player's gifts, read once per collection. */
class RCGetWalletGiftUseCaseImpl(private val repo: BeldaNixRepository) : RCGetWalletGiftUseCase {
    /**
     * combine emits only after both flows have emitted, then again on each new value from either.
     */
    override fun invoke(): Flow<RCUserWalletGift> =
        combine(repo.wallet(), repo.gifts()) { wallet, gifts ->
            val walletData = wallet.handleSuccessData()
            RCUserWalletGift(
                StableBigDecimal(BigDecimal.valueOf(walletData.balance)),
                walletData.currency,
                gifts.handleSuccessData().entityList.toImmutableList(),
            )
        }
}
