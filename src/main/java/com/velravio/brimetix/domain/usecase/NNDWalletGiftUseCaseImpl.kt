/*
 * Pairs the repo's wallet flow with its gift flow and turns each combined emission into one
 * NNDUserWalletGift.
 */
package com.velravio.brimetix.domain.usecase

import com.velravio.brimetix.data.repo.BrimeTixRepo
import com.velravio.brimetix.domain.data.NNDUserWalletGift
import com.velravio.common.business.repositories.handleSuccessData
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** The game wallet with the player's gifts, read once per collection. */
class NNDWalletGiftUseCaseImpl(private val repo: BrimeTixRepo) : NNDWalletGiftUseCase {
    /**
     * combine waits until both flows have emitted, then emits again whenever either of them does.
     */
    override fun fetch(): Flow<NNDUserWalletGift> =
        combine(repo.wallet(), repo.gifts()) { wallet, gifts ->
            val walletData = wallet.handleSuccessData()
            // The gift entities are converted to an immutable list, as NNDUserWalletGift requires.
            NNDUserWalletGift(walletData.balance, walletData.currency, gifts.handleSuccessData().entityList.toImmutableList())
        }
}
