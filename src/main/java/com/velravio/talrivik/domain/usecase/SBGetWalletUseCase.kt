/*
 * Exposes wallet gift data as a flow of SBWalletGift values.
 */
package com.velravio.talrivik.domain.usecase

import com.velravio.talrivik.domain.data.SBWalletGift
import kotlinx.coroutines.flow.Flow

interface SBGetWalletUseCase {
    operator fun invoke() : Flow<SBWalletGift>
}
