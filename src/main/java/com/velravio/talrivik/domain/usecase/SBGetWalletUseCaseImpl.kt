/*
 * Builds a wallet stream by combining the repository's user and gift flows into an SBWalletGift
 * with balance, currency and gift list. A blocked user fails the stream with UserBlockedException,
 * while gift failures degrade to an empty gift list.
 */
package com.velravio.talrivik.domain.usecase

import com.velravio.common.business.repositories.handleSuccessData
import com.velravio.common.framework.StableBigDecimal
import com.velravio.talrivik.data.dto.SBGiftDTO
import com.velravio.talrivik.data.dto.SBUserDTO
import com.velravio.talrivik.data.repo.TalriVikRepository
import com.velravio.talrivik.domain.SBException
import com.velravio.talrivik.domain.data.SBWalletGift
import java.math.BigDecimal
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class SBGetWalletUseCaseImpl(
    private val repository: TalriVikRepository
) : SBGetWalletUseCase {
    /**
     * combine emits only once both flows have emitted, then again with the latest pair whenever
     * either emits; userFlow errors are not caught and end the stream.
     */
    override fun invoke() = combine(userFlow(), giftFlow()) { dto, giftDTO ->
        createWalletGift(dto, giftDTO)
    }

    // Gift loading failures fall back to an empty gift list instead of failing the wallet
    private fun giftFlow() = repository.gifts().map {
        it.handleSuccessData()
    }.catch {
        emit(SBGiftDTO(emptyList()))
    }

    private fun userFlow() = repository.user().map {
        val data = it.handleSuccessData()
        if (data.available) data else throw SBException.UserBlockedException
    }

    /**
     * BigDecimal.valueOf uses the double's shortest string form, so a balance of 10.1 stays 10.1
     * rather than its binary expansion.
     */
    private fun createWalletGift(dto: SBUserDTO, giftDTO: SBGiftDTO) = SBWalletGift(
        StableBigDecimal(BigDecimal.valueOf(dto.balance)),
        dto.currency,
        giftDTO.entityList.toImmutableList()
    )
}
