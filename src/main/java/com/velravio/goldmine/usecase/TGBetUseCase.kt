package com.velravio.goldmine.usecase

import com.velravio.common.business.repositories.handleSuccessData
import com.velravio.goldmine.data.domain.TGBetResult
import com.velravio.goldmine.data.domain.TGResultGift
import com.velravio.goldmine.data.dto.TGBetDTO
import com.velravio.goldmine.repository.GoldmineRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * One dig: the stake on a cave goes to the server, which draws the slot; then the wallet and gifts
 * are read again. A gift pays the stake when [giftId] is given.
 */
internal class TGBetUseCase(
    private val repository: GoldmineRepository,
    private val ioDispatcher: CoroutineDispatcher,
) {
    operator fun invoke(caveIndex: Int, amount: Double, timestamp: Long, giftId: String? = null): Flow<TGBetResult.Success> = flow {
        val bet = repository.bet(caveIndex, amount, timestamp, giftId?.let { GIFT_TRIGGER }, giftId?.let { amount })
            .first().handleSuccessData<TGBetDTO>()
        val user = TGGetUserUseCase(repository, ioDispatcher)().first()
        emit(
            TGBetResult.Success(
                caveIndex = bet.userSelection.cave,
                index = bet.result.index,
                multiplier = bet.result.multiplier,
                payoutAmount = bet.payoutAmount,
                gift = if (bet.giftAmount > 0) TGResultGift.Gift(bet.giftAmount) else TGResultGift.None,
                userData = user,
            )
        )
    }.flowOn(ioDispatcher)

    private companion object {
        const val GIFT_TRIGGER = "GIFT"
    }
}
